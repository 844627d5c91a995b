// Stand-in for AVersionCheck (not served by any registry): the update dialog, APK download and install hand-off.
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

/**
 * Translucent activity holding an AlertDialog. "立即升级" queues the APK with the system
 * DownloadManager (into the app's external Download dir) and opens the package installer once it
 * completes. A forced update keeps the dialog up (no cancel, no back) and shows the download state.
 */
public class VersionDialogActivity extends Activity {
    static final String EXTRA_URL = "downloadUrl";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MSG = "updateMsg";
    static final String EXTRA_FORCE = "isForceUpdate";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_URL);
        final boolean force = getIntent().getBooleanExtra(EXTRA_FORCE, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(EXTRA_MSG))
                .setCancelable(!force)
                .setPositiveButton("立即升级", null)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean started = download(getApplicationContext(), url);
                if (force && started) {
                    dialog.setMessage("正在下载新版本，完成后将自动安装…");
                    v.setEnabled(false);
                } else if (!force) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    private static boolean download(final Context app, String url) {
        try {
            final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setMimeType(APK_MIME)
                    .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "update_" + System.currentTimeMillis() + ".apk")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final long id = dm.enqueue(request);
            BroadcastReceiver done = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                        return;
                    }
                    app.unregisterReceiver(this);
                    Uri apk = dm.getUriForDownloadedFile(id);
                    if (apk != null) {
                        Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_MIME)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        app.startActivity(install);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(done, filter, Context.RECEIVER_EXPORTED);
            } else {
                app.registerReceiver(done, filter);
            }
            Toast.makeText(app, "开始下载新版本", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
