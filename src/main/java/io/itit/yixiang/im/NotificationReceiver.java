/*
 * Turns a broadcast into a system notification telling the user that the chat partner may be busy
 * and can be reached by phone. If the intent carries a targetName, that name is used at once.
 * Otherwise the group is looked up over the network by targetId, and a name is cut from its group
 * name. The sellerTargetId extra chooses the notification id, so a repeat broadcast for the same
 * seller replaces that seller's earlier notification instead of adding another.
 */
package io.itit.yixiang.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.resp.RcGroupInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.rcim.RcGroupInfoBean;
import io.itit.yixiang.ui.MainActivity;
import io.reactivex.schedulers.Schedulers;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        nodiftication(context, intent);
    }

    private void nodiftication(Context context, Intent intent) {
        String mTargetId = intent.getStringExtra("targetId");
        String targetName = intent.getStringExtra("targetName");
        // A missing extra gives 0, which setNotification maps to the shared fallback id.
        int sellerTargetId = intent.getIntExtra("sellerTargetId", 0);
        getuserInfo(context, mTargetId, targetName, sellerTargetId);
    }

    private void getuserInfo(final Context context, final String mTargetId, String targetName, int sellerTargetId) {
        // A null or empty name sends the request to the network lookup instead.
        if (!TextUtils.isEmpty(targetName)) {
            setNotification(context, targetName, sellerTargetId);
        } else {
            getUserInfo(context, mTargetId, sellerTargetId);
        }
    }

    private void getUserInfo(final Context context, String mTargetId, final int sellerTargetId) {
        // There is no observeOn here, so onNext and onError run on the I/O worker thread.
        RetrofitProvider.getApiInstance().chatGroupInfo(mTargetId).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                    @Override
                    public void onNext(RcGroupInfoRespEntity data) {
                        RcGroupInfoBean groupInfo = data.data;
                        // If the group, its id or its name is null, no notification is posted at
                        // all.
                        if (groupInfo != null && groupInfo.groupId != null && groupInfo.groupName != null) {
                            String mTargetId = groupInfo.groupName;
                            String mYxTargetId = "";
                            // the display name is the third "_"-separated part of the group name
                            String[] splited = mTargetId.split("_");
                            // Example: "x_y_Li" gives "Li". "x_y_" splits to only two parts
                            // because trailing empty strings are dropped, and "x_y__z" gives an
                            // empty third part. Both of those fall back to "对方".
                            if (splited != null && splited.length >= 3) {
                                try {
                                    mYxTargetId = splited[2];
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (TextUtils.isEmpty(mYxTargetId)) {
                                mYxTargetId = "对方";
                            }
                            setNotification(context, mYxTargetId, sellerTargetId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the generic name is shown, and id 0 maps to the shared id
                        // 0x101 whatever the seller id was.
                        setNotification(context, "对方", 0);
                    }
                });
    }

    private void setNotification(Context context, String mTargetId, int sellerTargetId) {
        NotificationManager
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle("亿象温馨提示");
        builder.setContentText(mTargetId + "可能较忙，您可通过拨打电话联系对方");
        // DEFAULT_ALL turns on the default sound, vibration and lights. Auto-cancel removes the
        // notification when it is tapped, and tapping opens MainActivity.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentIntent(PendingIntent.getActivity(context, 0x102, new Intent(context, MainActivity.class), 0));
        Notification notification = builder.build();
        // A non-zero seller id becomes the notification id, so each seller keeps one replaceable
        // notification, while 0 falls back to 0x101, which is shared by every unidentified sender.
        notificationManager.notify(sellerTargetId == 0 ? 0x101 : sellerTargetId, notification);
    }

}
