/*
 * Robolectric tests of the web links on the home and Me tabs. Logged in, the links open
 * SuperWebviewActivity with a bundled widget page whose query carries a tradeName and ends with
 * the token, and the page gets the JavaScript bridge. Logged out, the bell shows a toast and
 * starts login. Banners open a widget page when their jumpurl has no http prefix, or else an
 * external page under the banner's title with no bridge, and the notice ticker opens the notice
 * shown. main is set by open() and read by tap(), so open() must run first.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import cn.bingoogolapple.bgabanner.BGABanner;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.me.MeFragment;
import io.itit.yixiang.ui.main.webview.SuperWebWithTitleActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The home (and Me) links open the bundled pages with the token, or external pages under a title. */
public class HomeWebLinksTest extends AppTest {
    /**
     * Every expected bundled URL is this prefix, then the page's parameters, then token as the
     * last parameter.
     */
    private static final String WIDGET = "file:///android_asset/widget/index.html?";
    private MainActivity main;

    /**
     * Returns the first child fragment of the static main fragment that is of type; if none is
     * found it fails with the type's simple name.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : MainActivity.mainFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Fragments start activities through their host, so the intent is taken from main's shadow.
     */
    private Intent tap(Fragment f, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a tap until the last one is handled
        f.getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Waits for the static main fragment and its view, since the tabs are looked up through it.
     */
    private MainActivity open() {
        main = startApp();
        waitUntil("home tabs", () -> MainActivity.mainFragment != null && MainActivity.mainFragment.getView() != null);
        return main;
    }

    @Test
    public void homeLinksOpenTheBundledPagesWithTheToken() {
        // Logs in before the app starts, so the token is in place when the links are built.
        login();
        open();
        String token = MyApplication.getInstance().getToken();
        HomeFragment home = tab(HomeFragment.class);
        // The bell opens its page directly, so the started activity is followed and its WebView
        // inspected.
        home.getView().findViewById(R.id.img_right).performClick();
        // The container loads the page and adds the bridge under the name the pages call.
        SuperWebviewActivity page = follow(main, SuperWebviewActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals(WIDGET + "tradeName=notice&token=" + token, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface(SuperWebviewActivity.JS_NAME) instanceof JsInterface);
        // More notices and the Me tab's activity link use the same page and differ only in
        // noticeType, 0 and 1.
        assertEquals(WIDGET + "tradeName=activity&noticeType=0&token=" + token, tap(home, R.id.tv_more).getStringExtra("startUrl"));
        assertEquals(WIDGET + "tradeName=aboutUs&token=" + token, tap(home, R.id.image_ad).getStringExtra("startUrl"));
        assertEquals(WIDGET + "tradeName=activity&noticeType=1&token=" + token,
                tap(tab(MeFragment.class), R.id.tv_huodong).getStringExtra("startUrl"));
        // The ad strip, for request 1001
        RecyclerView strip = home.getView().findViewById(R.id.rc_advertisement);
        RecyclerView.Adapter ads = strip.getAdapter();
        // The expected page names in the order of the ad strip's positions 0 and 1.
        String[] pages = {"yuejie", "yxdb"};
        for (int i = 0; i < pages.length; i++) {
            RecyclerView.ViewHolder row = ads.createViewHolder(strip, ads.getItemViewType(i)); // the row as the list shows it
            ads.bindViewHolder(row, i);
            row.itemView.performClick();
            // Ad rows start their page for a result, and this returns that intent together with
            // its request code.
            Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(WIDGET + "tradeName=" + pages[i] + "&token=" + token, started.getStringExtra("startUrl"));
        }
    }

    @Test
    public void theBellAsksALoggedOutUserToLogIn() {
        open();
        // Logged out, the bell does not open the notices page; it starts login.
        Intent next = tap(tab(HomeFragment.class), R.id.img_right);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersAndNoticesOpenTheirPages() {
        login();
        open();
        HomeFragment home = tab(HomeFragment.class);
        BGABanner banner = home.getView().findViewById(R.id.banner_home);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Waits until the banner's pager has pages, so the banner data has loaded.
        waitUntil("home data", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // A banner's jumpurl without http is a page name; with http an external page under its title.
        home.onBannerItemClick(banner, null, null, 0);
        assertEquals(WIDGET + "tradeName=activity&token=" + MyApplication.getInstance().getToken(),
                shadowOf(main).getNextStartedActivity().getStringExtra("startUrl"));
        home.onBannerItemClick(banner, null, null, 1);
        SuperWebWithTitleActivity ext = follow(main, SuperWebWithTitleActivity.class);
        ShadowWebView web = shadowOf((WebView) ext.findViewById(R.id.web_view));
        assertEquals("https://www.example.com/yixiang/credit.html", web.getLastLoadedUrl());
        assertEquals("月结白条上线", ((TextView) ext.findViewById(R.id.tv_title)).getText().toString());
        // External pages get no bridge, unlike the bundled ones.
        assertNull(web.getJavascriptInterface(SuperWebviewActivity.JS_NAME));
        // The notice ticker opens the notice shown.
        home.getView().findViewById(R.id.text_switcher).performClick();
        // The ticker opens the notice shown in the titled container, with the notice's title under
        // the name extra.
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperWebWithTitleActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("https://www.example.com/yixiang/notice/1.html", notice.getStringExtra("startUrl"));
        assertEquals("平台春节物流安排", notice.getStringExtra("name"));
    }
}
