/*
 * Binds OrderWhiteActivity's pager, tab and toolbar views from a root view and sends clicks on the
 * three tab containers to onClick, after the base binding has done its own work. unbind reverses
 * all of this and then hands over to the base class. The container views are kept in fields so
 * their listeners can be removed again.
 */
package io.itit.yixiang.ui.main.money;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class OrderWhiteActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private OrderWhiteActivity target;

  private View rlFirstView;

  private View rlSecondView;

  private View rlThirdView;

  @UiThread
  public OrderWhiteActivity_ViewBinding(OrderWhiteActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWhiteActivity_ViewBinding(final OrderWhiteActivity target, View source) {
    // The base class binds first, and it clears its own fields last in unbind.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.rg_first = Utils.findRequiredViewAsType(source, R.id.rg_first, "field 'rg_first'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTitleRightTv'", TextView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mTitleRightImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_first, "method 'onClick'");
    rlFirstView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the clicked view to
    // onClick, where its id selects the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_second, "method 'onClick'");
    rlSecondView = view;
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

  @Override
  public void unbind() {
    OrderWhiteActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mViewPager = null;
    target.rg_first = null;
    target.toolbar = null;
    target.mTitleLeftImg = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mTitleRightImg = null;

    // Removing the listeners stops the containers from calling into the activity after unbind.
    rlFirstView.setOnClickListener(null);
    rlFirstView = null;
    rlSecondView.setOnClickListener(null);
    rlSecondView = null;
    rlThirdView.setOnClickListener(null);
    rlThirdView = null;

    // Called last so the base class can clear its own bindings after this class's.
    super.unbind();
  }
}
