/*
 * Fills OrderWaitFragment's three view fields from a root view and clears them again on unbind.
 * The constructor must run before the fragment uses those fields.
 */
package io.itit.yixiang.ui.main.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;

public class OrderWaitFragment_ViewBinding implements Unbinder {
  private OrderWaitFragment target;

  @UiThread
  public OrderWaitFragment_ViewBinding(OrderWaitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadmore_recyclerview, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference marks these bindings as cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.ll_tip = null;
    target.tv_empty = null;
  }
}
