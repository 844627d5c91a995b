/*
 * Reports soft keyboard show and hide events for an activity by watching global layouts of its
 * content view. The constructor hooks a layout listener on the first child of
 * android.R.id.content, or on the content frame itself when it has no children. Each layout
 * compares the height of the visible window frame with the previous height and, on a change, calls
 * the listener. The first measurement only records a baseline.
 */
package io.itit.yixiang.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches the activity's content area: when the visible height shrinks by more than a fifth of
 * the screen the soft keyboard is taken as shown, and as hidden when it grows back. Only changes
 * are reported.
 */
public class KeyboardStateObserver {
    private final View mChildOfContent;
    private int mUsableHeightPrevious;
    private OnKeyboardVisibilityListener mListener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Only changes in height are acted on, so repeated layouts at the same size report
        // nothing.
        if (usableHeightNow != mUsableHeightPrevious) {
            int total = mChildOfContent.getRootView().getHeight();
            int diff = total - usableHeightNow;
            if (mUsableHeightPrevious != 0 && mListener != null) {
                // The keyboard counts as shown when more than a fifth of the root height is
                // covered; with a 2000 px root and 1200 px visible, diff is 800, which exceeds
                // 400.
                if (diff > total / 5) {
                    mListener.onKeyboardShow();
                } else {
                    mListener.onKeyboardHide();
                }
            }
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
