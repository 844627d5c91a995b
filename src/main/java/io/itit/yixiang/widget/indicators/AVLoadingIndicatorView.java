/*
 * An animated loading view that redraws itself every frame. onDraw asks the current Indicator to
 * draw inside the padded area for the current uptime, then schedules the next frame while the view
 * is visible. show and hide switch both mShown and the visibility. The Indicator's Paint carries
 * the colour.
 */
package io.itit.yixiang.widget.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner that animates its Indicator (BallSpinFadeLoaderIndicator by default) while
 * shown and visible.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator mIndicator = new BallSpinFadeLoaderIndicator();
    private boolean mShown = true;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicatorColor(Color.WHITE);
    }

    public void setIndicator(Indicator indicator) {
        if (indicator != null) {
            // The new indicator takes over the current colour, so calling setIndicatorColor before
            // or after setIndicator gives the same result.
            indicator.mPaint.setColor(mIndicator.mPaint.getColor());
            mIndicator = indicator;
        }
        invalidate();
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    public void setIndicatorColor(int color) {
        mIndicator.mPaint.setColor(color);
        invalidate();
    }

    public void show() {
        mShown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        mShown = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp is the default size: it is used as is when unconstrained, capped by the available
        // space under wrap_content, and replaced by any exact size.
        int def = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!mShown || w <= 0 || h <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mIndicator.draw(canvas, w, h, SystemClock.uptimeMillis());
        canvas.restoreToCount(save);
        // Stopping the loop when the view is not visible ends the frames; the invalidate in show
        // starts them again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
