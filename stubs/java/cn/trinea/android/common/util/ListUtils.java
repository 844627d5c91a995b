// Stand-in for Trinea android-common (cn.trinea.android.common.util, not served by any registry): list checks.
package cn.trinea.android.common.util;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** True iff null or of size 0. */
    public static <V> boolean isEmpty(List<V> sourceList) {
        return sourceList == null || sourceList.size() == 0;
    }
}
