/*
 * A single tab view built in code: a vertical icon-and-title box fills the frame, and a red
 * rounded count badge is laid over it near the top. setSelected recolours the icon and title
 * between two colour resources. setUnreadCount clamps the count and updates the badge. The
 * position field is set by the bar that owns the tab.
 */
package io.itit.yixiang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;

/**
 * One bottom tab: icon above title, tinted when selected, with a red unread-count bubble at the
 * top right (hidden for 0, "99+" above 99).
 */
public class BottomBarTab extends FrameLayout {
    private final ImageView mIcon;
    private final TextView mTvTitle;
    private final TextView mTvUnreadCount;
    /**
     * This stays -1 until setTabPosition is called; BottomBar.addItem sets it to the tab's index.
     */
    private int mTabPosition = -1;
    private int mUnreadCount = 0;
    private final int mSelectedColor;
    private final int mNormalColor;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        mSelectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mNormalColor = ContextCompat.getColor(context, R.color.color_666666);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        // The icon is a fixed 22 dp square, whatever the size of the drawable.
        int size = dp(22);
        box.addView(mIcon, new LinearLayout.LayoutParams(size, size));
        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        box.addView(mTvTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mTvUnreadCount.setGravity(Gravity.CENTER);
        mTvUnreadCount.setMinWidth(dp(16));
        mTvUnreadCount.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        mTvUnreadCount.setBackgroundDrawable(bg);
        mTvUnreadCount.setVisibility(GONE);
        // The badge is centred horizontally at the top, then pushed right by a 17 dp left margin,
        // so a 16 dp badge starts 9 dp right of the centre line, over the right half of the 22 dp
        // icon.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = dp(17);
        lp.topMargin = dp(3);
        addView(mTvUnreadCount, lp);
        // Applies the unselected colours to the newly built icon and title.
        setSelected(false);
    }

    private int dp(float v) {
        // Converts dp to pixels without rounding: the int cast truncates, so 22 dp at density 1.5
        // is 33, and 3 dp at 1.5 (4.5) becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public void setSelected(boolean selected) {
        // The View's own selected state is set before any recolouring; the null check skips
        // recolouring if this runs before the children exist.
        super.setSelected(selected);
        if (mIcon == null) {
            return;
        }
        int color = selected ? mSelectedColor : mNormalColor;
        // Selector icons follow the selected state themselves; plain icons are tinted.
        if (mIcon.getDrawable() != null && !mIcon.getDrawable().isStateful()) {
            mIcon.setColorFilter(color);
        }
        mTvTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setUnreadCount(int num) {
        // Negative counts are stored as 0 and hide the badge; 150 shows as 99+ while
        // getUnreadCount still returns 150.
        mUnreadCount = Math.max(num, 0);
        if (mUnreadCount == 0) {
            mTvUnreadCount.setText("");
            mTvUnreadCount.setVisibility(View.GONE);
        } else {
            mTvUnreadCount.setText(mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount));
            mTvUnreadCount.setVisibility(View.VISIBLE);
        }
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }
}
