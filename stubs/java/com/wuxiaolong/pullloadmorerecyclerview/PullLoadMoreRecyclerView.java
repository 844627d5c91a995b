// Stand-in for PullLoadMoreRecyclerView (not served by any registry): SwipeRefreshLayout + RecyclerView + load-more footer.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-down (or {@link #refresh()}) calls the listener's onRefresh; scrolling to the last item calls
 * onLoadMore while there is more data and nothing is loading. Both states end with
 * {@link #setPullLoadMoreCompleted()}.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecyclerView;
    private final TextView mFooter;
    private PullLoadMoreListener mListener;
    private boolean mHasMore = true;
    private boolean mIsLoadMore;
    private boolean mIsRefresh;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwipe = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mSwipe.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        mFooter.setTextColor(Color.GRAY);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mIsLoadMore) {
                    mSwipe.setRefreshing(false);
                    return;
                }
                mIsRefresh = true;
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // In this stub, load-more fires only with a LinearLayoutManager or a subclass such
                // as GridLayoutManager, and only on a downward scroll; the library's scroll
                // listener also handles a StaggeredGridLayoutManager.
                if (!(lm instanceof LinearLayoutManager) || dy <= 0 || !mHasMore || mIsLoadMore || mIsRefresh) {
                    return;
                }
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (last >= lm.getItemCount() - 1 && mListener != null) {
                    mIsLoadMore = true;
                    mFooter.setVisibility(VISIBLE);
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        mSwipe.setColorSchemeResources(colorResIds);
    }

    /** Shows or hides the refresh spinner (posted, so it also works before the first layout). */
    public void setRefreshing(final boolean refreshing) {
        if (!refreshing) {
            mIsRefresh = false;
        }
        mSwipe.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(refreshing);
            }
        });
    }

    /** Shows the spinner and calls the listener's onRefresh. */
    public void refresh() {
        mIsRefresh = true;
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void setPullLoadMoreCompleted() {
        mIsLoadMore = false;
        setRefreshing(false);
        mFooter.setVisibility(GONE);
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        mFooter.setVisibility(isLoadMore ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipe.setEnabled(enable);
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    /** Lets an enclosing SwipeRefreshLayout see whether the list can still scroll. */
    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }
}
