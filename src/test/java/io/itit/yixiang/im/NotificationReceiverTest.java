/*
 * Sends the reminder broadcast straight to NotificationReceiver and reads back the notification it
 * posts. When a seller id and name are given, the seller id becomes the notification id, the name
 * goes into the text, and a tap opens MainActivity. When only a group target is given, the name is
 * looked up and the id falls back to 0x101.
 */
package io.itit.yixiang.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.ui.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** The "seller may be busy" reminder (no sender in the code: started by its own broadcast). */
public class NotificationReceiverTest extends AppTest {

    private void remind(Intent extras) {
        // setClass makes the broadcast explicit, so only this receiver gets it. Idling the looper
        // runs its onReceive.
        app.sendBroadcast(extras.setClass(app, NotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void reminderNamesTheSellerGivenOrLookedUp() {
        login();
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        remind(new Intent().putExtra("targetId", "RCGROUP_1_601").putExtra("targetName", "黔顺轮胎").putExtra("sellerTargetId", 601));
        // The notification id is the sellerTargetId, 601.
        Notification n = shown.getNotification(601);
        assertEquals("亿象温馨提示", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("黔顺轮胎可能较忙，您可通过拨打电话联系对方", text(n));
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // No name: the group's name gives it; no sellerTargetId: the shared id 0x101.
        remind(new Intent().putExtra("targetId", "RCGROUP_1_602"));
        // The group name comes from a lookup that answers later, so the test waits instead of
        // idling once.
        waitUntil("looked-up reminder", () -> shown.getNotification(0x101) != null);
        assertEquals("安驰刹车可能较忙，您可通过拨打电话联系对方", text(shown.getNotification(0x101)));
    }
}
