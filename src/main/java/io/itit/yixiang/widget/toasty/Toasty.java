package io.itit.yixiang.widget.toasty;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts. Each method only builds the Toast; the caller calls show(). The kinds (info,
 * success, normal, warning, error) share one look; error and warning stay up longer.
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, @StringRes int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_LONG);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_LONG);
    }

    /**
     * A null message shows as an empty toast instead of throwing (callers pass server messages
     * that may be missing).
     */
    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message == null ? "" : message, duration);
    }
}
