/*
 * Connects SellerInfoActivity to its layout: the constructor looks up each view by id under the
 * source root, stores it in the matching activity field, and wires four clickable views to the
 * activity's onClick through DebouncingOnClickListener. A missing view or one of the wrong type
 * makes the lookup throw an exception whose message names the field or method it was for. unbind
 * undoes this by nulling the fields and detaching the listeners, and it can succeed only once.
 */
package io.itit.yixiang.ui.main.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import co.lujun.androidtagview.TagContainerLayout;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class SellerInfoActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value here is how unbind detects a second call.
   */
  private SellerInfoActivity target;

  /**
   * Kept so unbind can remove the click listeners from exactly these views.
   */
  private View tvPhoneView;
  private View llRightView;
  private View llAddfriendView;
  private View llXunjiaView;

  @UiThread
  public SellerInfoActivity_ViewBinding(SellerInfoActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerInfoActivity_ViewBinding(final SellerInfoActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // tv_phone is both a field and a click target, so it is found once as a plain View, cast to
    // TextView for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has been posted
    // and run, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageUser'", ImageView.class);
    target.mTvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'mTvChengjiao'", TextView.class);
    target.mTvHaoping = Utils.findRequiredViewAsType(source, R.id.tv_haoping, "field 'mTvHaoping'", TextView.class);
    target.mTvTousu = Utils.findRequiredViewAsType(source, R.id.tv_tousu, "field 'mTvTousu'", TextView.class);
    target.mTabsDianzan = Utils.findRequiredViewAsType(source, R.id.tab_dianzan, "field 'mTabsDianzan'", TagContainerLayout.class);
    target.mTabsTucao = Utils.findRequiredViewAsType(source, R.id.tab_tucao, "field 'mTabsTucao'", TagContainerLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // ll_right, ll_addfriend and ll_xunjia have no fields; only their listeners and the saved
    // views are kept.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addfriend, "method 'onClick'");
    llAddfriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xunjia, "method 'onClick'");
    llXunjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvTips = null;
    target.mTvName = null;
    target.tv_add = null;
    target.mTvInfo = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mImageUser = null;
    target.mTvChengjiao = null;
    target.mTvHaoping = null;
    target.mTvTousu = null;
    target.mTabsDianzan = null;
    target.mTabsTucao = null;
    target.scrollview = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llAddfriendView.setOnClickListener(null);
    llAddfriendView = null;
    llXunjiaView.setOnClickListener(null);
    llXunjiaView = null;

    // Base class bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
