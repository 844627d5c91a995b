/*
 * Robolectric test of the signature pad: it draws a stroke and checks the pad reports being
 * touched, then checks that cancel clears that state, then draws again and checks that save writes
 * a PNG under the external storage root.
 */
package io.itit.yixiang.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.me.Tap;
import io.itit.yixiang.widget.SignatureView;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The signature pad (no caller): 取消 clears it, 保存 keeps the picture. */
public class SignNameTest extends ScreenTest {

    /**
     * Synthesizes one down, move, up gesture through (20,20), (120,60) and (200,40) at 0, 40 and
     * 80 ms, so the pad sees a drawn line rather than a single tap.
     */
    private static void stroke(SignatureView pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 200, 40, 0));
    }

    @Test
    public void clearAndSaveTheSignature() {
        SignNameActivity activity = Robolectric.buildActivity(SignNameActivity.class).setup().get();
        SignatureView pad = activity.findViewById(R.id.sign_name);
        stroke(pad);
        assertTrue(pad.getTouched());
        Tap.on(activity.findViewById(R.id.tv_cancle));
        assertFalse(pad.getTouched());

        stroke(pad);
        // The save button is expected to create exactly this file name directly under the external
        // storage directory.
        File picture = new File(Environment.getExternalStorageDirectory(), "yixiangsignname.png");
        Tap.on(activity.findViewById(R.id.tv_save));
        assertTrue(picture.exists());
    }
}
