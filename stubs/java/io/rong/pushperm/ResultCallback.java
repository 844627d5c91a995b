// Stand-in for RongCloud push permission helper (not served by any registry): in-process replacement.
package io.rong.pushperm;

/** Outcome of RongPushPremissionsCheckHelper's check; the String is the setting concerned. */
public interface ResultCallback {
    enum FailedType { NOT_SUPPORT, START_SETTING_FAILED }

    void onAreadlyOpened(String type);

    /** Return true to stop the helper from showing its guidance dialog. */
    boolean onBeforeShowDialog(String type);

    void onGoToSetting(String type);

    void onFailed(String type, FailedType failedType);
}
