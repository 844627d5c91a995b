/*
 * Tests 扫码签章 on the 我的 tab. Scanner feeds a QR code to the capture screen that the tap started for
 * request 1001. A code that does not name yxqpsign is refused with a toast. One that does opens
 * HdSignActivity with the code's token as intent_id.
 */
package io.itit.yixiang.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.main.me.HdSignActivity;
import io.itit.yixiang.ui.main.me.MeFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Scan the official QR code from 我的 → 扫码签章 (CaptureScanActivity) to open the e-signature. */
public class ScanSignTest extends ScreenTest {

    @Test
    public void scanningTheOfficialCodeOpensTheSignature() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        waitUntil("main", () -> MainActivity.mainFragment != null);
        // Tab 4 holds MeFragment; tab first drains the pending permission-request starts.
        tab(4);
        MeFragment me = fragment(main, MeFragment.class);

        me.getView().findViewById(R.id.tv_sign).performClick();
        Scanner.scan(main, 1001, "name=other&token=t1");
        // String.valueOf turns a missing toast into "null", so the assertion reports a mismatch
        // instead of throwing.
        assertEquals("请扫描亿象汽配官方二维码", String.valueOf(ShadowToast.getTextOfLatestToast()));

        me.getView().findViewById(R.id.tv_sign).performClick();
        Scanner.scan(main, 1001, "name=yxqpsign&token=t2");
        HdSignActivity sign = follow(main, HdSignActivity.class);
        // The token from the scanned text, t2, must reach the signature screen unchanged.
        assertEquals("t2", sign.getIntent().getStringExtra("intent_id"));
    }
}
