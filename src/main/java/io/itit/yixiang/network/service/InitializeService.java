/*
 * Sets up the message sounds once, on the IntentService worker thread. start builds an intent that
 * carries the private init action, and onHandleIntent acts only on that action, so any other
 * intent sent to this service does nothing.
 */
package io.itit.yixiang.network.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import io.itit.yixiang.utils.SoundPlayUtils;

/**
 * Does the start-up work that need not hold up the first screen: the message sounds.
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT = "io.itit.yixiang.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            SoundPlayUtils.init(getApplicationContext());
        }
    }
}
