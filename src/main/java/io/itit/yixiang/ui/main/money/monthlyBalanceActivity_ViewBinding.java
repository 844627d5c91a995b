/*
 * Connects the activity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. It also routes taps on both back buttons to the
 * activity's onClick. unbind reverses this, clearing the fields and listeners, and may be called
 * only once.
 */
package io.itit.yixiang.ui.main.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;

public class monthlyBalanceActivity_ViewBinding implements Unbinder {
  private monthlyBalanceActivity target;

  private View viewImgLeftBal;

  private View viewImgLeft;

  @UiThread
  public monthlyBalanceActivity_ViewBinding(monthlyBalanceActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public monthlyBalanceActivity_ViewBinding(final monthlyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout fails here; the quoted field name is used in the
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.mTitleB = Utils.findRequiredViewAsType(source, R.id.tv_title_bal, "field 'mTitleB'", TextView.class);
    target.mAppBarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarlayout'", AppBarLayout.class);
    target.mLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadmore_receclerview, "field 'mLoadRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Both back buttons call the same onClick, which finishes the activity. The views are kept in
    // fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.img_left_bal, "method 'onClick'");
    viewImgLeftBal = view;
    // A debouncing listener ignores rapid repeat taps, so one quick double tap leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    monthlyBalanceActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mToolBar = null;
    target.mTitle = null;
    target.ll_title = null;
    target.mTitleB = null;
    target.mAppBarlayout = null;
    target.mLoadRecyclerView = null;
    target.mTvMoney = null;
    target.mTvInfo = null;

    // Removes the click listeners so the views no longer reference the activity through their
    // anonymous listeners.
    viewImgLeftBal.setOnClickListener(null);
    viewImgLeftBal = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
