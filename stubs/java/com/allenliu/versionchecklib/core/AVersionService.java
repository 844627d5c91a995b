// Stand-in for AVersionCheck (not served by any registry): fetches the update JSON and hands it to the subclass.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Started with a {@link VersionParams} in extra {@link #VERSION_PARAMS_KEY}: GETs its request URL on
 * a background thread and, on HTTP success, calls {@link #onResponses} with the body on the main
 * thread. A failed request calls nothing. The service stops itself afterwards.
 */
public abstract class AVersionService extends Service {
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";
    /** The params of the last start. */
    protected VersionParams versionParams;

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final VersionParams params = intent == null ? null : (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        versionParams = params;
        if (params == null || params.getRequestUrl() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(params.getRequestUrl()).get().build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                    response.close();
                } catch (Exception ignored) {
                }
                final String result = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onResponses(AVersionService.this, result);
                        }
                        stopSelf(startId);
                    }
                });
            }
        }, "AVersionService").start();
        return START_NOT_STICKY;
    }

    /**
     * Opens {@link VersionDialogActivity}: title and message, "立即升级" downloads the APK and opens the
     * installer. paramBundle key "isForceUpdate" (boolean) makes the dialog impossible to dismiss.
     */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        Intent intent = new Intent(this, VersionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VersionDialogActivity.EXTRA_URL, downloadUrl);
        intent.putExtra(VersionDialogActivity.EXTRA_TITLE, title);
        intent.putExtra(VersionDialogActivity.EXTRA_MSG, updateMsg);
        intent.putExtra(VersionDialogActivity.EXTRA_FORCE, paramBundle != null && paramBundle.getBoolean("isForceUpdate"));
        startActivity(intent);
    }
}
