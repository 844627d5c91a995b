package io.itit.yixiang.ui.main.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;

/**
 * A user's tap on a view. ButterKnife's click debounce is one static flag that a posted runnable
 * turns back on; a test that ended before that post ran leaves it off, so it is set first, and
 * the main looper is idled after the tap.
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
