// Stand-in for Fragmentation's swipe-back module (not served by any registry): own edge-swipe-to-pop container.
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

/** attachToSwipeBack wraps the page so a drag from the left edge past a third of the width pops it. */
public class SwipeBackFragment extends SupportFragment {
    private boolean mSwipeBackEnable = true;

    public View attachToSwipeBack(View view) {
        SwipeLayout layout = new SwipeLayout(view.getContext());
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    private class SwipeLayout extends FrameLayout {
        private final int mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        private final float mEdge = 20 * getResources().getDisplayMetrics().density;
        private float mDownX = -1;

        SwipeLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mSwipeBackEnable || getChildCount() == 0) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX() <= mEdge ? ev.getX() : -1;
            }
            return mDownX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - mDownX > mSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mDownX < 0 || getChildCount() == 0) {
                return super.onTouchEvent(ev);
            }
            float dx = Math.max(0, ev.getX() - mDownX);
            View child = getChildAt(0);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    child.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    child.setTranslationX(0);
                    mDownX = -1;
                    // Past a third of the width the page snaps back to zero and pop() runs at
                    // once, and nothing is drawn beneath the page while it is dragged; the
                    // library's swipe-back layout instead slides the page off screen over the
                    // previous page before it pops.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        pop();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
