/*
 * Collects handwritten strokes for one character at a time and hands them over as a bitmap once
 * writing pauses. Each touch-down cancels any pending finish and adds to the shared Path. Each
 * lift posts mFinishWrite after WRITE_DELAY, so a character ends only when no new stroke starts
 * within 800 ms. finishCharacter then draws the path into a bitmap, clears the pad and passes the
 * bitmap to the listener.
 */
package io.itit.yixiang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwriting pad for one character at a time. Strokes are collected until the finger has been
 * up for WRITE_DELAY ms; then the character (black strokes on a transparent square of the view's
 * size) is passed to the listener and the pad is cleared for the next one.
 */
public class TouchTrickView extends View {
    private static final long WRITE_DELAY = 800;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mHasStroke = false;
    private OnWriteListener mListener;

    private final Runnable mFinishWrite = new Runnable() {
        @Override
        public void run() {
            finishCharacter();
        }
    };

    public TouchTrickView(Context context) {
        this(context, null);
    }

    public TouchTrickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 12 dp, scaled by screen density.
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 12);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnWriteListener(OnWriteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling here keeps a second stroke of the same character from being cut off
                // by the first stroke's timer.
                removeCallbacks(mFinishWrite);
                mPath.moveTo(x, y);
                // A 0.1 px segment makes a tap without movement still draw a round dot.
                mPath.lineTo(x + 0.1f, y);
                mHasStroke = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                postDelayed(mFinishWrite, WRITE_DELAY);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finishCharacter() {
        // Nothing is sent for an empty pad or for a view without a size.
        if (!mHasStroke || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(mPath, mPaint);
        mPath.reset();
        mHasStroke = false;
        invalidate();
        if (mListener != null) {
            // The listener receives a new bitmap each time; the view keeps no reference to it.
            mListener.OnWrited(bitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending finish so it does not run after the view has left the window.
        removeCallbacks(mFinishWrite);
        super.onDetachedFromWindow();
    }

    public interface OnWriteListener {
        void OnWrited(Bitmap bitmap);
    }
}
