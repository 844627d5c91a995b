/*
 * Binds the balance fragment's views from an inflated layout into its fields, and wires fifteen
 * clickable views to the fragment's single onClick(View), so that method must tell the taps apart
 * by the view passed in. The constructor runs once per bind on the UI thread, after the base
 * binding has received the same fragment and root. unbind() reverses the work: it clears the
 * fields, detaches the listeners and then hands off to the base unbind. Every lookup is required,
 * so a layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package io.itit.yixiang.ui.main.money;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseToolbarsFragment_ViewBinding;

public class BalanceGetFragment_ViewBinding extends BaseToolbarsFragment_ViewBinding {
  /**
   * Fragment whose fields are filled. unbind() sets this to null, so a second unbind is detected
   * and rejected.
   */
  private BalanceGetFragment target;

  /**
   * These views are kept only so unbind() can detach their click listeners. The views from
   * llUnnonepaidView on have no matching fragment field, so these references are the only handle
   * on them.
   */
  private View tvGetView;
  private View llZhangHuView;
  private View llXianEView;
  private View llLoInfoView;
  private View llUnnonepaidView;
  private View llPaidView;
  private View llUnpaidView;
  private View tvLookInfoView;
  private View tvHowGetView;
  private View llHelpView;
  private View llZiliaoView;
  private View tvBanView;
  private View imgRepaymentView;
  private View llWhiteMoneyView;
  private View llWhiteBalanceView;

  /**
   * Attaches listeners to live views, so it must run on the UI thread. source is the inflated root
   * that is searched for every id.
   */
  @UiThread
  public BalanceGetFragment_ViewBinding(BalanceGetFragment target, View source) {
    // Hands the same fragment and root to the base binding before any field here is set. This
    // mirrors unbind(), which calls the base last.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong type, so a renamed layout id breaks at bind time.
    target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.mAppBarlayout1 = Utils.findRequiredViewAsType(source, R.id.appbarlayout1, "field 'mAppBarlayout1'", AppBarLayout.class);
    target.rl_title1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rl_title1'", RelativeLayout.class);
    // Field names and ids do not always match: tv_money takes R.id.tv_money1, while mTvMoney below
    // takes R.id.tv_money. When changing either, check the id, not the field name.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_balanceinfo = Utils.findRequiredViewAsType(source, R.id.tv_balanceinfo1, "field 'tv_balanceinfo'", TextView.class);
    target.mImageGet = Utils.findRequiredViewAsType(source, R.id.image_get, "field 'mImageGet'", MaterialRippleLayout.class);
    // The same local view is reused for each clickable lookup. Here it is cast into the fragment
    // field and also kept in tvGetView for unbind().
    View view = Utils.findRequiredView(source, R.id.tv_get1, "field 'mTvGet' and method 'onClick'");
    target.mTvGet = Utils.castView(view, R.id.tv_get1, "field 'mTvGet'", TextView.class);
    tvGetView = view;
    // ButterKnife's debouncing listener ignores any click that arrives before its re-enable is
    // posted back to the main thread. Two taps in one frame, even on different bound views,
    // therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_kefuview = Utils.findRequiredViewAsType(source, R.id.ll_kefuview, "field 'll_kefuview'", LinearLayout.class);
    // mNotGetView and mNotGetViewOhter are bound as plain View, so include_nogget and
    // include_other may be any view type in the layout.
    target.mNotGetView = Utils.findRequiredView(source, R.id.include_nogget, "field 'mNotGetView'");
    target.mNotGetViewOhter = Utils.findRequiredView(source, R.id.include_other, "field 'mNotGetViewOhter'");
    target.image_gz = Utils.findRequiredViewAsType(source, R.id.image_gz, "field 'image_gz'", ImageView.class);
    target.image_kf = Utils.findRequiredViewAsType(source, R.id.image_kf, "field 'image_kf'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mAppBarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarlayout'", AppBarLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mTvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'mTvZhanghu'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allmonty, "field 'mTvAllMoney'", TextView.class);
    // mTvWhiteNum reads from tv_whitebalance and mTvAllMoney reads from tv_allmonty; the field
    // names give no hint of these ids.
    target.mTvWhiteNum = Utils.findRequiredViewAsType(source, R.id.tv_whitebalance, "field 'mTvWhiteNum'", TextView.class);
    target.mTvDaiNum = Utils.findRequiredViewAsType(source, R.id.tv_dainum, "field 'mTvDaiNum'", TextView.class);
    target.mTvYiNum = Utils.findRequiredViewAsType(source, R.id.tv_yinum, "field 'mTvYiNum'", TextView.class);
    target.mTvYuNum = Utils.findRequiredViewAsType(source, R.id.tv_yunum, "field 'mTvYuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhanghu, "field 'mLlZhangHu' and method 'onClick'");
    target.mLlZhangHu = Utils.castView(view, R.id.ll_zhanghu, "field 'mLlZhangHu'", LinearLayout.class);
    llZhangHuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiane, "field 'mLlXianE' and method 'onClick'");
    target.mLlXianE = Utils.castView(view, R.id.ll_xiane, "field 'mLlXianE'", LinearLayout.class);
    llXianEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvHaiMoney = Utils.findRequiredViewAsType(source, R.id.tv_haimoney, "field 'mTvHaiMoney'", TextView.class);
    target.mTvBenJin = Utils.findRequiredViewAsType(source, R.id.tv_benjin, "field 'mTvBenJin'", TextView.class);
    target.mTvLiXi = Utils.findRequiredViewAsType(source, R.id.tv_lixi, "field 'mTvLiXi'", TextView.class);
    target.mTvFaKuan = Utils.findRequiredViewAsType(source, R.id.tv_fakuan, "field 'mTvFaKuan'", TextView.class);
    target.mTvInfoDay = Utils.findRequiredViewAsType(source, R.id.tv_infoday, "field 'mTvInfoDay'", TextView.class);
    target.mTvInfoDayYuQi = Utils.findRequiredViewAsType(source, R.id.tv_dateinfo_yuqi, "field 'mTvInfoDayYuQi'", TextView.class);
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_loinfo, "field 'll_loinfo' and method 'onClick'");
    target.ll_loinfo = Utils.castView(view, R.id.ll_loinfo, "field 'll_loinfo'", LinearLayout.class);
    llLoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_notget = Utils.findRequiredView(source, R.id.view_notget, "field 'view_notget'");
    target.view_get = Utils.findRequiredView(source, R.id.view_get, "field 'view_get'");
    // From here on, each view is bound only for its click and gets no fragment field. The
    // description string says so and appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_unnonepaid, "method 'onClick'");
    llUnnonepaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paid, "method 'onClick'");
    llPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unpaid, "method 'onClick'");
    llUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookinfo, "method 'onClick'");
    tvLookInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_howget, "method 'onClick'");
    tvHowGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziliao, "method 'onClick'");
    llZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ban, "method 'onClick'");
    tvBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_repayment, "method 'onClick'");
    imgRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whitemoney, "method 'onClick'");
    llWhiteMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whitebalance, "method 'onClick'");
    llWhiteBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything. A repeated unbind()
    // then hits the exception below, while this call still finishes.
    BalanceGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field this binding set, so the fragment holds none of the old views once
    // its hierarchy is gone. Reading these fields afterwards yields null.
    target.toolbar1 = null;
    target.tv_title1 = null;
    target.mAppBarlayout1 = null;
    target.rl_title1 = null;
    target.tv_money = null;
    target.tv_info = null;
    target.tv_balanceinfo = null;
    target.mImageGet = null;
    target.mTvGet = null;
    target.ll_kefuview = null;
    target.mNotGetView = null;
    target.mNotGetViewOhter = null;
    target.image_gz = null;
    target.image_kf = null;
    target.tv_title = null;
    target.mAppBarlayout = null;
    target.rl_title = null;
    target.mTvZhanghu = null;
    target.mTvMoney = null;
    target.mTvAllMoney = null;
    target.mTvWhiteNum = null;
    target.mTvDaiNum = null;
    target.mTvYiNum = null;
    target.mTvYuNum = null;
    target.mLlZhangHu = null;
    target.mLlXianE = null;
    target.mTvTime = null;
    target.mTvHaiMoney = null;
    target.mTvBenJin = null;
    target.mTvLiXi = null;
    target.mTvFaKuan = null;
    target.mTvInfoDay = null;
    target.mTvInfoDayYuQi = null;
    target.swipe_fresh = null;
    target.ll_loinfo = null;
    target.view_notget = null;
    target.view_get = null;

    // Detaches each listener before dropping the reference. Each listener holds the fragment, so
    // otherwise the view could keep calling onClick on it.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    llZhangHuView.setOnClickListener(null);
    llZhangHuView = null;
    llXianEView.setOnClickListener(null);
    llXianEView = null;
    llLoInfoView.setOnClickListener(null);
    llLoInfoView = null;
    llUnnonepaidView.setOnClickListener(null);
    llUnnonepaidView = null;
    llPaidView.setOnClickListener(null);
    llPaidView = null;
    llUnpaidView.setOnClickListener(null);
    llUnpaidView = null;
    tvLookInfoView.setOnClickListener(null);
    tvLookInfoView = null;
    tvHowGetView.setOnClickListener(null);
    tvHowGetView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llZiliaoView.setOnClickListener(null);
    llZiliaoView = null;
    tvBanView.setOnClickListener(null);
    tvBanView = null;
    imgRepaymentView.setOnClickListener(null);
    imgRepaymentView = null;
    llWhiteMoneyView.setOnClickListener(null);
    llWhiteMoneyView = null;
    llWhiteBalanceView.setOnClickListener(null);
    llWhiteBalanceView = null;

    // The base unbind runs last, after this class's own fields are cleared, mirroring the
    // constructor, where the base binds first.
    super.unbind();
  }
}
