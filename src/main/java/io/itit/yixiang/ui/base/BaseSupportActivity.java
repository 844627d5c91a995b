package io.itit.yixiang.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.dialog.LoadingDialog;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens with a title bar. base_layout holds the bar; getLayoutId() is inflated
 * into its base_content container. ButterKnife then binds the bar (BaseSupportActivity_ViewBinding)
 * and the subclass fields together, and initView, initData and setListener run in that order.
 */
public abstract class BaseSupportActivity extends SupportActivity {
    protected View baseView;
    protected Toolbar toolbar;
    protected LinearLayout ll_right;
    protected ImageView mTitleLeftImg;
    protected TextView mTitleTv;
    protected TextView mTitleRightTv;
    protected ImageView mTitleRightImg;
    protected ImageView mTitleLeftRightImage;
    protected RelativeLayout mSearchView;
    protected AppCompatEditText mSearchEdittext;

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        mUnbinder = ButterKnife.bind(this);
        // MainActivity.finish() closes every screen kept here.
        if (MyApplication.mActivitys != null) {
            MyApplication.mActivitys.add(this);
        }
        initLeftListener();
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
     * Shows the back arrow at the left of the title bar; a tap goes back.
     */
    protected void initLeftListener() {
        mTitleLeftImg.setVisibility(View.VISIBLE);
        mTitleLeftImg.setImageResource(R.drawable.backicon);
        mTitleLeftImg.setOnClickListener(v -> onBackPressed());
    }

    public void setTitle(String title) {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(title);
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
     * Shows the right text together with an image, placed before the text when imageBeforeText,
     * else after it.
     */
    protected void showRightInfo(String text, int imageRes, boolean imageBeforeText) {
        ll_right.setVisibility(View.VISIBLE);
        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(text);
        ImageView shown = imageBeforeText ? mTitleLeftRightImage : mTitleRightImg;
        ImageView hidden = imageBeforeText ? mTitleRightImg : mTitleLeftRightImage;
        shown.setVisibility(View.VISIBLE);
        shown.setImageResource(imageRes);
        hidden.setVisibility(View.GONE);
    }

    /**
     * Replaces the title with the search box. With editable false the box takes no input, so a
     * tap reaches its click listener (used to open the search screen).
     */
    protected void setSearchView(boolean editable) {
        mTitleTv.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchEdittext.setFocusable(editable);
        mSearchEdittext.setFocusableInTouchMode(editable);
        mSearchEdittext.setCursorVisible(editable);
    }

    /**
     * Loading indicator: true shows it, false hides it.
     */
    public void showOrHide(boolean show) {
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            if (!isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
        }
    }

    /**
     * With resize true the content shrinks above the soft keyboard (chat and search input stay
     * visible); otherwise the window pans. The keyboard does not open by itself on entry.
     */
    protected void setKeyBoard(boolean resize) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | (resize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN));
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (MyApplication.mActivitys != null) {
            MyApplication.mActivitys.remove(this);
        }
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
