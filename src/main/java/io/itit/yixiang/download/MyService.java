/*
 * Version-check service that reads the update server's response, compares its versionCode with the
 * installed app's, and either opens an update dialog or, for a check the user asked for, shows a
 * no-update toast. onResponses drives the flow and calls getCurrentVersionCode for the local side.
 */
package io.itit.yixiang.download;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.allenliu.versionchecklib.core.AVersionService;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.R;
import io.itit.yixiang.widget.toasty.Toasty;

import org.json.JSONObject;

public class MyService extends AVersionService {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            int versionCode = getCurrentVersionCode();
            // Missing keys or malformed JSON throw JSONException, which the catch below swallows,
            // so neither a dialog nor a toast appears.
            JSONObject obj = new JSONObject(response);
            String apkUrl = obj.getString("url");
            String updateMessage = obj.getString("updateMessage");
            Boolean isForceUpdate = obj.getBoolean("forceUpdate");
            if (isForceUpdate == null) isForceUpdate = true;
            int apkCode = obj.getInt("versionCode");
            Logger.d("检测版本" + apkCode);
            // Only a strictly higher server code opens the dialog. With installed 12, server 12
            // shows the toast (only to a check the user asked for) and server 13 shows the dialog.
            if (apkCode > versionCode) {
                Bundle bundle = new Bundle();
                // The force flag travels to the dialog inside this bundle under the key
                // isForceUpdate.
                bundle.putBoolean("isForceUpdate", isForceUpdate);
                showVersionDialog(apkUrl, "亿象汽配城版本升级", updateMessage, bundle);
            } else if (versionParams.isManual()) {
                Toasty.info(getBaseContext(), R.string.there_no_new_version).show();
            }
        } catch (Exception ignored) {

        }

    }

    public int getCurrentVersionCode() {
        // Stays 0 when the package lookup fails, so any server versionCode of 1 or more then opens
        // the dialog.
        int code = 0;
        try {
            PackageInfo packageInfo = getBaseContext().getPackageManager()
                    .getPackageInfo(getBaseContext().getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return code;
    }
}
