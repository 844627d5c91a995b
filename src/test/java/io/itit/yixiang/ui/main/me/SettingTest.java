/*
 * Tests the settings screen reached from the me tab: the three chat switches kept in preferences,
 * the address entry, logout, and the password change screen. openSettings logs in, starts the app,
 * clicks bottom-bar item 4, idles, taps the settings icon and returns the settings activity it
 * started. It keeps main in a field so the logout test can check what main starts next. row
 * asserts a row's label before handing the row back, so an id that points at another row fails
 * right away.
 */
package io.itit.yixiang.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.trinea.android.common.util.PreferencesUtils;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.widget.BottomBar;
import io.itit.yixiang.ui.login.LoginTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, and changing the password from the settings. */
public class SettingTest extends AppTest {

    /**
     * Set by openSettings; the logout test reads it after settings has finished, to see the login
     * screen main starts.
     */
    private MainActivity main;

    /** Logged in, from the launcher: tab 我的, then the settings icon. */
    private SettingActivity openSettings() {
        login();
        main = startApp();
        BottomBar bar = MainActivity.mainFragment.getView().findViewById(R.id.bottomBar);
        // Idling after the click lets the me page attach, so image_setting can be found from main.
        bar.getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.image_setting).performClick();
        return follow(main, SettingActivity.class);
    }

    private static View row(SettingActivity settings, int id, String text) {
        TextView row = settings.findViewById(id);
        assertEquals(text, row.getText().toString());
        return row;
    }

    @Test
    public void switchesAreKeptUnderTheKeysTheChatReadsAndLogoutLeadsToLogin() {
        SettingActivity settings = openSettings();
        row(settings, R.id.sw_sound, "新消息声音").performClick();
        row(settings, R.id.sw_vibration, "新消息振动").performClick();
        row(settings, R.id.sw_ear, "听筒播放语音").performClick();
        // The preferences are read with true as the default, so false proves the click wrote the
        // key.
        assertFalse(PreferencesUtils.getBoolean(app, "SOUND", true)); // read by ImManager.parseMessage
        assertFalse(PreferencesUtils.getBoolean(app, "VIBRATION", true));
        assertTrue(PreferencesUtils.getBoolean(app, "PLAY_VIA_EAR")); // read by VoicePlayClickListener

        row(settings, R.id.tv_address, "收货地址").performClick();
        LoginTest.awaitStart(settings, AddressActivity.class);

        // Logout finishes settings with result code 0x70, clears hasLogin and shows no toast; main
        // then starts the login screen.
        row(settings, R.id.tv_logout, "退出登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(0x70, shadowOf(settings).getResultCode()); // the me page reloads
        assertFalse(app.hasLogin);
        assertNull(ShadowToast.getTextOfLatestToast());
        LoginTest.awaitStart(main, LoginActivity.class);
    }

    @Test
    public void changingThePasswordChecksTheConfirmationAndTheNewOneLogsIn() {
        SettingActivity settings = openSettings();
        // The change-password row starts EditPasswordActivity from settings, so the edit screen is
        // taken from settings' started intents.
        row(settings, R.id.tv_change_pwd, "修改密码").performClick();
        EditPasswordActivity edit = follow(settings, EditPasswordActivity.class);
        ((EditText) edit.findViewById(R.id.et_oldpsw)).setText("123456");
        ((EditText) edit.findViewById(R.id.et_newpsw)).setText("654321");
        ((EditText) edit.findViewById(R.id.et_newpsw2)).setText("654322");
        edit.findViewById(R.id.tv_ok).performClick();
        assertEquals("两次输入的新密码不统一，请检查重新输入", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        ((EditText) edit.findViewById(R.id.et_newpsw2)).setText("654321");
        edit.findViewById(R.id.tv_ok).performClick();
        waitUntil("changed", edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Settings is still on screen under the finished edit screen, with its title unchanged.
        assertEquals("设置", ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        settings.findViewById(R.id.img_left).performClick(); // the title bar's back arrow
        assertTrue(settings.isFinishing());
        // Clearing hasLogin and logging in again with the new password proves the change reached
        // the server.
        app.hasLogin = false;
        login("13800000001", "654321");
    }
}
