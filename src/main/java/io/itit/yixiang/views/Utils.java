/*
 * Static helpers for the default display's size in pixels and for converting dp to pixels.
 */
package io.itit.yixiang.views;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public class Utils {

    private Utils() {
    }

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer; 3 dp at
        // density 1.5 is 4.5 px, plus 0.5 is 5.0, which casts to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
