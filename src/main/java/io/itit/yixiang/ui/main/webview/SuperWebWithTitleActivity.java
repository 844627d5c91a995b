package io.itit.yixiang.ui.main.webview;

import android.view.View;

/**
 * External page (banner, notice or seller banner jumpurl) under a title bar with back and the
 * "name" extra as title; no JS bridge.
 */
public class SuperWebWithTitleActivity extends SuperWebviewActivity {

    @Override
    protected boolean addsBridge() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra("name");
        setTitle(name == null ? "" : name);
    }
}
