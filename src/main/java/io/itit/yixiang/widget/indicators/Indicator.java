package io.itit.yixiang.widget.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One loading animation: draws a frame for the given time and size.
 */
public abstract class Indicator {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract void draw(Canvas canvas, int width, int height, long timeMillis);
}
