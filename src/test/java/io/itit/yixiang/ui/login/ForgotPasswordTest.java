/*
 * Drives the forgotten-password flow from the login screen. First, a number with no code is
 * refused. Then a code is requested, its countdown is stopped, and the server's code for that
 * number is entered. The ChangePwdActivity start is caught and that activity is built from the
 * caught intent, where the new password is typed twice. Its result is handed back to the forgot
 * screen by hand, both screens must finish, and a login with the new password ends the test.
 */
package io.itit.yixiang.ui.login;

import static io.itit.yixiang.ui.login.RegisterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code, then log in with the new one. */
public class ForgotPasswordTest extends AppTest {

    @Test
    public void resetWithTheSmsCodeThenTheNewPasswordLogsIn() {
        LoginActivity login = LoginTest.openLogin(startApp());
        // tap is RegisterTest's helper: it clicks, then runs pending main-looper work so the next
        // click is taken.
        tap(login.findViewById(R.id.tv_forget));
        ForgotPwdActivity forgot = follow(login, ForgotPwdActivity.class);
        EditText tel = forgot.findViewById(R.id.et_tel);
        TextView getCode = forgot.findViewById(R.id.get_code);
        tel.setText("13800000002");
        tap(forgot.findViewById(R.id.next));
        // The number is filled but the code is empty, so 下一步 stops at this toast before any code
        // check.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        tap(getCode);
        // The label only takes this form once the countdown runs, and the button stays disabled
        // meanwhile.
        waitUntil("countdown", () -> getCode.getText().toString().startsWith("获取验证码(17"));
        assertFalse(getCode.isEnabled());
        forgot.flag = false; // stop the countdown thread
        ((EditText) forgot.findViewById(R.id.et_code)).setText(server.verifyCode("13800000002"));
        tap(forgot.findViewById(R.id.next));
        Intent[] started = new Intent[1];
        waitUntil("code checked", () -> {
            // Drains the queue of started-for-result intents and keeps the first one aimed at
            // ChangePwdActivity. Intents with no component, such as permission requests, and
            // intents for other screens are dropped. The loop stops at the first match, so later
            // starts stay queued.
            for (ShadowActivity.IntentForResult i; started[0] == null && (i = shadowOf(forgot).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(ChangePwdActivity.class.getName())) started[0] = i.intent;
            }
            return started[0] != null;
        });
        Intent next = started[0];
        assertEquals("13800000002", next.getStringExtra("mobileNo"));
        // Robolectric does not launch the started activity, so it is built from the caught intent,
        // which keeps the mobileNo extra.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) change.findViewById(R.id.et_pwdnew)).setText("newpass1");
        tap(change.findViewById(R.id.next));
        waitUntil("reset", () -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the main looper run work posted up to one second ahead; the isFinishing check below
        // depends on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.isFinishing());
        // Results are not passed between activities here, so the change screen's result code is
        // delivered to the forgot screen's onActivityResult by hand, with null data.
        shadowOf(forgot).receiveResult(next, shadowOf(change).getResultCode(), null);
        assertTrue(forgot.isFinishing());

        // Logging in with the new password is what proves the reset reached the server.
        login("13800000002", "newpass1");
    }
}
