/*
 * Starts the app with notifications turned off and checks the main screen's two prompts. The first
 * is a dialog whose positive button opens the app's system details settings. The second is a
 * runtime permission request with code 10086 that includes RECORD_AUDIO; once every permission is
 * denied, no new request follows.
 */
package io.itit.yixiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import io.itit.yixiang.AppTest;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main screen asks for notifications and runtime permissions. */
public class PermissionPromptTest extends AppTest {

    /** The user answers the pending request (Android clears the pending flag before it reports). */
    private static void answer(MainActivity main, String[] perms, int[] results) {
        // Activity refuses a new request while this private flag is set. Clearing it first lets
        // any re-request made inside the callback reach the shadow, which gives the same-request
        // check below its meaning.
        ReflectionHelpers.setField(Activity.class, main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(10086, perms, results);
    }

    @Test
    public void mainScreenOffersNotificationSettingsAndAsksPermissionsOnce() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = startApp();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请允许通知，以免错过新消息", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Other activities may start before the settings screen, so started intents are skipped
        // until the details-settings action appears.
        for (; !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()); settings = shadowOf(app).getNextStartedActivity()) { }
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(10086, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // A result array the same length as the request, with every entry denied.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        answer(main, asked.requestedPermissions, denied);
        assertSame(asked, shadowOf(main).getLastRequestedPermission()); // denied: not asked again
    }
}
