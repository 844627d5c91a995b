package io.itit.yixiang.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Web page with a title bar; the bar's views are bound by BaseWebFragment_ViewBinding.
 */
public abstract class BaseWebFragment extends SupportFragment {
    protected View baseView;
    protected Toolbar toolbar;
    protected ImageView mTitleLeftImg;
    protected TextView mTitleTv;
    protected TextView mTitleRightTv;
    protected ImageView mTitleRightImg;
}
