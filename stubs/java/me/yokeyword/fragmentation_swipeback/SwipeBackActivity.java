// Stand-in for Fragmentation's swipe-back module (not served by any registry): the activity edge swipe is not implemented.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

/** A SupportActivity; the swipe-to-finish gesture is only a switch here. */
public class SwipeBackActivity extends SupportActivity {
    private boolean mSwipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return mSwipeBackEnable;
    }
}
