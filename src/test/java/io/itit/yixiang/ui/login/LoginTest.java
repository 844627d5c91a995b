/*
 * Tests the login screen and holds two helpers that other tests share. openLogin reaches
 * LoginActivity as a logged-out user does, and awaitStart waits for a start of a given activity
 * type. The test first checks that an empty password is refused. It then logs in with remember-me
 * unticked and checks the finished screen, the dismissed loading dialog, the login flag and the
 * Rong connection. Last, it checks that a fresh login screen restores the account but not the
 * password.
 */
package io.itit.yixiang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.main.NotLoginFragment;
import io.itit.yixiang.widget.BottomBar;
import io.rong.imlib.RongIMClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the login screen (remember-me, pre-filled fields, loading dialog). */
public class LoginTest extends AppTest {

    /** Opens the login screen as a logged-out user does: tab 1 (消息) of the main screen, then 登录. */
    public static LoginActivity openLogin(MainActivity main) {
        // mainFragment is a static on MainActivity, so the main screen must already be set up; the
        // bottom bar lives in its view.
        BottomBar bar = MainActivity.mainFragment.getView().findViewById(R.id.bottomBar);
        bar.getItem(1).performClick();
        // NotLoginFragment is a child of the main fragment on tab 1, and its login button starts
        // the LoginActivity that follow picks up.
        MainActivity.mainFragment.findChildFragment(NotLoginFragment.class).getView().findViewById(R.id.btn_login).performClick();
        return follow(main, LoginActivity.class);
    }

    /** Waits until the activity starts one of the given type (skipping other starts, such as permission requests). */
    public static Intent awaitStart(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            // Each pass drains the started-activity queue and keeps the first intent whose
            // component class matches. Intents without a component or of other types are
            // discarded, so later checks cannot see them. Once a match is found, the loop stops
            // reading the queue.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void loginScreenLogsInConnectsRongAndReturnsToTheMainScreen() {
        LoginActivity login = openLogin(startApp());
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        // With an account but an empty password, the click is refused with this toast and nothing
        // is sent.
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.rb_save).performClick(); // unticks "remember": the password is not kept
        login.findViewById(R.id.btn_login).performClick();
        // The MainActivity start marks a successful login, after which the login screen must
        // finish.
        awaitStart(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The latest dialog is the loading dialog, now dismissed, which shows it was used and
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog); // shown while it ran
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.hasLogin);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());

        // A new login screen reads the saved account; the password stays empty because remember-me
        // was unticked.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }
}
