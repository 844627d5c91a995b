package io.itit.yixiang.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;

/**
 * Web page under a title bar: extras EXT_URL (page), EXT_TITLE (title), EXT_RTEXT (right text) whose
 * tap runs the JS function EXT_RCALLBACK, EXT_NATIVE_WEB (add the JS bridge), EXT_THEME (title bar
 * colour, when it is a colour such as "#ff6600") and EXT_PAGE_INDEX (see SuperWebviewActivity).
 */
public class WebViewActivity extends SuperWebviewActivity {

    public static void start(Context context, String title, String url) {
        start(context, title, url, null);
    }

    /** Opens a page of the app's server, with the JS bridge. */
    public static void start(Context context, String title, String url, String rightText) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(JsInterface.EXT_URL, url);
        intent.putExtra(JsInterface.EXT_TITLE, title);
        intent.putExtra(JsInterface.EXT_RTEXT, rightText);
        intent.putExtra(JsInterface.EXT_NATIVE_WEB, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getStartUrl() {
        return getIntent().getStringExtra(JsInterface.EXT_URL);
    }

    @Override
    protected boolean addsBridge() {
        return getIntent().getBooleanExtra(JsInterface.EXT_NATIVE_WEB, false);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        toolbar.setVisibility(View.VISIBLE);
        String title = intent.getStringExtra(JsInterface.EXT_TITLE);
        setTitle(title == null ? "" : title);
        String rightText = intent.getStringExtra(JsInterface.EXT_RTEXT);
        if (!TextUtils.isEmpty(rightText)) {
            onTitleRightSeted(rightText, intent.getStringExtra(JsInterface.EXT_RCALLBACK));
        }
        String theme = intent.getStringExtra(JsInterface.EXT_THEME);
        if (!TextUtils.isEmpty(theme)) {
            try {
                toolbar.setBackgroundColor(Color.parseColor(theme));
            } catch (IllegalArgumentException ignored) {
                // Not a colour: the default title bar stays.
            }
        }
    }
}
