/*
 * Covers the me tab for logged-in and logged-out users, and its web entries. openMeTab waits for
 * the main fragment, switches the bottom bar to index 4 and drains every activity started so far;
 * text reads a TextView by id. DealTest also uses both helpers. The logged-in test checks the
 * profile and money figures, the chat user cache and the native entries. The logged-out test
 * checks the fixed quota text and the login redirect. The web test taps each web entry and checks
 * the asset URL, token and JS bridge, plus the complaint page the bridge opens.
 */
package io.itit.yixiang.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.Contact.ContactActivity;
import io.itit.yixiang.ui.main.WebViewActivity;
import io.itit.yixiang.ui.main.order.FindOrderActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.widget.BottomBar;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import org.junit.Test;

/** The me page and its web entries (balance, sub-accounts, service, complaints, agreements). */
public class MePageTest extends AppTest {

    /** Starts the app and opens tab 4; returns the me page once its first load has settled. */
    public static View openMeTab(MainActivity main) {
        // mainFragment is a static field, and its view must exist before the bottom bar can be
        // looked up in it.
        waitUntil("tabs", () -> MainActivity.mainFragment != null && MainActivity.mainFragment.getView() != null);
        ((BottomBar) MainActivity.mainFragment.getView().findViewById(R.id.bottomBar)).setCurrentItem(4);
        MeFragment me = MainActivity.mainFragment.findChildFragment(MeFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the start's permission request
        // Callers get the fragment's root view and find the me page's views by id under it.
        return me.getView();
    }

    public static String text(View root, int id) {
        // An id whose view is not a TextView throws ClassCastException, and an id missing from
        // root throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsProfileTotalsCreditAndOpensEntries() {
        login();
        MainActivity main = startApp();
        View me = openMeTab(main);
        // The profile arrives asynchronously, so the test waits for the name before reading any
        // figure.
        waitUntil("me detail", () -> text(me, R.id.tv_name).equals("贵阳快修汽配"));
        assertEquals("¥2,300.00", text(me, R.id.tv_money));
        assertEquals("3", text(me, R.id.tv_jiaoyi));
        assertEquals("1", text(me, R.id.tv_friends));
        assertEquals("¥88.50", text(me, R.id.tv_balance));
        assertEquals("¥3,800.00", text(me, R.id.tv_note));
        assertEquals("¥1,200.00", text(me, R.id.tv_noteyet));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_surplus).getVisibility());
        // The logged-in profile is also put into the chat library's user cache under this chat
        // user id.
        assertEquals("贵阳快修汽配", RongUserInfoManager.getInstance().getUserInfo("RCUSER_1001").getName());

        // Each tap is followed by one read of the next started intent; an intent left unread would
        // shift every later check by one.
        Tap.on(me.findViewById(R.id.ll_friends));
        assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Tap.on(me.findViewById(R.id.ll_jiaoyi));
        assertEquals(DealActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Tap.on(me.findViewById(R.id.ll_order));
        assertEquals(FindOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Tap.on(me.findViewById(R.id.image_setting));
        assertEquals("贵阳快修汽配", shadowOf(main).getNextStartedActivity().getStringExtra("user_name"));
        // This entry does not start an activity; it switches the bottom bar to index 3.
        Tap.on(me.findViewById(R.id.tv_more));
        assertEquals(3, ((BottomBar) MainActivity.mainFragment.getView().findViewById(R.id.bottomBar)).getCurrentItemPosition());
    }

    @Test
    public void loggedOutShowsFixedQuotaAndEntriesAskForLogin() {
        // Without login() the me page shows its logged-out state.
        MainActivity main = startApp();
        View me = openMeTab(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        // The logged-out remaining quota is a fixed text without thousands separators, unlike the
        // logged-in amounts above.
        assertEquals("¥200000.00", text(me, R.id.tv_noteyet));
        Tap.on(me.findViewById(R.id.ll_mybalance));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webEntriesOpenTheirBundledPagesWithTheTokenAndBridge() throws Exception {
        login();
        MainActivity main = startApp();
        View me = openMeTab(main);
        // ids and pages pair by index, and each page name appears as the tradeName in the asset
        // URL, followed by the login token.
        int[] ids = {R.id.ll_mybalance, R.id.tv_zhanghu, R.id.tv_kefu, R.id.tv_tousu, R.id.tv_xieyi};
        String[] pages = {"myBalance", "childrenManage", "contactService", "complaint", "agreements"};
        SuperWebviewActivity web = null;
        for (int i = 0; i < ids.length; i++) {
            Tap.on(me.findViewById(ids[i]));
            web = follow(main, SuperWebviewActivity.class);
            WebView view = web.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/widget/index.html?tradeName=" + pages[i] + "&token=" + app.getToken(),
                    shadowOf(view).getLastLoadedUrl());
            assertNotNull(shadowOf(view).getJavascriptInterface(SuperWebviewActivity.JS_NAME));
            // Only the complaint entry gets the extra bridge check, because it is the one page
            // that opens the server's complaint page.
            if (pages[i].equals("complaint")) {
                // The complaints entry's other path: a page asks the bridge for the server's complaint page.
                ((JsInterface) shadowOf(view).getJavascriptInterface(SuperWebviewActivity.JS_NAME)).startWebactivity();
                WebViewActivity list = follow(web, WebViewActivity.class);
                assertEquals("投诉通道", text(list.getWindow().getDecorView(), R.id.tv_title));
                String complaint = shadowOf((WebView) list.findViewById(R.id.web_view)).getLastLoadedUrl();
                assertEquals(RetrofitProvider.baseUrl + "/app/userComplain/complaint?token=" + app.getToken(), complaint);
                // A separate OkHttp client fetches the complaint URL to check that the server
                // answers with an HTML page showing the title.
                try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(complaint).build()).execute()) {
                    assertEquals("text/html; charset=utf-8", page.header("Content-Type"));
                    assertTrue(page.body().string().contains("投诉通道"));
                }
            }
        }
    }
}
