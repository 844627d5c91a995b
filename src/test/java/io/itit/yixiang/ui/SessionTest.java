/*
 * Checks what happens when the server no longer knows the logged-in session.
 * serverForgetsSessions() replaces the stub server with a fresh one and points Retrofit at it, so
 * the stored token means nothing there. In one test the start-up check logs out quietly and clears
 * chat tips. In the other a later request gets errorCode 1001, which logs out with a toast and
 * opens login in a new, cleared task.
 */
package io.itit.yixiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import cn.trinea.android.common.util.PreferencesUtils;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.RongCloudTipEntity;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.NotLoginFragment;
import io.itit.yixiang.utils.SQLiteUtils;
import java.time.Duration;
import io.itit.yixiang.ui.login.LoginTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The start-up session check and housekeeping; logout when the server answers errorCode 1001. */
public class SessionTest extends AppTest {

    /** The server forgets every session, as when a token expires. */
    private void serverForgetsSessions() {
        server.stop();
        // Port 0 lets the system choose a free port, so the base URL must be rebuilt from port().
        server = StubServer.start(0);
        RetrofitProvider.baseUrl = "http://127.0.0.1:" + server.port();
    }

    @Test
    public void startUpCheckLogsOutAnExpiredSessionQuietlyAndClearsTips() {
        login();
        // One stored tip for seller 601's group; the logout must leave the tip table empty.
        SQLiteUtils.getInstance().insert(new RongCloudTipEntity("RCGROUP_1001_601", 1L));
        serverForgetsSessions();

        startApp(); // logged in: tab 1 holds the conversation list
        // Runs start-up work posted in the first 100 ms, then polls, because the session check
        // completes asynchronously.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil("session check", () -> !app.hasLogin);

        assertNull(ShadowToast.getTextOfLatestToast());
        // After logout the stored login id reads -1.
        assertEquals(-1L, PreferencesUtils.getLong(app, "loginIdNew"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.mainFragment.getChildFragmentManager().getFragments().get(1) instanceof NotLoginFragment);
        assertEquals(0, MyApplication.imManager.rongCloudTipEntityDao.count());
    }

    @Test
    public void errorCode1001FromTheServerLogsOutWithAToastAndOpensLogin() {
        login();
        MainActivity main = startApp();
        serverForgetsSessions();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the red packet query runs 2 s after the tabs
        waitUntil("logout", () -> !app.hasLogin);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("", app.getToken());
        Intent next = LoginTest.awaitStart(main, LoginActivity.class);
        // Both flags together clear the back stack, so the login screen starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
