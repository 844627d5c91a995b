/*
 * Opens a bundled page after login, asks the bridge for a scan with a callback name, then
 * completes the scan through Scanner under SCANCODE_REQUEST. It checks that the page's callback
 * receives the scanned text as Base64 inside single quotes.
 */
package io.itit.yixiang.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import io.itit.yixiang.ui.main.ScreenTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.Scanner;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A web page asks the bridge for a scan and gets the code back in its callback. */
public class ScanCodeForPageTest extends ScreenTest {

    @Test
    public void pageGetsTheScannedTextInBase64() throws Exception {
        login();
        Intent page = new Intent(app, SuperWebviewActivity.class).putExtra("startUrl",
                "file:///android_asset/widget/index.html?tradeName=orderDetail&token=" + app.getToken());
        SuperWebviewActivity web = Robolectric.buildActivity(SuperWebviewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        JsInterface bridge = (JsInterface) shadowOf(view).getJavascriptInterface(SuperWebviewActivity.JS_NAME);

        // The bridge keeps the callback name for when the scan result returns.
        bridge.getScanCode("onScan"); // as the page's script calls it
        shadowOf(Looper.getMainLooper()).idle();
        // Scanner returns the text to the page's activity under the bridge's scan request code,
        // the way a finished scan would.
        Scanner.scan(web, JsInterface.SCANCODE_REQUEST, "VIN:LSVAA4182E2123456");
        shadowOf(Looper.getMainLooper()).idle();
        // The expected argument encodes the text's default-charset bytes with NO_WRAP, so no line
        // break appears inside the quotes.
        String b64 = Base64.encodeToString("VIN:LSVAA4182E2123456".getBytes(), Base64.NO_WRAP);
        assertEquals("onScan('" + b64 + "')", shadowOf(view).getLastEvaluatedJavascript());
    }
}
