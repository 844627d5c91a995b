/*
 * Starts the app from the launcher, logged out and logged in, and checks the five tabs the main
 * fragment holds, which of them switch between login prompts and content, and how the screen
 * reacts to the IM connection. The static helpers read state through MainActivity.mainFragment, so
 * they work only after startApp(). rongStatus() feeds a status straight into the client's
 * registered listener and drains the main looper, as the IM SDK would on a change.
 */
package io.itit.yixiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcConversationListFragment;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.MainFragment;
import io.itit.yixiang.ui.main.NotLoginFragment;
import io.itit.yixiang.ui.main.home.HomeFragment;
import io.itit.yixiang.ui.main.me.MeFragment;
import io.itit.yixiang.ui.main.money.BalanceGetFragment;
import io.itit.yixiang.ui.main.order.OrderFragment;
import io.itit.yixiang.widget.BottomBar;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import java.lang.reflect.Field;
import java.util.List;
import io.itit.yixiang.ui.login.LoginTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** WelcomActivity, NotLoginFragment: the launcher leads to the five-tab main screen, which reacts to the chat connection and unread count. */
public class StartTest extends AppTest {

    static BottomBar bar() {
        return MainActivity.mainFragment.getView().findViewById(R.id.bottomBar);
    }

    static Fragment tab(int index) {
        List<Fragment> tabs = MainActivity.mainFragment.getChildFragmentManager().getFragments();
        return tabs.get(index);
    }

    static void rongStatus(ConnectionStatus status) throws Exception {
        // The listener is a private static field, hence the reflection and get(null).
        Field f = RongIMClient.class.getDeclaredField("statusListener");
        f.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) f.get(null)).onChanged(status);
        // Listeners post UI work, so the looper is drained before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutTheLauncherShowsFiveTabsWithLoginPagesAndANetworkDialog() throws Exception {
        MainActivity main = startApp();
        assertSame(main, MainActivity.instance);
        // Logged out, tabs 1 and 2 hold login prompts, while tabs 0, 3 and 4 hold home, balance
        // and me.
        assertEquals(5, MainActivity.mainFragment.getChildFragmentManager().getFragments().size());
        assertTrue(tab(0) instanceof HomeFragment);
        assertTrue(tab(1) instanceof NotLoginFragment);
        assertTrue(tab(2) instanceof NotLoginFragment);
        assertTrue(tab(3) instanceof BalanceGetFragment);
        assertTrue(tab(4) instanceof MeFragment);
        // Tapping the fifth bar item must show tab 4 and hide tab 0.
        bar().getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(4).isVisible());
        assertFalse(tab(0).isVisible());
        for (int i = 1; i <= 2; i++) { // NotLoginFragment's button leads to the login screen
            tab(i).getView().findViewById(R.id.btn_login).performClick();
            LoginTest.awaitStart(main, LoginActivity.class);
        }

        // Losing the network shows a dialog, and a later CONNECTED status dismisses that same
        // dialog.
        rongStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前网络不可用,请检查您的网络连接", shadowOf(dialog).getMessage().toString());
        rongStatus(ConnectionStatus.CONNECTED);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedInTheLauncherConnectsChatShowsUnreadAndIsLoggedOutWhenKicked() throws Exception {
        login();
        MainActivity main = startApp();
        assertTrue(tab(1) instanceof RcConversationListFragment);
        assertTrue(tab(2) instanceof OrderFragment);
        assertEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());

        // Two incoming messages in seller 601's group must give the chat tab's badge an unread
        // count of 2.
        for (String text : new String[]{"在吗", "有刹车片吗"}) {
            RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, "RCGROUP_1001_601",
                    "RCUSER_601", TextMessage.obtain(text), null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bar().getItem(1).getUnreadCount());

        for (int i = 0; i < 3; i++) { // reconnects that succeed keep the session
            rongStatus(ConnectionStatus.CONNECTING);
            rongStatus(ConnectionStatus.CONNECTED);
        }
        assertTrue(app.hasLogin);

        // Kept to prove the fragment is replaced rather than updated in place.
        MainFragment before = MainActivity.mainFragment;
        // Being kicked by another client logs out with a toast and rebuilds the main fragment, so
        // the new tab 1 is a login prompt and its badge is back to zero.
        rongStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertEquals("账户在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.hasLogin);
        assertNotSame(before, MainActivity.mainFragment);
        assertTrue(tab(1) instanceof NotLoginFragment);
        assertEquals(0, bar().getItem(1).getUnreadCount());
    }
}
