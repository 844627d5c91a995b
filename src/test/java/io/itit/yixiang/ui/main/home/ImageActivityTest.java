/*
 * Robolectric tests of the promotion image pages on a 1080 x 1920 screen. A page is built with its
 * index in intent_id, and touches are sent a given distance above the screen's bottom edge. On the
 * first page a touch in the bottom 600 px sets result 1002 and finishes, while a touch higher up
 * does nothing; other pages ignore such touches.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The promotion image pages; the first one's bottom returns 1002 (the 月结 tab). */
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 screen
public class ImageActivityTest extends AppTest {

    /**
     * The index goes in as an int extra.
     */
    private static ImageActivity page(int id) {
        return Robolectric.buildActivity(ImageActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("intent_id", id)).setup().get();
    }

    /**
     * y is measured from the bottom: 100 px from the bottom on a 1920 px screen gives y = 1820;
     * the returned dispatch result is not used by the tests.
     */
    private static boolean touch(ImageActivity page, float fromBottom) {
        float y = page.getResources().getDisplayMetrics().heightPixels - fromBottom;
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, y, 0);
        return page.findViewById(R.id.image).dispatchTouchEvent(down);
    }

    @Test
    public void bottomOfTheFirstPageLeadsToTheMonthlyTab() {
        ImageActivity first = page(0);
        assertEquals("白条月结", ((TextView) first.findViewById(R.id.tv_title)).getText());
        // 640 dp at xxhdpi (×3) is 1920 px, which the bottom distances rely on.
        assertEquals(1920, first.getResources().getDisplayMetrics().heightPixels);
        touch(first, 700); // above the bottom 600 px: nothing
        assertFalse(first.isFinishing());
        touch(first, 100);
        assertEquals(1002, shadowOf(first).getResultCode());
        assertTrue(first.isFinishing());
    }

    @Test
    public void otherPagesOnlyShowTheirImage() {
        assertEquals("关于我们", ((TextView) page(2).findViewById(R.id.tv_title)).getText());
        ImageActivity second = page(1);
        assertEquals("亿象担保", ((TextView) second.findViewById(R.id.tv_title)).getText());
        // The same bottom touch that finishes the first page leaves this one open.
        touch(second, 100);
        assertFalse(second.isFinishing());
    }
}
