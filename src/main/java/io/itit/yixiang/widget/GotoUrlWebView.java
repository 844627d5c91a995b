/*
 * A WebView subclass that adds nothing beyond the single-Context constructor.
 */
package io.itit.yixiang.widget;

import android.content.Context;
import android.webkit.WebView;

public class GotoUrlWebView extends WebView {

    public GotoUrlWebView(Context context) {
        super(context);

    }
}
