/*
 * Checks that an empty token leaves the IM disconnected, then that building LoginActivity for a
 * logged-in user connects as RCUSER_1001 and moves on to MainActivity. Group and own user info
 * start out uncached and are filled in asynchronously from the server.
 */
package io.itit.yixiang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import io.itit.yixiang.rcim.RcAppTest;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen of a logged-in user connects to the IM with the stored token (an empty token connects nothing); group and own user info come from the server. */
public class RcCloudUtilTest extends RcAppTest {

    @Test
    public void loginConnectsWithStoredTokenAndFillsInfo() {
        login();
        // With an empty token the connection status stays DISCONNECTED.
        RcCloudUtil.getInstance().connect(app, "");
        assertEquals(ConnectionStatus.DISCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        // The phone-state permission is granted before the activity is built, so its setup runs
        // with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        assertEquals("RCUSER_1001", RongIMClient.getInstance().getCurrentUserId());
        waitUntil("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);

        // The null check proves the group info is not cached yet, so the wait that follows shows
        // it being filled in after the main screen opens.
        assertNull(RongUserInfoManager.getInstance().getGroupInfo("RCGROUP_1001_602"));
        waitUntil("group info", () -> RongUserInfoManager.getInstance().getGroupInfo("RCGROUP_1001_602") != null);
        assertEquals("安驰刹车", RongUserInfoManager.getInstance().getGroupInfo("RCGROUP_1001_602").getName());
        // This first call may return null; it only starts the lookup, and the loop below polls
        // until the info is cached.
        RongUserInfoManager.getInstance().getUserInfo("RCUSER_1001");
        waitUntil("own info", () -> RongUserInfoManager.getInstance().getUserInfo("RCUSER_1001") != null);
        assertEquals("贵阳快修汽配", RongUserInfoManager.getInstance().getUserInfo("RCUSER_1001").getName());
    }
}
