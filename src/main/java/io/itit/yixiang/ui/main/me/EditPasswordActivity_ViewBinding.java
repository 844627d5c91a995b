/*
 * Binds EditPasswordActivity's three password fields and attaches a debounced click listener to
 * the confirm view, which forwards to the activity's onClick. unbind clears the fields and removes
 * the listener, and it may run only once.
 */
package io.itit.yixiang.ui.main.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class EditPasswordActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private EditPasswordActivity target;

  /**
   * Kept so that unbind can remove the listener from the tv_ok view.
   */
  private View view2131755371;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'mEtNewPwd'", AppCompatEditText.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'mEtOldPwd'", AppCompatEditText.class);
    target.mEtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_newpsw2, "field 'mEtNewPwd2'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPwd = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd2 = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;

    super.unbind();
  }
}
