// Stand-in for RongCloud PhotoView (not served by any registry): in-process replacement.
package io.rong.photoview;

import android.view.View;

/** Holds PhotoView's tap listener type. */
public final class PhotoViewAttacher {
    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener {
        /** x, y: the tap position as a fraction of the shown picture's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
