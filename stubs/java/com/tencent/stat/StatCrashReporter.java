// Stand-in for Tencent MTA crash reporting (not served by any registry): keeps the settings, reports nothing.
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {
    private static StatCrashReporter sInstance;
    private boolean javaCrashHandler;
    private boolean jniNativeCrash;
    private boolean instantReporting;

    private StatCrashReporter() {
    }

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (sInstance == null) {
            sInstance = new StatCrashReporter();
        }
        return sInstance;
    }

    /**
     * This stub only stores the flag: it installs no crash handler and sends no report, unlike
     * MTA.
     */
    public void setJavaCrashHandlerStatus(boolean enable) {
        javaCrashHandler = enable;
    }

    public void setJniNativeCrashStatus(boolean enable) {
        jniNativeCrash = enable;
    }

    public void setEnableInstantReporting(boolean enable) {
        instantReporting = enable;
    }
}
