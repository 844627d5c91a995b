package io.itit.yixiang.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.itit.yixiang.js.JsInterface;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Page without a title bar: getLayoutId() is inflated as mRootView, then initView() runs. Pages
 * that host web content expose their JS bridge and react to new intents and to the back key.
 */
public abstract class BaseNoTitleFragment extends SupportFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    public abstract JsInterface getJsInterface();

    public abstract void onNewIntent(Intent intent);

    public abstract void urlBackClicked();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    protected void initView() {
    }
}
