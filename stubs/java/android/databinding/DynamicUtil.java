// Stand-in for android.databinding.DynamicUtil (missing from the data binding 1.3.1 runtime): null-safe unboxing for binding expressions.
package android.databinding;

public final class DynamicUtil {
    private DynamicUtil() {
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
