/*
 * Shows a document in a WebView through the bundled pdf.js viewer page. start passes the title and
 * path as intent extras. onCreate reads them, Base64-encodes the path and loads viewer.html with
 * it as the file parameter. Both the back button and the back key step back through WebView
 * history before leaving. Link clicks stay in the WebView only for pdfjs asset URLs, while http
 * and https links go to an external app. onDestroy releases the WebView.
 */
package io.itit.yixiang.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.pdf.util.BASE64Encoder;

import java.io.UnsupportedEncodingException;

public class PdfWebActivity extends Activity {
    private WebView pdfShowWebView;
    private String docPath, title;
    public static final String DOC_PATH = "DOC_PATH";
    public static final String TITLE = "TITLE";
    TextView titleText;

    /**
     * Extras are added only for non-null arguments, so onCreate reads null for a missing one.
     */
    public static void start(Context context, String title, String docPath) {
        Intent intent = new Intent(context, PdfWebActivity.class);
        if (title != null) {
            intent.putExtra(TITLE, title);
        }
        if (docPath != null) {
            intent.putExtra(DOC_PATH, docPath);
        }
        context.startActivity(intent);
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        docPath = getIntent().getStringExtra(DOC_PATH);
        title = getIntent().getStringExtra(TITLE);
        setContentView(R.layout.activity_fdp_webview);
        titleText = (TextView) findViewById(R.id.fdp_title);
        // The listener reads pdfShowWebView only when clicked, after onCreate has assigned it
        // below.
        findViewById(R.id.fdp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pdfShowWebView.canGoBack()) {
                    pdfShowWebView.goBack();
                } else {
                    PdfWebActivity.this.finish();
                }
            }
        });
        titleText.setText(title);
        pdfShowWebView = (WebView) findViewById(R.id.fdp_webview);
        pdfShowWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates on its own: pdfjs
                // asset pages are loaded explicitly and every other URL goes to openExternally.
                if (url != null && url.startsWith("file:///android_asset/pdfjs/")) {
                    view.loadUrl(url);
                    return true;
                }
                openExternally(url);
                return true;
            }
        });

        WebSettings w = pdfShowWebView.getSettings();
////         设置支持Javascript
        w.setSavePassword(false);
        w.setJavaScriptEnabled(true);
        w.setAllowFileAccessFromFileURLs(true);
        w.setAllowUniversalAccessFromFileURLs(true);
        w.setBuiltInZoomControls(true);
        pdfShowWebView.setWebChromeClient(new WebChromeClient());

        // A null or empty path skips encoding and is appended unchanged, so a null path becomes
        // the text "null" in the URL.
        if(docPath != null && !"".equals(docPath))
        {
            byte[] text = null;
            try {
                text = docPath.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (text != null){
                BASE64Encoder base64Encoder = new BASE64Encoder();
                docPath = base64Encoder.encode(text);
            }
        }
        // The encoded path is appended without URL-escaping as the viewer's file parameter.
        pdfShowWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + docPath);//各基于.html文件
    }


    /**
     * 销毁时先加载空内容并清除历史，再把webview从父布局中移除并destroy()。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pdfShowWebView != null) {
            // Loading blank content and clearing history stops the current page before the view is
            // detached.
            pdfShowWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            pdfShowWebView.clearHistory();

            ((ViewGroup) pdfShowWebView.getParent()).removeView(pdfShowWebView);
            pdfShowWebView.destroy();
            pdfShowWebView = null;
        }
    }

    private void openExternally(String url) {
        // Only http and https URLs are opened, in whatever activity handles ACTION_VIEW. Null and
        // other schemes are ignored, and a missing handler is caught and printed.
        if (url == null) {
            return;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = false;
        // Back steps through WebView history first, and the default Activity key handling runs
        // only once there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && pdfShowWebView.canGoBack()) {
            pdfShowWebView.goBack();
            canGoBack = true;
        } else {
            canGoBack = super.onKeyDown(keyCode, event);
        }
        return canGoBack;
    }
}
