/*
 * Registers a new garage account: it checks phone validation, requests an SMS code, picks car type
 * and region in wheel picker dialogs, follows an agreement link, fills the form and submits. The
 * helpers tap and pick, used by other tests too, click views and let the main looper run, and work
 * the picker dialog by its view-tree position. The success dialog's login button must finish the
 * register screen and lead the login screen to start MainActivity with the user logged in.
 */
package io.itit.yixiang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.dialog.RegisterSuccessDialog;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register a garage account from the login screen, then log in from the success dialog. */
public class RegisterTest extends AppTest {

    /**
     * Runs main-looper tasks right after each click, so one tap's effects are in place before the
     * test reads views or taps again.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
    }

    /** Chooses the given wheel positions in the picker dialog that is showing and confirms. */
    static void pick(int... values) {
        // Finds views by position only: the content root's child 0 is the picker, its child 1
        // holds the wheels in order, and its child 0 is a bar whose third child is 确定. Any change
        // to that dialog layout breaks this lookup.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // Each value goes straight to setValue on the matching wheel; pick(0, 0, 1) sets the
            // first two wheels to 0 and the third to 1.
            wheel.setValue(values[i]);
        }
        tap(((ViewGroup) picker.getChildAt(0)).getChildAt(2)); // 确定
    }

    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithCodeRegionAndCarTypeThenLogInFromTheSuccessDialog() {
        LoginActivity login = LoginTest.openLogin(startApp());
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity reg = follow(login, RegisterActivity.class);
        TextView getCode = reg.findViewById(R.id.tv_getcode);
        // Ten digits fail the phone check, so the code request stops at the toast below.
        type(reg, R.id.et_phone, "1390000000");
        tap(getCode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_phone, "13900000009");
        tap(getCode);
        // The countdown label proves the code request went through, and the button is disabled
        // while it runs.
        waitUntil("countdown", () -> getCode.getText().toString().startsWith("获取验证码(17"));
        assertFalse(getCode.isEnabled());
        reg.flag = false; // stop the countdown thread

        tap(reg.findViewById(R.id.ll_cartype));
        // Value 1 on the single car-type wheel must read as 大车.
        pick(1);
        assertEquals("大车", ((TextView) reg.findViewById(R.id.tv_cartype)).getText().toString());
        // Regions load asynchronously. Each check taps the address row again until a dialog shows
        // that is not the loading dialog; earlier taps may only bring up LoadingDialog.
        waitUntil("regions", () -> {
            tap(reg.findViewById(R.id.ll_address));
            return ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        });
        // Three wheels give province, city and district, shown joined as one string.
        pick(0, 0, 1);
        assertEquals("贵州省贵阳市云岩区", ((TextView) reg.findViewById(R.id.tv_address)).getText().toString());

        TextView agreements = reg.findViewById(R.id.tv_xieyi);
        ClickableSpan[] links = ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class);
        // The second span opens the agreement in SuperWebviewActivity. Its startUrl must name the
        // agreement and its key.
        links[1].onClick(agreements);
        String url = LoginTest.awaitStart(reg, SuperWebviewActivity.class).getStringExtra("startUrl");
        assertTrue(url, url.contains("tradeName=agreement01&keyId=1"));
        links[0].onClick(agreements); // the lead-in ticks the box

        // Uses the code the test server issued for this number.
        type(reg, R.id.et_code, server.verifyCode("13900000009"));
        type(reg, R.id.et_name, "南明汽修");
        type(reg, R.id.et_username, "李四");
        type(reg, R.id.et_pwd, "qwe123");
        type(reg, R.id.et_newpwd, "qwe123");
        type(reg, R.id.et_address, "花溪大道2号");
        tap(reg.findViewById(R.id.tv_register));
        // Submitting runs asynchronously; success is marked by RegisterSuccessDialog becoming the
        // latest dialog.
        waitUntil("registered", () -> ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("您的账号为：13900000009", ((TextView) done.findViewById(R.id.tv_phone)).getText().toString());

        // Logging in from the dialog must close the register screen and make the login screen
        // start MainActivity.
        done.findViewById(R.id.tv_login).performClick();
        assertTrue(reg.isFinishing());
        LoginTest.awaitStart(login, MainActivity.class);
        assertTrue(app.hasLogin);
    }
}
