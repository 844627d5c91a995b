// Stand-in for RongCloud Push (not served by any registry): in-process replacement.
package io.rong.push.rongpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.rong.push.common.RLog;

/**
 * Push registration sink. There is no push server, so enqueueWork handles the intent in-process:
 * a REGISTRATION_INFO intent's "regInfo" ("<type>|<token>") is kept as the current registration.
 */
public class PushService extends Service {
    public static final String ACTION_REGISTRATION_INFO = "io.rong.push.intent.action.REGISTRATION_INFO";
    private static volatile String registration;

    public static void enqueueWork(Context context, Intent work) {
        if (ACTION_REGISTRATION_INFO.equals(work.getAction())) {
            registration = work.getStringExtra("regInfo");
            RLog.d("PushService", "registration " + registration);
        }
    }

    /** The last registration passed in ("HW|<token>"), or null. */
    public static String getRegistration() {
        return registration;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
