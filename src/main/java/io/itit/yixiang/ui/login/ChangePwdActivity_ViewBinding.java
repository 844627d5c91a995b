/*
 * Ties ChangePwdActivity to its layout. The constructor stores the old and new password fields in
 * the activity and routes clicks on the next view to viewOnClick. unbind undoes both and then
 * unbinds the base binding, so the base is built first and cleared last.
 */
package io.itit.yixiang.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the two password fields of ChangePwdActivity and sends the next button to viewOnClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class ChangePwdActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private ChangePwdActivity target;

  private View nextView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Passing the window's decor view makes every id be looked up across the whole window, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", AppCompatEditText.class);
    target.et_pwdnew = Utils.findRequiredViewAsType(source, R.id.et_pwdnew, "field 'et_pwdnew'", AppCompatEditText.class);
    // The next view gets no field in the activity, so nextView is the only reference that lets
    // unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.next, "method 'viewOnClick'");
    nextView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches viewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // target doubles as the "still bound" flag. It is nulled before anything else, so a second
    // unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_pwdnew = null;

    // Removing the listener drops the anonymous class and the activity it captured, so the view no
    // longer keeps the activity reachable.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
