/*
 * Captures a handwritten signature. Touch events extend one Path, which onDraw paints as an 8 px
 * round-capped black stroke over the white view background. mTouched records whether a stroke was
 * started since construction or clear, so callers can check whether the pad is empty. save renders
 * the same path onto a fresh white bitmap and writes it out.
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

import io.itit.yixiang.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: finger strokes are drawn in black on a white background. save(path) writes the
 * drawing as a PNG.
 */
public class SignatureView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mTouched = false;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        setBackgroundColor(Color.WHITE);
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
                // Each touch-down starts a separate subpath, so lifting the finger does not join
                // strokes.
                mPath.moveTo(x, y);
                mTouched = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Release also adds its point, so the stroke reaches where the finger left the
                // screen.
                mPath.lineTo(x, y);
                break;
            default:
                break;
        }
        // Redraws after every event, including the ones the switch ignores.
        invalidate();
        return true;
    }

    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    public boolean getTouched() {
        return mTouched;
    }

    /**
     * Renders the view (white background plus strokes) into a PNG at path, creating the parent
     * folder if needed. Returns false when the view has no size or the file cannot be written.
     */
    public boolean save(String path) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted here because the view's background is not drawn into this bitmap;
        // without it, the PNG would be transparent behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        File file = new File(path);
        // The result of mkdirs is not checked; a folder that cannot be made shows up when opening
        // the stream below fails.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect; the result of compress
            // becomes the return value.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed and the bitmap recycled whether writing succeeds or fails.
            IOUtil.closeQuietly(out);
            bitmap.recycle();
        }
    }
}
