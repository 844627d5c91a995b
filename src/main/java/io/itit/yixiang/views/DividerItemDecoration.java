/*
 * Reserves mHeight pixels below each item except the adapter's last in getItemOffsets. onDraw then
 * fills that gap for every attached child with a rectangle spanning the RecyclerView between its
 * left and right padding.
 */
package io.itit.yixiang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel light grey line under every row of a vertical RecyclerView except the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public DividerItemDecoration(Context context) {
        // Opaque light grey in ARGB form.
        mPaint.setColor(0xFFEEEEEE);
        // Half a dp rounded down, never below one pixel: density 3.0 gives 1 px, density 4.0 gives
        // 2 px, and density 1.0 gives 0.5, which truncates to 0 and is raised to 1.
        mHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        // Only the bottom offset is set, so the divider sits in the space below each row.
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the adapter's last item so no line is drawn where getItemOffsets left no gap.
            if (parent.getAdapter() != null && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
            // Adding the bottom margin places the line below the row's margin, inside the gap
            // reserved by getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
