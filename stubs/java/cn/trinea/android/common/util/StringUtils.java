// Stand-in for Trinea android-common (cn.trinea.android.common.util, not served by any registry): string checks.
package cn.trinea.android.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True iff null or of length 0; whitespace is not empty. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
