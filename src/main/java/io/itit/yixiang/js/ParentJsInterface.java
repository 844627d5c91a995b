package io.itit.yixiang.js;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Base of the JS bridges added to the app's WebViews: lets the native side call back into the
 * page.
 */
public class ParentJsInterface {

    public ParentJsInterface(Context context, WebView webView) {
    }

    /**
     * Runs a JS expression such as "onPaid()" in the page, on the WebView's thread. The callback,
     * which may be null, receives the result where the platform reports it.
     */
    public void runJsFunction(final WebView webView, final String js, final ValueCallback<String> callback) {
        if (webView == null || js == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, callback);
                } else {
                    webView.loadUrl("javascript:" + js);
                }
            }
        });
    }
}
