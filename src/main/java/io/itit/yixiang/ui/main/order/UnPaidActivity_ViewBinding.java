/*
 * Binds the unpaid order screen. Fifteen detail views are stored straight into UnPaidActivity's
 * fields, then six views get listeners that call the activity's onClick with the clicked view, and
 * three of those are also stored as fields. The activity-only constructor searches the window's
 * decor view. unbind clears all eighteen fields and six listeners before the base binding's own,
 * and a second call throws.
 */
package io.itit.yixiang.ui.main.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the order detail views of UnPaidActivity and sends its action views to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class UnPaidActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, so a second call finds null and throws.
   */
  private UnPaidActivity target;

  /**
   * Holders for the six clicked views, kept only so unbind can remove their listeners.
   */
  private View tvAddressView;
  private View llPaytypeView;
  private View imgCancleView;
  private View imgGopayView;
  private View rlNameView;
  private View llYueView;

  @UiThread
  public UnPaidActivity_ViewBinding(UnPaidActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnPaidActivity_ViewBinding(final UnPaidActivity target, View source) {
    // The base binding runs first on the same root; if it throws, none of the fields below is set.
    super(target, source);

    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyername, "field 'mTvBuyerName'", TextView.class);
    // mDataRecycler is only bound here; this class sets no adapter or layout manager on it.
    target.mDataRecycler = Utils.findRequiredViewAsType(source, R.id.rl_datarecyclerview, "field 'mDataRecycler'", RecyclerView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'mTvPayType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'mTvOrderNo'", TextView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'mTvAllPrice'", TextView.class);
    target.mTvYDiKou = Utils.findRequiredViewAsType(source, R.id.tv_ydikou, "field 'mTvYDiKou'", TextView.class);
    target.mTvSprice = Utils.findRequiredViewAsType(source, R.id.tv_sprice, "field 'mTvSprice'", TextView.class);
    target.mTvDiKou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'mTvDiKou'", TextView.class);
    target.mTvYunTips = Utils.findRequiredViewAsType(source, R.id.tv_yuntips, "field 'mTvYunTips'", TextView.class);
    // Field and id differ in name here: mTvHuoKuan is filled from tv_daikuan, so renaming either
    // must keep this pair matched.
    target.mTvHuoKuan = Utils.findRequiredViewAsType(source, R.id.tv_daikuan, "field 'mTvHuoKuan'", TextView.class);
    target.mTvYunFei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'mTvYunFei'", TextView.class);
    // tv_address is both a field and a click source, found by one lookup; the view must be a
    // TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paytype, "method 'onClick'");
    llPaytypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view under img_cancle must be a TextView for this cast to succeed, and the same holds
    // for img_gopay below.
    view = Utils.findRequiredView(source, R.id.img_cancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.img_cancle, "field 'mTvCancle'", TextView.class);
    imgCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gopay, "field 'mTvGoPay' and method 'onClick'");
    target.mTvGoPay = Utils.castView(view, R.id.img_gopay, "field 'mTvGoPay'", TextView.class);
    imgGopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, which is what
    // rejects a second call.
    UnPaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvBuyerName = null;
    target.mDataRecycler = null;
    target.mTvPayType = null;
    target.mTvPrice = null;
    target.mTvCancle = null;
    target.mTvNum = null;
    target.mTvOrderNo = null;
    target.mTvAllPrice = null;
    target.mTvYDiKou = null;
    target.mTvSprice = null;
    target.mTvDiKou = null;
    target.mTvGoPay = null;
    target.mTvYunTips = null;
    target.mTvHuoKuan = null;
    target.mTvYunFei = null;

    // Listeners are removed so the views no longer reach the activity through the captured target.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llPaytypeView.setOnClickListener(null);
    llPaytypeView = null;
    imgCancleView.setOnClickListener(null);
    imgCancleView = null;
    imgGopayView.setOnClickListener(null);
    imgGopayView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
