// Stand-in for RongCloud PhotoView (not served by any registry): in-process replacement.
package io.rong.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An ImageView (fit-centre) that reports taps on / outside the picture; no zooming. */
public class PhotoView extends ImageView {
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Unlike the library PhotoView, which zooms on pinch and double tap, this stub only stores the
     * touch point for the tap listener and hands the event to ImageView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(listener == null ? null : v -> {
            Drawable d = getDrawable();
            RectF r = new RectF(0, 0, getWidth(), getHeight());
            if (d != null) {
                r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                getImageMatrix().mapRect(r);
                r.offset(getPaddingLeft(), getPaddingTop());
            }
            if (r.width() > 0 && r.height() > 0 && r.contains(lastX, lastY)) {
                listener.onPhotoTap(this, (lastX - r.left) / r.width(), (lastY - r.top) / r.height());
            } else if (d == null || r.isEmpty()) {
                listener.onPhotoTap(this, 0.5f, 0.5f);
            } else {
                listener.onOutsidePhotoTap();
            }
        });
    }
}
