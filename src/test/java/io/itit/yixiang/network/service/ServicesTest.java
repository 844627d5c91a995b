/*
 * Runs the app's background services as Android would. It takes the start intents the application
 * queued, builds each service with Robolectric and calls its lifecycle methods by hand. One test
 * runs InitializeService until the message sounds load. The other checks that FrontService goes to
 * the foreground with a notification and starts ProtectService, which in turn starts FrontService
 * again.
 */
package io.itit.yixiang.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.ui.WelcomActivity;
import io.itit.yixiang.utils.SoundPlayUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/** FrontService and ProtectService keep each other alive; InitializeService. */
public class ServicesTest extends AppTest {

    /** The next service the application was asked to start, of the given type (others are skipped). */
    static Intent nextStarted(Application app, Class<? extends Service> type) {
        ShadowApplication shadow = shadowOf(app);
        // Each intent taken from the queue is consumed, including those of other types, so the
        // order of nextStarted calls matters. The method returns null once the queue is empty.
        for (Intent i; (i = shadow.getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Runs the InitializeService the application started, as Android would, until the sounds are loaded. */
    private static void runInitializeService(Application app) {
        Intent start = nextStarted(app, InitializeService.class);
        // The static player is cleared so that the wait below sees this load rather than one left
        // over from an earlier test.
        SoundPlayUtils.mSoundPlayer = null;
        // The service is started with flags 0 and start id 1.
        Robolectric.buildService(InitializeService.class, start).create().startCommand(0, 1);
        // The sounds load asynchronously, so the test polls until the player is set.
        waitUntil("sounds loaded", () -> SoundPlayUtils.mSoundPlayer != null);
    }

    @Test
    public void initializeServiceStartedByTheApplicationLoadsTheMessageSounds() {
        runInitializeService(app);
        // Playing a sound only has to run without throwing.
        SoundPlayUtils.play(2);
    }

    @Test
    public void frontServiceRunsInTheForegroundAndStartsItsProtectorWhichStartsItAgain() {
        Intent start = nextStarted(app, FrontService.class);
        assertNotNull("started by the application", start);
        FrontService front = Robolectric.buildService(FrontService.class, start).create().get();
        // START_STICKY asks the system to recreate the service after it is killed.
        assertEquals(Service.START_STICKY, front.onStartCommand(start, 0, 1));

        Notification shown = shadowOf(front).getLastForegroundNotification();
        assertEquals(10086, shadowOf(front).getLastForegroundNotificationId());
        assertEquals("运行中", shadowOf(shown).getContentText().toString());
        // The notification's content intent opens WelcomActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomActivity.class.getName(), tap.getComponent().getClassName());

        // The protector is started asynchronously. peek waits for it without consuming the queued
        // intent that nextStarted takes next.
        waitUntil("protector started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent protect = nextStarted(app, ProtectService.class);
        ProtectService protector = Robolectric.buildService(ProtectService.class, protect).create().get();
        assertEquals(Service.START_STICKY, protector.onStartCommand(protect, 0, 1));
        // ProtectService's start command queues a new start of FrontService.
        assertTrue(nextStarted(app, FrontService.class) != null);
    }
}
