/*
 * Exercises the handwriting signature screen as a scanned code would start it, with the logged-in
 * token as its intent_id. write feeds one stroke of touch events to the pad and idles the main
 * looper past its delay; toast reads the latest toast. The test checks the prompt for writing
 * before signing has started and the prompt for submitting nothing. It then writes two characters,
 * submits, waits for the activity to finish and downloads the uploaded file by the returned id to
 * check its first two bytes.
 */
package io.itit.yixiang.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import io.itit.yixiang.ui.main.ScreenTest;
import io.itit.yixiang.R;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Hand-write a signature on the grid and upload it through the signed client. */
public class HdSignTest extends ScreenTest {

    private static void write(View pad, float x) {
        // Every event shares down time 0; the stroke goes from (x, 20) to (x + 40, 120) over 100
        // ms, ending with an up event at the last point.
        long t = 0;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 40, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 40, 120, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pad takes the character after 0.8 s
    }

    private static String toast() {
        // String.valueOf makes a missing toast the text "null", so a check fails with a readable
        // mismatch.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeAndUploadASignature() throws Exception {
        login();
        Intent scanned = new Intent(app, HdSignActivity.class).putExtra("intent_id", app.getToken());
        HdSignActivity sign = Robolectric.buildActivity(HdSignActivity.class, scanned).setup().get();
        View pad = sign.findViewById(R.id.view_hd_content);
        View action = sign.findViewById(R.id.btn_action);

        // Writing before the action button was tapped only brings up the prompt to tap 去签名.
        write(pad, 30);
        assertEquals("请点击去签名进行签名", toast());
        // The same button changes role: the first click starts signing, the next one submits.
        action.performClick(); // 去签名
        action.performClick(); // 提交 with nothing written
        assertEquals("您还未签名,请确认签名后提交", toast());

        // The offsets 30 and 90 put the two strokes side by side, and each write idles long enough
        // for the pad to take its character on its own.
        write(pad, 30);
        write(pad, 90);
        action.performClick(); // 提交
        waitUntil("uploaded", sign::isFinishing);
        assertEquals("上传成功", toast());
        // The finished activity's result carries the uploaded file's id in keyId, which the
        // download below uses.
        assertEquals(1005, shadowOf(sign).getResultCode());
        String fileId = shadowOf(sign).getResultIntent().getStringExtra("keyId");
        // The file is fetched straight from the server's download endpoint with a plain URL
        // stream, outside the app's own client.
        try (InputStream in = new URL(io.itit.yixiang.network.http.RetrofitProvider.baseUrl
                + "/native/downloadFile?fileId=" + fileId).openStream()) {
            assertTrue(in.read() == 0xFF && in.read() == 0xD8); // the JPEG of the signed page
        }
    }
}
