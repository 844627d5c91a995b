/*
 * A horizontal tab bar whose tabs share the width equally, with the selection kept in
 * mCurrentPosition. addItem gives each tab its index and a click handler. Taps and setCurrentItem
 * both go through select, which moves the selected state and tells the listener. The minimum
 * height is 50 dp.
 */
package io.itit.yixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide BottomBarTabs. The first tab added starts selected; a tap (or
 * setCurrentItem) selects a tab and reports it to the listener.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The index is the list size before adding, so tabs are numbered 0, 1, 2 in the order
        // added; the click handler captures it.
        final int position = mTabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        // Because mCurrentPosition starts at 0, the first tab added starts selected and later ones
        // start unselected.
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        // A width of 0 with weight 1 splits the bar evenly among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        int pre = mCurrentPosition;
        // Selecting the current tab again changes nothing and only reports a reselect.
        if (pre == position) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        mTabs.get(pre).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            // The listener is called in this order: onTabSelected with the new and previous index,
            // then onTabUnselected for the previous one.
            mListener.onTabSelected(position, pre);
            mListener.onTabUnselected(pre);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab as if it were tapped; the listener runs before this returns.
     */
    public void setCurrentItem(int position) {
        select(position);
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public BottomBarTab getItem(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
