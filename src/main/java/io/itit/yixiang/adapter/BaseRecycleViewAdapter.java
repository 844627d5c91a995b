package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a caller-owned list, with an optional header row above the items.
 * Subclasses name the item layout (getItemLayoutId) and fill a row in onBind, which gets the
 * position in the list (the header not counted) and its item.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected Context mContext;
    protected List<T> mDatas;
    private View mHeaderView;

    public BaseRecycleViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public abstract void onBind(BaseRecyclerViewHolder holder, int RealPosition, T data);

    public abstract int getItemLayoutId(int viewType);

    /**
     * The view is shown as the first row and scrolls with the list.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseRecyclerViewHolder(mHeaderView);
        }
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        int realPosition = position - headerCount();
        onBind(holder, realPosition, mDatas.get(realPosition));
    }

    @Override
    public int getItemCount() {
        return (mDatas == null ? 0 : mDatas.size()) + headerCount();
    }
}
