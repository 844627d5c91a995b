/*
 * Wires ForgotPwdActivity's phone field, code field, get_code view and next view into the
 * activity. Taps on get_code and next both reach the same onViewClicked, which receives the view
 * that was tapped. The base binding is built first and unbound last. unbind nulls the fields, then
 * detaches the listeners, and may run only once.
 */
package io.itit.yixiang.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the phone and code fields of ForgotPwdActivity; get_code and next go to onViewClicked.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class ForgotPwdActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private ForgotPwdActivity target;

  private View getCodeView;
  private View nextView;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // The one-argument form searches the whole window, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // get_code is both a field and a click source. It is found once as a plain View for the
    // listener and then cast to TextView for the field. A view of another class throws at the
    // cast.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    // The binding keeps its own reference because target.next is nulled in unbind before the
    // listeners are removed.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // A null target means unbind already ran, and a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.getCode = null;
    target.etCode = null;
    target.next = null;

    // The listeners are detached through the binding's own references, since the activity's
    // getCode and next are already null at this point.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
