/*
 * Wires RegisterActivity's form into the activity. Fourteen views are written into fields in
 * order. Then four clickable views (address row, car-type row, register button and get-code text)
 * are all sent to the same onClick, which receives the tapped view. The get-code view is also kept
 * as the field getCode. unbind nulls all fifteen fields, removes the four listeners and then hands
 * off to the base binding, and it may run only once.
 */
package io.itit.yixiang.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;
import io.itit.yixiang.views.ObservableScrollView;

/**
 * Binds the registration form of RegisterActivity and sends its four clickable rows to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class RegisterActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private RegisterActivity target;

  private View llAddressView;
  private View llCartypeView;
  private View tvRegisterView;
  private View tvGetcodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the search root here, so the activity's layout must be in place
    // before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run top to bottom and each throws on a missing id or a wrong class, so a failure
    // leaves the fields below it unset.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtOtherPhone = Utils.findRequiredViewAsType(source, R.id.et_otherphone, "field 'mEtOtherPhone'", AppCompatEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", AppCompatEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    // mTvCarType and mTvAddress are plain TextViews, not edit fields, because their values come
    // from the clickable rows rather than typing.
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'mTvCarType'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", AppCompatEditText.class);
    // The id is et_newpwd while the field is mEtPwdNew. Only the id argument decides which view is
    // found.
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtPwdNew'", AppCompatEditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", AppCompatEditText.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'mCheckbox'", CheckBox.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    // scrollview must be the app's ObservableScrollView or a subclass of it. A plain ScrollView
    // fails the cast and throws.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // The address and car-type rows get listeners but no fields, so the binding's own references
    // are all that let unbind detach them.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cartype, "method 'onClick'");
    llCartypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other three click sources, tv_getcode also fills target.getCode. The string names
    // both uses so a failure message says which one broke.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.tv_getcode, "field 'getCode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means this binding was already unbound, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPhone = null;
    target.mEtOtherPhone = null;
    target.getCode = null;
    target.mEtCode = null;
    target.mEtName = null;
    target.mTvCarType = null;
    target.mEtPwd = null;
    target.mEtPwdNew = null;
    target.mTvAddress = null;
    target.mEtAddress = null;
    target.mCheckbox = null;
    target.tv_xieyi = null;
    target.scrollview = null;
    target.ll_code = null;

    // Each listener captured the final target from the constructor. Detaching it stops the views
    // from keeping the activity reachable.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llCartypeView.setOnClickListener(null);
    llCartypeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;

    // The base binding is unbound last, the reverse of the constructor, which built it first.
    super.unbind();
  }
}
