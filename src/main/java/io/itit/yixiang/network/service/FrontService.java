package io.itit.yixiang.network.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

import io.itit.yixiang.ui.WelcomActivity;

import java.util.Date;

public class FrontService extends Service {
    private static boolean isRunning = false;
    public static Date lastHeartBeatTime = new Date();
    /**
     * Called by the system when the service is first created.  Do not call this method directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(Build.VERSION.SDK_INT >= 19){
            Intent notificationIntent = new Intent(this, WelcomActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            Notification.Builder builder=new Notification.Builder(this.getApplicationContext());
            builder.setContentTitle("示例应用");
            builder.setSmallIcon(this.getApplicationContext().getApplicationInfo().icon);
            builder.setContentText("运行中");
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(false);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setOngoing(true);
            builder.setContentIntent(pendingIntent);
            Notification notification=builder.build();
            startForeground(10086, notification);
        }else{
            startForeground(10086, new Notification());
        }
    }

    /**
     * Called by the system every time a client starts the service by calling {@link Context#startService(Intent)}.
     * @param intent  The Intent supplied to {@link Context#startService(Intent)}, as given.  This
     *                may be null if the service is being restarted after its process has gone away, and it had previously returned anything
     *                except {@link #START_STICKY_COMPATIBILITY}.
     * @param flags   Additional data about this start request.
     *                Currently either 0, {@link #START_FLAG_REDELIVERY}, or {@link #START_FLAG_RETRY}.
     * @param startId A unique integer representing this specific request to
     *                start.  Use with {@link #stopSelfResult(int)}.
     * @return START_STICKY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if(!isRunning){
            isRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SystemClock.sleep(10000);
                    }catch (Exception e){

                    }
                    isRunning = false;
                    startService(new Intent(FrontService.this, ProtectService.class));
                    System.out.println("FrontService");
                }
            }).start();
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.  The
     * service should clean up any resources it holds (threads, registered
     * receivers, etc) at this point.  Upon return, there will be no more calls
     * in to this Service object and it is effectively dead.  Do not call this method directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("FrontService onDestroy() executed");
    }
}
