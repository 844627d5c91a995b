package io.itit.yixiang.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tab page whose layout (getLayoutId()) includes the shared title bar (include_title). The layout
 * is inflated and bound (BaseFragment_ViewBinding plus the subclass's binding), then initView,
 * initData and setListener run. The subclass releases the binding through unbinder.
 */
public abstract class BaseFragment extends SupportFragment {
    protected View baseView;
    protected Toolbar toolbar;
    protected LinearLayout ll_right;
    protected ImageView mTitleLeftImg;
    protected TextView mTitleTv;
    protected TextView mTitleRightTv;
    protected ImageView mTitleRightImg;
    protected TextView mLeftTitle;
    protected RelativeLayout mSearchView;
    protected AppCompatEditText mSearchEdittext;
    protected ImageView mTitleLeftRightImage;

    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        setListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    /**
     * Text at the left of the title bar (the home page shows the user's city there).
     */
    protected void setLeftTitle(String text) {
        mLeftTitle.setVisibility(View.VISIBLE);
        mLeftTitle.setText(text);
    }

    /**
     * Shows either the right text (isText) or the right image, and hides the other one.
     */
    protected void setRightInfo(boolean isText, String text, int imageRes) {
        ll_right.setVisibility(View.VISIBLE);
        mTitleRightTv.setVisibility(isText ? View.VISIBLE : View.GONE);
        mTitleRightTv.setText(text);
        mTitleRightImg.setVisibility(isText ? View.GONE : View.VISIBLE);
        if (imageRes != 0) {
            mTitleRightImg.setImageResource(imageRes);
        }
    }

    /**
     * Replaces the title with the search box; with editable false a tap reaches its click listener.
     */
    protected void setSearchView(boolean editable) {
        mTitleTv.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchEdittext.setFocusable(editable);
        mSearchEdittext.setFocusableInTouchMode(editable);
        mSearchEdittext.setCursorVisible(editable);
    }
}
