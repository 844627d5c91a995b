/*
 * Draws a thin translucent rounded outline round a FrameLayout's children and widens the padding
 * by the same width, so the children sit inside the outline. On API 21 and up it also raises the
 * view by a 4 dp elevation.
 */
package io.itit.yixiang.widget.zdepth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows its content on a raised card: a soft shadow edge round the children
 * (padding) and, where supported, an elevation shadow.
 */
public class ZDepthShadowLayout extends FrameLayout {

    public ZDepthShadowLayout(Context context) {
        this(context, null);
    }

    public ZDepthShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZDepthShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The width is 4 dp in whole pixels, truncated. At density 2.0 it is 8 px. The same width
        // sets the stroke and the extra padding on each side.
        int edge = (int) (4 * density);
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(Color.TRANSPARENT);
        shadow.setStroke(edge, Color.argb(24, 0, 0, 0));
        shadow.setCornerRadius(2 * density);
        setBackgroundDrawable(shadow);
        // Adds to any padding that came from the attributes instead of replacing it. At density
        // 2.0 each side grows by 8 px, so the 8 px stroke lies in the padding band.
        setPadding(getPaddingLeft() + edge, getPaddingTop() + edge, getPaddingRight() + edge, getPaddingBottom() + edge);
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(4 * density);
        }
        // Children may draw into the padding band where the outline lies, instead of being cut off
        // at the padding edge.
        setClipToPadding(false);
    }
}
