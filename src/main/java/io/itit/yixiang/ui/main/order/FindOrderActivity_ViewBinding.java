/*
 * Binds six views of the order search screen to fields of FindOrderActivity. It then gives the
 * search icon and five rg_ views click listeners that all call the activity's OnClick with the
 * clicked view. Each clicked view is kept in a holder field so unbind can detach its listener.
 * unbind clears the activity's fields and these listeners, then releases the base binding, and
 * throws if called a second time.
 */
package io.itit.yixiang.ui.main.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the search list of FindOrderActivity and sends the search icon and date filters to OnClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class FindOrderActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, which marks the binding as spent.
   */
  private FindOrderActivity target;

  private View imageSearchView;
  private View rgAllView;
  private View rgThreedayView;
  private View rgWeekView;
  private View rgMonthView;
  private View rgLastmonthView;

  /**
   * Uses the window's decor view as the search root, so each id below may sit anywhere in the
   * activity's content.
   */
  @UiThread
  public FindOrderActivity_ViewBinding(FindOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOrderActivity_ViewBinding(final FindOrderActivity target, View source) {
    // The base binding runs first on the same root; if it throws, no field below is set.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup names its field in the exception thrown when the id is absent or the view is not
    // of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.order_edittext, "field 'mEditText'", AppCompatEditText.class);
    target.mSwipeFresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'mSwipeFresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each of the five rg_ views gets its own listener calling the same OnClick. These listeners
    // only forward the click; nothing here reads or sets a checked state.
    view = Utils.findRequiredView(source, R.id.rg_all, "method 'OnClick'");
    rgAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_threeday, "method 'OnClick'");
    rgThreedayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_week, "method 'OnClick'");
    rgWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_month, "method 'OnClick'");
    rgMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_lastmonth, "method 'OnClick'");
    rgLastmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other step is what makes a second
    // call throw.
    FindOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRgGroup = null;
    target.mTvNum = null;
    target.mTvPrice = null;
    target.mEditText = null;
    target.mSwipeFresh = null;

    // Removing each listener drops the reference from the view to the activity that the anonymous
    // listener holds through target.
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    rgAllView.setOnClickListener(null);
    rgAllView = null;
    rgThreedayView.setOnClickListener(null);
    rgThreedayView = null;
    rgWeekView.setOnClickListener(null);
    rgWeekView = null;
    rgMonthView.setOnClickListener(null);
    rgMonthView = null;
    rgLastmonthView.setOnClickListener(null);
    rgLastmonthView = null;

    // Base fields are released last, the reverse of the construction order.
    super.unbind();
  }
}
