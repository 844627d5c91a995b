/*
 * Connects an OrderWaitReceivingFragment to its layout: the constructor finds the pull-to-load
 * list and the note text view in the source view and assigns them to the fragment's fields, and
 * unbind clears both fields and drops the held fragment, which is how the fragment's callbacks
 * detect a view that is gone.
 */
package io.itit.yixiang.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;

public class OrderWaitReceivingFragment_ViewBinding implements Unbinder {
  private OrderWaitReceivingFragment target;

  @UiThread
  public OrderWaitReceivingFragment_ViewBinding(OrderWaitReceivingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadmore_recyclerview, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitReceivingFragment target = this.target;
    // A repeated unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_note = null;
  }
}
