// Stand-in for Tencent MTA config (not served by any registry): no remote config, so defaults are returned.
package com.tencent.stat;

public class StatConfig {
    private StatConfig() {
    }

    /** There is no remote configuration: always the default. */
    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }
}
