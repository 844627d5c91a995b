/*
 * Binds the order page's title bar into OrderFragment and routes eight views to its onClick: the
 * five rows rl_first to rl_fifth, plus ll_right, tv_right and img_right. It has no base binding,
 * so the toolbar and title views are bound directly here and unbind releases everything itself.
 * Six views end up in fragment fields; the eight clicked views are held here only so unbind can
 * take their listeners off.
 */
package io.itit.yixiang.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;

/**
 * Binds OrderFragment's title bar and sends the five tab rows and the title's right side to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, so a second call throws.
   */
  private OrderFragment target;

  /**
   * Holders are declared in the order the listeners are attached, not in row order, and unbind
   * clears them in that same order.
   */
  private View rlSecondView;
  private View rlFirstView;
  private View rlForthView;
  private View llRightView;
  private View tvRightView;
  private View imgRightView;
  private View rlFifthView;
  private View rlThirdView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    // There is no base constructor to run, so a missing view among the first four fields throws
    // before any listener is attached.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_lefttitle, "field 'mLeftTitle'", TextView.class);
    target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_second, "method 'onClick'");
    rlSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_first, "method 'onClick'");
    rlFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forth, "method 'onClick'");
    rlForthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right is looked up once and serves both as mTitleRightTv and as a click source. It must
    // be a TextView or the cast throws, just as img_right below must be an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTitleRightTv' and method 'onClick'");
    target.mTitleRightTv = Utils.castView(view, R.id.tv_right, "field 'mTitleRightTv'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mTitleRightImg' and method 'onClick'");
    target.mTitleRightImg = Utils.castView(view, R.id.img_right, "field 'mTitleRightImg'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fifth, "method 'onClick'");
    rlFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third, "method 'onClick'");
    rlThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, which is the only
   * place these fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are nulled; the views stay attached to their layout.
    target.toolbar = null;
    target.mLeftTitle = null;
    target.mTitleLeftImg = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mTitleRightImg = null;

    // Taking each listener off ends the view's reference to the fragment through the captured
    // target.
    rlSecondView.setOnClickListener(null);
    rlSecondView = null;
    rlFirstView.setOnClickListener(null);
    rlFirstView = null;
    rlForthView.setOnClickListener(null);
    rlForthView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    rlFifthView.setOnClickListener(null);
    rlFifthView = null;
    rlThirdView.setOnClickListener(null);
    rlThirdView = null;
  }
}
