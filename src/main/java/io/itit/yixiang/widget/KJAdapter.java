package io.itit.yixiang.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter over a list: each row is inflated from itemLayoutId and filled by convert.
 * isScrolling tells convert whether the list is being flung (rows may skip heavy work then).
 * The list is kept by reference when it is a List, so the caller's changes show after
 * notifyDataSetChanged; null counts as empty.
 */
public abstract class KJAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    protected boolean isScrolling = false;

    public KJAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        if (mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else if (mDatas instanceof List) {
            this.mDatas = (List<T>) mDatas;
        } else {
            this.mDatas = new ArrayList<>(mDatas);
        }
        this.mItemLayoutId = itemLayoutId;
        if (view != null) {
            view.setOnScrollListener(this);
        }
    }

    public void refresh(Collection<T> datas) {
        mDatas = datas == null ? new ArrayList<T>()
                : datas instanceof List ? (List<T>) datas : new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), isScrolling, position);
        return holder.getConvertView();
    }

    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling, int position);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean was = isScrolling;
        isScrolling = scrollState == SCROLL_STATE_FLING;
        if (was && !isScrolling) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
