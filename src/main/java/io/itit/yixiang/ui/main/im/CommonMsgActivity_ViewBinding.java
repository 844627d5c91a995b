/*
 * Ties CommonMsgActivity to its layout. The pull-to-load recycler, the empty text and the add text
 * go into activity fields, and the add text also calls onClick when tapped. The base binding is
 * built first and unbound last. unbind nulls the three fields, removes the one listener and may
 * run only once.
 */
package io.itit.yixiang.ui.main.im;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity_ViewBinding;

/**
 * Binds the phrase list of CommonMsgActivity and sends the add button to onClick.
 * A required id missing from the layout, or a view of another class, makes construction throw.
 */
public class CommonMsgActivity_ViewBinding extends BaseSupportActivity_ViewBinding {
  private CommonMsgActivity target;

  private View tvAddmsgView;

  @UiThread
  public CommonMsgActivity_ViewBinding(CommonMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMsgActivity_ViewBinding(final CommonMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The id recyclerView must name the library's PullLoadMoreRecyclerView or a subclass. A plain
    // RecyclerView fails the cast and throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // tv_addmsg is looked up once and serves both as the mTvAdd field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_addmsg, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_addmsg, "field 'mTvAdd'", TextView.class);
    // The binding keeps its own copy so it can still detach the listener after mTvAdd has been
    // nulled in unbind.
    tvAddmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMsgActivity target = this.target;
    // Clearing target first makes any second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvAdd = null;
    target.tv_empty = null;

    // Removing the listener releases the captured activity from the view.
    tvAddmsgView.setOnClickListener(null);
    tvAddmsgView = null;

    super.unbind();
  }
}
