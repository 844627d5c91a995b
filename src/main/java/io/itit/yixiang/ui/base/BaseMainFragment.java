package io.itit.yixiang.ui.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root-level page hosted directly by MainActivity (MainFragment) or as a tab (ConversationFragment).
 * Each subclass builds its own view.
 */
public abstract class BaseMainFragment extends SupportFragment {
}
