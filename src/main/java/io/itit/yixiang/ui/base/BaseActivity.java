/*
 * Base activity with swipe-back support; its onResume only calls the superclass.
 */
package io.itit.yixiang.ui.base;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {

    @Override
    protected void onResume() {
        super.onResume();
    }
}
