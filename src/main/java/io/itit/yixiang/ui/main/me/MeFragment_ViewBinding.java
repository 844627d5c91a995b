/*
 * Wires the me page. The base binding runs first on the same root view. Then eighteen views are
 * stored in the fragment's fields, and fifteen rows and icons get a listener that calls the
 * fragment's single onClick with the clicked view. Each clicked view is also kept in a holder
 * field here so that unbind can detach its listener. unbind works only once: it nulls the
 * fragment's fields, removes the listeners, then releases the base binding.
 */
package io.itit.yixiang.ui.main.me;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseToolbarsFragment_ViewBinding;

/**
 * Binds MeFragment's profile views under the fragment's root view and sends every entry row to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class MeFragment_ViewBinding extends BaseToolbarsFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets this to null, and that is how a second unbind call is
   * detected and rejected.
   */
  private MeFragment target;

  /**
   * Holders for the views that received a click listener, kept only so unbind can remove each
   * listener. Apart from ll_getNote and tv_login, this binding stores these views nowhere else.
   */
  private View tvHuodongView;
  private View tvKefuView;
  private View tvTousuView;
  private View tvMoreView;
  private View tvXieyiView;
  private View imgToolssettingView;
  private View llGetNoteView;
  private View tvSignView;
  private View llMybalanceView;
  private View tvZhanghuView;
  private View tvLoginView;
  private View imageSettingView;
  private View llFriendsView;
  private View llJiaoyiView;
  private View llOrderView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // The base binding runs first on the same source view; if it throws, none of the fragment
    // fields below is set.
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn; its value matters only until it is copied into the
    // matching holder field.
    View view;
    // The quoted text names the field in the exception thrown when the id is missing under source
    // or the view has another class.
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'mTvFriends'", TextView.class);
    target.mTvJiaoyi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi, "field 'mTvJiaoyi'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvNoteYet = Utils.findRequiredViewAsType(source, R.id.tv_noteyet, "field 'mTvNoteYet'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mTvNoteText = Utils.findRequiredViewAsType(source, R.id.tv_notetext, "field 'mTvNoteText'", TextView.class);
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SwipeRefreshLayout.class);
    target.mAppBarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarlayout'", AppBarLayout.class);
    target.ll_userinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'll_userinfo'", LinearLayout.class);
    target.ll_surplus = Utils.findRequiredViewAsType(source, R.id.ll_surplus, "field 'll_surplus'", LinearLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The anonymous listener captures target, so while it stays on the view, the view keeps the
    // fragment reachable; this is why unbind removes it. The debouncing base drops a click that
    // arrives before the re-enable posted after the previous click has run.
    view = Utils.findRequiredView(source, R.id.tv_huodong, "method 'onClick'");
    tvHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "method 'onClick'");
    tvTousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolssetting, "method 'onClick'");
    imgToolssettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both roles: the same view fills the ll_getNote field and gets the
    // listener, so the cast throws here if that view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_getNote, "field 'll_getNote' and method 'onClick'");
    target.ll_getNote = Utils.castView(view, R.id.ll_getNote, "field 'll_getNote'", LinearLayout.class);
    llGetNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mybalance, "method 'onClick'");
    llMybalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "method 'onClick'");
    tvZhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with ll_getNote, tv_login is both a fragment field and a click source found by one
    // lookup, and the view must be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_setting, "method 'onClick'");
    imageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friends, "method 'onClick'");
    llFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaoyi, "method 'onClick'");
    llJiaoyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first means a second call finds null and
    // throws, while this call can still null the fragment's fields.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared; the views themselves stay in their hierarchy
    // untouched.
    target.image_user = null;
    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvAddress = null;
    target.mTvFriends = null;
    target.mTvJiaoyi = null;
    target.mTvBalance = null;
    target.mTvNoteYet = null;
    target.mTvNote = null;
    target.mTvNoteText = null;
    target.swipe_fresh = null;
    target.mAppBarlayout = null;
    target.ll_userinfo = null;
    target.tv_login = null;
    target.ll_getNote = null;
    target.ll_surplus = null;
    target.rl_toolbar = null;
    target.rl_title = null;

    // Removing each listener drops the view's reference to the fragment, which the anonymous
    // listener holds through target; nulling the holder leaves this binding holding no views
    // either.
    tvHuodongView.setOnClickListener(null);
    tvHuodongView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvTousuView.setOnClickListener(null);
    tvTousuView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    imgToolssettingView.setOnClickListener(null);
    imgToolssettingView = null;
    llGetNoteView.setOnClickListener(null);
    llGetNoteView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    llMybalanceView.setOnClickListener(null);
    llMybalanceView = null;
    tvZhanghuView.setOnClickListener(null);
    tvZhanghuView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    imageSettingView.setOnClickListener(null);
    imageSettingView = null;
    llFriendsView.setOnClickListener(null);
    llFriendsView = null;
    llJiaoyiView.setOnClickListener(null);
    llJiaoyiView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;

    // Base bindings are released last, the reverse of the order in which the constructor set them
    // up.
    super.unbind();
  }
}
