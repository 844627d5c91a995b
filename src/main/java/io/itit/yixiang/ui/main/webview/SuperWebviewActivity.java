package io.itit.yixiang.ui.main.webview;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.itit.yixiang.R;
import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.js.ParentJsInterface;
import io.itit.yixiang.ui.base.BaseSupportActivity;

/**
 * Full-screen container of the bundled widget pages: loads the "startUrl" extra with JavaScript on
 * and the JS bridge added as JS_NAME. The title bar stays hidden until a page sets a title or a
 * right button through the bridge. Back runs the page's back action if it set one, else goes back
 * in the page history, else closes. Subclasses change the URL, the chrome and whether the bridge
 * is added.
 */
public class SuperWebviewActivity extends BaseSupportActivity implements JsInterface.JsInterfaceListene {
    /** Name under which pages reach the bridge (window.JsInterface); nothing in the code names it. */
    public static final String JS_NAME = "JsInterface";
    protected WebView mWebView;
    protected JsInterface mJsInterface;
    private String mRightCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.web_webview;
    }

    protected String getStartUrl() {
        return getIntent().getStringExtra("startUrl");
    }

    protected boolean addsBridge() {
        return true;
    }

    @Override
    protected void initView() {
        toolbar.setVisibility(View.GONE);
        mWebView = findViewById(R.id.web_view);
        // Page index of this page in a chain of pages opened by the bridge's go(); the bridge copies
        // the tag to the next page, which gets index + 1.
        mWebView.setTag(getIntent().getIntExtra(JsInterface.EXT_PAGE_INDEX, 0));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String url = getStartUrl();
        if (url != null && url.startsWith("file:///android_asset/")) {
            // Bundled pages call the server from a file:// origin.
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Pull reloads the page, on the pages with the bridge, which switches it on and off.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mWebView.getParent();
        refresh.setEnabled(addsBridge());
        refresh.setOnRefreshListener(() -> {
            mWebView.reload();
            refresh.setRefreshing(false);
        });
        if (addsBridge()) {
            mJsInterface = new JsInterface(this, mWebView);
            mJsInterface.setJsInterfaceListener(this);
            mJsInterface.setEnableRefresListener(enable -> runOnUiThread(() -> refresh.setEnabled(enable)));
            mWebView.addJavascriptInterface(mJsInterface, JS_NAME);
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getStartUrl())) {
            mWebView.loadUrl(getStartUrl());
        }
    }

    @Override
    protected void setListener() {
        mTitleRightTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mRightCallback)) {
                runJs(mRightCallback.contains("(") ? mRightCallback : mRightCallback + "()");
            }
        });
    }

    /** Runs a JS expression in the page, with or without the bridge. */
    protected void runJs(String js) {
        new ParentJsInterface(this, mWebView).runJsFunction(mWebView, js, null);
    }

    @Override
    public void onTitleSeted(String title) {
        toolbar.setVisibility(View.VISIBLE);
        setTitle(title == null ? "" : title);
    }

    @Override
    public void onTitleRightSeted(String text, String func) {
        toolbar.setVisibility(View.VISIBLE);
        mRightCallback = func;
        setRightInfo(true, text, 0);
    }

    @Override
    public void onBackPressedSupport() {
        if (mJsInterface != null && mJsInterface.handleBackAction()) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == JsInterface.SCANCODE_REQUEST && resultCode == RESULT_OK && mJsInterface != null) {
            mJsInterface.onScanCodeGot(data.getStringExtra("result"));
        } else if (resultCode == JsInterface.RESULT_RUN_BACK_FUN
                && !TextUtils.isEmpty(data.getStringExtra(JsInterface.EXT_FUNCTION))) {
            // setPageResult stores the argument list "(<json>)" in EXT_PARAM.
            String param = data.getStringExtra(JsInterface.EXT_PARAM);
            runJs(data.getStringExtra(JsInterface.EXT_FUNCTION) + (param == null ? "()" : param));
        }
        // Request 1004 (image picker started by imageSelectors) has no handler in the bridge.
    }
}
