/*
 * Drives ImManager.login against the server replacement and watches the bus. Events records each
 * SHOW_LOADING flag and LoginSuccess text in the order they arrive. With the right password the
 * session must be stored and the bus must carry true, the success text, then false. With a wrong
 * password or an unreachable server it must carry only true then false, leave the user logged out,
 * and show a toast with the reason.
 */
package io.itit.yixiang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import cn.trinea.android.common.util.PreferencesUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.network.http.RetrofitProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ImManager.login against the server replacement (logging in and the start-up session check rest on it). */
public class ImManagerLoginTest extends AppTest {

    /**
     * Keeps SHOW_LOADING flags and LoginSuccess texts in one list, so the order of the two kinds
     * of event can be asserted together.
     */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe(tags = {@Tag("SHOW_LOADING")})
        public void loading(Boolean show) {
            seen.add(show);
        }

        @Subscribe(tags = {@Tag("LoginSuccess")})
        public void loginSuccess(String text) {
            seen.add(text);
        }
    }

    /**
     * Registered before login is called, so the first loading flag is not missed. AppTest drops
     * the whole bus after each test, so there is no unregister.
     */
    private Events listen() {
        Events events = new Events();
        RxBus.get().register(events);
        return events;
    }

    @Test
    public void rightPasswordStoresTheSessionAndPostsLoginSuccess() {
        Events events = listen();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.imManager.login(activity, "13800000001", "123456");
        // A false loading flag ends both the success path and the failure path, so the test waits
        // for it.
        waitUntil("login", () -> events.seen.contains(Boolean.FALSE));

        assertTrue(app.hasLogin);
        // 1001 is the seed user's id on the server, stored under loginIdNew.
        assertEquals(1001L, PreferencesUtils.getLong(app, "loginIdNew"));
        assertFalse(app.getToken().isEmpty());
        // Order matters: loading on, then the success text, then loading off.
        assertEquals("[true, 登录成功, false]", events.seen.toString());
        assertEquals("13800000001", PreferencesUtils.getString(app, "login_name"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Events events = listen();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.imManager.login(activity, "13800000001", "654321");
        waitUntil("answer", () -> events.seen.contains(Boolean.FALSE));

        assertFalse(app.hasLogin);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("[true, false]", events.seen.toString());
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        // Binding port 0 and closing the socket at once gives a port that had no listener a moment
        // ago, so a connection to it is expected to be refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        RetrofitProvider.baseUrl = "http://127.0.0.1:" + port;
        Events events = listen();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.imManager.login(activity, "13800000001", "123456");
        // Waits for the error toast instead of the false flag, because the toast is what this
        // failure path must produce.
        waitUntil("error toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("[true, false]", events.seen.toString());
        assertFalse(app.hasLogin);
    }
}
