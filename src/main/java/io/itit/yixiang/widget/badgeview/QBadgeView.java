package io.itit.yixiang.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Red badge drawn over the top-right corner of a target view (through the target's overlay, so
 * the layout is not changed). setBadgeNumber: a negative number shows a plain dot, 0 hides the
 * badge, a positive number is shown in it ("99+" above 99).
 */
public class QBadgeView extends View {
    private View mTarget;
    private int mBadgeNumber = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Drawable mBadge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) {
                return;
            }
            Rect b = getBounds();
            float r = mBadgeNumber < 0 ? DisplayUtil.dp2px(getContext(), 4) : DisplayUtil.dp2px(getContext(), 8);
            float cx = b.right - r, cy = b.top + r;
            mPaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, r, mPaint);
            if (mBadgeNumber > 0) {
                String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(r * 1.2f);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadge);
        }
        mTarget = target;
        mBadge.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(mBadge);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v == mTarget) {
                    mBadge.setBounds(0, 0, r - l, b - t);
                }
            }
        });
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        mBadgeNumber = number;
        mBadge.invalidateSelf();
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public View getTargetView() {
        return mTarget;
    }
}
