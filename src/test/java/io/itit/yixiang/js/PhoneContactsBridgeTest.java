/*
 * Seeds the device contacts, grants READ_CONTACTS and opens a bundled page, then calls
 * getPhoneContacts on the page's bridge. It checks that the static JsInterface.ContactList holds
 * each contact's name and number in the expected order, and that the page receives only a fixed
 * callback script.
 */
package io.itit.yixiang.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.Contact.ContactBookTest.DeviceContacts;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A web page asks the bridge for the device contacts. */
public class PhoneContactsBridgeTest extends AppTest {

    @Test
    public void readsContactsWithANumberAndCallsThePageBack() {
        // The contacts are registered before the page opens, so the bridge's query finds them.
        DeviceContacts.register();
        // The permission is granted up front, because reading contacts requires it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent page = new Intent(app, SuperWebviewActivity.class)
                .putExtra("startUrl", "file:///android_asset/widget/index.html?tradeName=activity&token=t");
        SuperWebviewActivity web = Robolectric.buildActivity(SuperWebviewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);

        ((JsInterface) shadowOf(view).getJavascriptInterface(SuperWebviewActivity.JS_NAME)).getPhoneContacts();
        // The looper is drained so that posted work, including the callback script, runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Each entry is formatted as name, a space, then phone, which gives one string per contact
        // in list order.
        assertEquals("[王经理 13900000601, 前台 0851-88880601]", JsInterface.ContactList.stream()
                .map(c -> c.name + " " + c.phone).toList().toString());
        // The list itself is not handed over (api.md §6 item 25): the page is only told to ask.
        assertEquals("showListPhone('rasv')", shadowOf(view).getLastEvaluatedJavascript());
    }
}
