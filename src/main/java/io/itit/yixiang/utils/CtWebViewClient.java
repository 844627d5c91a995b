package io.itit.yixiang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.ui.main.WebViewActivity;

/**
 * Web client for JS "go": instead of loading in place, a web page link opens in a new
 * WebViewActivity (with the JS bridge, for result JSINTERFACE_REQUEST) with the title, right
 * button text/callback and theme set by setGotoUrlInfo; a
 * tel: link opens the dialler and other schemes go to whichever app handles them.
 */
public class CtWebViewClient extends BaseWebViewClient {
    private String mTitle;
    private String mRightText;
    private String mRightFunction;
    private String mTheme;

    public void setGotoUrlInfo(String title, String rightText, String rightFunction, String theme) {
        mTitle = title;
        mRightText = rightText;
        mRightFunction = rightFunction;
        mTheme = theme;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Context context = view.getContext();
        Intent intent;
        if (url.startsWith("http") || url.startsWith("file:")) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(JsInterface.EXT_URL, url);
            intent.putExtra(JsInterface.EXT_TITLE, TextUtils.isEmpty(mTitle) ? "" : mTitle);
            intent.putExtra(JsInterface.EXT_RTEXT, mRightText);
            intent.putExtra(JsInterface.EXT_RCALLBACK, mRightFunction);
            intent.putExtra(JsInterface.EXT_THEME, mTheme);
            intent.putExtra(JsInterface.EXT_OPEN_BY_WEB_CLIENT, true);
            intent.putExtra(JsInterface.EXT_NATIVE_WEB, true);
            if (view.getTag() instanceof Integer) {
                intent.putExtra(JsInterface.EXT_PAGE_INDEX, (Integer) view.getTag() + 1);
            }
        } else if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (context instanceof Activity && intent.hasExtra(JsInterface.EXT_URL)) {
                // The opened page's back(func, result) / setPageResult come back to this page.
                ((Activity) context).startActivityForResult(intent, JsInterface.JSINTERFACE_REQUEST);
            } else {
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }
}
