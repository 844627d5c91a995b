/*
 * Caches one inflated list row and the lookups of its child views, so a ListView adapter can reuse
 * rows. get either creates a holder, which inflates the layout and stores itself as the row's tag,
 * or takes the holder back from a recycled row's tag and updates its position. getView and setText
 * then work on that row.
 */
package io.itit.yixiang.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for KJAdapter: inflates the row once, keeps it as the view's tag and caches child
 * lookups by id.
 */
public class AdapterHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private AdapterHolder(ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static AdapterHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view without a holder tag is not reused; a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof AdapterHolder)) {
            return new AdapterHolder(parent, layoutId, position);
        }
        AdapterHolder holder = (AdapterHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * Returns this, so several setText calls can be chained.
     */
    public AdapterHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
