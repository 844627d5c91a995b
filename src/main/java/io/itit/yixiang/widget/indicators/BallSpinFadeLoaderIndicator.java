package io.itit.yixiang.widget.indicators;

import android.graphics.Canvas;

/**
 * Eight balls on a circle; the bright ball runs round once per second and the others fade and
 * shrink behind it.
 */
public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int COUNT = 8;
    private static final long PERIOD = 1000;

    @Override
    public void draw(Canvas canvas, int width, int height, long timeMillis) {
        float size = Math.min(width, height);
        float ball = size / 10f;
        float radius = size / 2f - ball;
        float head = (timeMillis % PERIOD) / (float) PERIOD * COUNT;
        for (int i = 0; i < COUNT; i++) {
            double angle = 2 * Math.PI * i / COUNT;
            float behind = (head - i + COUNT) % COUNT;
            float f = 1f - behind / COUNT;
            mPaint.setAlpha((int) (70 + 185 * f));
            canvas.drawCircle(width / 2f + (float) (radius * Math.cos(angle)),
                    height / 2f + (float) (radius * Math.sin(angle)), ball * (0.4f + 0.6f * f), mPaint);
        }
    }
}
