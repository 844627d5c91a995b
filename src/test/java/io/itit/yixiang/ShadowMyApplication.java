package io.itit.yixiang;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric runs the app inside the JVM's own process, whose name is not the package's. On a
 * device the app's main process is named after its package, which is what MyApplication checks
 * before it starts the IM, the services and the activity list.
 */
@Implements(className = "io.itit.yixiang.MyApplication", isInAndroidSdk = false)
public class ShadowMyApplication extends ShadowApplication {

    @Implementation
    protected static String getProcessName(int pid) {
        return BuildConfig.APPLICATION_ID;
    }
}
