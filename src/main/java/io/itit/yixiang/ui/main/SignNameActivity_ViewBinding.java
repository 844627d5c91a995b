/*
 * Ties SignNameActivity to its layout. The signature pad becomes mSignNameView, and the cancel and
 * save views both call onClick with the tapped view. Neither button is stored in the activity, so
 * the binding keeps its own references to detach them. unbind runs once and unbinds the base
 * binding last.
 */
package io.itit.yixiang.ui.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;
import io.itit.yixiang.widget.SignatureView;

/**
 * Binds the signature pad of SignNameActivity and sends cancel and save to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class SignNameActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private SignNameActivity target;

  private View tvCancleView;
  private View tvSaveView;

  @UiThread
  public SignNameActivity_ViewBinding(SignNameActivity target) {
    // The lookup root is the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view with id sign_name must be the app's SignatureView or a subclass, or the cast
    // throws.
    target.mSignNameView = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'mSignNameView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // Cancel and save share onClick. The debouncing listener drops a tap that arrives while
    // another debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignNameActivity target = this.target;
    // A null target means unbind already ran, and this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignNameView = null;

    // tvCancleView and tvSaveView are the only references to these views, so the listeners can be
    // removed only through them.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
