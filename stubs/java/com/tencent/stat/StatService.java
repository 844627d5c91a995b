// Stand-in for Tencent MTA analytics (not served by any registry): no-op, analytics are not rebuilt.
package com.tencent.stat;

import android.app.Application;

public class StatService {
    private StatService() {
    }

    /** No-op: page analytics are not collected. */
    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
