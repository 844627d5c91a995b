// Stand-in for RongCloud push permission helper (not served by any registry): in-process replacement.
package io.rong.pushperm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/** Checks that notifications are allowed and, if not, offers to open the app's settings. */
public class RongPushPremissionsCheckHelper {
    private static final String NOTIFICATION = "notification";

    public static void checkPermissionsAndShowDialog(final Context context, final ResultCallback callback) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (callback != null) callback.onAreadlyOpened(NOTIFICATION);
            return;
        }
        if (callback != null && callback.onBeforeShowDialog(NOTIFICATION)) return;
        new AlertDialog.Builder(context).setMessage("请允许通知，以免错过新消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, w) -> {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(i);
                        if (callback != null) callback.onGoToSetting(NOTIFICATION);
                    } catch (RuntimeException e) {
                        if (callback != null) callback.onFailed(NOTIFICATION, ResultCallback.FailedType.START_SETTING_FAILED);
                    }
                }).show();
    }
}
