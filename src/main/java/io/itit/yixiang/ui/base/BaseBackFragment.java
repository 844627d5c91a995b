package io.itit.yixiang.ui.base;

import android.support.v7.widget.Toolbar;

import io.itit.yixiang.R;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Pushed page that can be left by swiping (attachToSwipeBack) or by the toolbar's back arrow.
 */
public abstract class BaseBackFragment extends SwipeBackFragment {

    /**
     * Gives the toolbar a back arrow that acts like the back key.
     */
    protected void initToolbarNav(Toolbar toolbar) {
        if (toolbar == null) return;
        toolbar.setNavigationIcon(R.drawable.backicon);
        toolbar.setNavigationOnClickListener(v -> _mActivity.onBackPressed());
    }
}
