/*
 * Connects a DealActivity to its layout. The constructor looks up four required views and stores
 * them in the activity's fields. It then attaches debounced click listeners to two container
 * views, and both listeners forward to the activity's single onClick. unbind undoes this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package io.itit.yixiang.ui.main.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

public class DealActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private DealActivity target;

  /**
   * This field and the next keep the ll_time and ll_money views so that unbind can remove their
   * click listeners.
   */
  private View view2131755364;

  private View view2131755366;

  @UiThread
  public DealActivity_ViewBinding(DealActivity target) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealActivity_ViewBinding(final DealActivity target, View source) {
    // The base binding runs first, so its bindings are in place before this class adds the deal
    // screen's views.
    super(target, source);

    this.target = target;

    target.search_infoedit = Utils.findRequiredViewAsType(source, R.id.search_infoedit, "field 'search_infoedit'", AppCompatEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call fails here rather than
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_infoedit = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvMoney = null;

    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;

    super.unbind();
  }
}
