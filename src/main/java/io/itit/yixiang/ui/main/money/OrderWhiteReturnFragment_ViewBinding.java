/*
 * Assigns OrderWhiteReturnFragment's three view fields from a root view and nulls them on unbind.
 * The fields are usable only between construction and unbind.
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

public class OrderWhiteReturnFragment_ViewBinding implements Unbinder {
  private OrderWhiteReturnFragment target;

  @UiThread
  public OrderWhiteReturnFragment_ViewBinding(OrderWhiteReturnFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must provide all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadmore_recyclerview, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWhiteReturnFragment target = this.target;
    // unbind can succeed only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target marks the bindings as released.
    this.target = null;

    target.mRecyclerView = null;
    target.ll_tip = null;
    target.tv_empty = null;
  }
}
