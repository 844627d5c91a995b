/*
 * Receives Huawei push callbacks and hands them to the Rong push layer. onToken keeps the last
 * Huawei token in the RongPushAppConfig preferences and forwards a new or first token to
 * PushService as an "HW|token" registration intent. onPushMsg turns the raw payload into a Bundle
 * via PushUtils.decode and rebroadcasts it inside the app's own package. onPushState only logs.
 */
package io.itit.yixiang.network.service.huawei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.utils.PushUtils;
import io.rong.push.common.RLog;
import io.rong.push.rongpush.PushService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Integrate push services to the third party's application
 */
public class MessageReceiver extends PushReceiver {
    private final String TAG = "HMSReceiver";


    /**
     * get the return data when the application applies for token
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        RLog.d(TAG, "get token successful, token = "+ token);
        SharedPreferences sp = context.getSharedPreferences("RongPushAppConfig", context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String pushType = sp.getString("pushType", "");
        // If the stored type is already HW and the token matches, say stored "abc" and received
        // "abc", the method returns before committing or sending, so an unchanged token is
        // registered only once.
        if (pushType.equals("HW")) {
            String oldtoken = sp.getString("token", "");
            if (oldtoken.equals(token)) {
                return;
            } else {
                edit.putString("token", token);
            }
        } else {
            RLog.d(TAG, "write to cache.");
            edit.putString("pushType", "HW");
            edit.putString("token", token);
        }
        // The commit happens before sending so that the early-return check above sees this token
        // on the next call.
        edit.commit();

        RLog.e(TAG, "send to pushService.");
        //将获取的token发送给PushService
        try {
            Intent registrationIntent = new Intent(context, PushService.class);
            registrationIntent.setAction("io.rong.push.intent.action.REGISTRATION_INFO");
            String regInfo = "HW" + "|" + token;
            registrationIntent.putExtra("regInfo", regInfo);
            PushService.enqueueWork(context, registrationIntent);
        } catch (Exception e) {
            // Clearing both keys on failure makes the next onToken call take the write-and-send
            // path again instead of returning early.
            edit.putString("pushType", "");
            edit.putString("token", "");
            edit.commit();
            RLog.e(TAG, "SecurityException. Failed to send token to PushService.");
        }
    }


    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        RLog.d(TAG, "onPushMsg");
        Logger.d("=====myHMS");
        String message = "";
        try {
            message = new String(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RLog.d(TAG, "onPushMsg.message content:" + message);

        Bundle bundle1 = null;
        try {
            // A payload that PushUtils.decode rejects with a JSONException is dropped here and
            // never broadcast.
            bundle1 = PushUtils.decode(message);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        Intent intent = new Intent("io.rong.push.intent.MESSAGE_ARRIVED");
        // Setting the package limits the broadcast to receivers inside this application.
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle1);
        context.sendBroadcast(intent);
        return false;
    }


    @Override
    public void onPushState(Context context, boolean pushState) {
        RLog.e(TAG, "The current push status： " + (pushState ? "Connected" : "Disconnected"));

    }
}
