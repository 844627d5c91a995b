/*
 * Adds a settable page-finished listener to WebViewClient, kept in a protected field for
 * subclasses to call with the loaded URL.
 */
package io.itit.yixiang.utils;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    protected WebViewClientListener mWebViewClientListener;


    public interface WebViewClientListener {
        void onPageFinished(String url);
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        this.mWebViewClientListener = listener;
    }
}
