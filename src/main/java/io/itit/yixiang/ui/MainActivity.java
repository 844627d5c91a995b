/*
 * Hosts the app's root MainFragment and reacts to app-wide events around it. onCreate loads or
 * reuses the root fragment and registers with RxBus for the TOAST and LOG_OUT tags. It then
 * requests runtime permissions, schedules a delayed login check and database cleanup, and installs
 * a RongIM connection listener that shows a no-network dialog or resets the session. Session
 * resets in LogoutToLogin, isLogin and result code 111 swap in a fresh MainFragment and store it
 * in the static mainFragment field. onActivityResult also parses scanned codes and opens
 * HdSignActivity.
 */
package io.itit.yixiang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatConfig;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.WelcomRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.MainFragment;
import io.itit.yixiang.ui.main.me.HdSignActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.NotificationsSettingUtils;
import io.itit.yixiang.utils.SQLiteUtils;
import io.itit.yixiang.utils.SystemUtil;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.pushperm.ResultCallback;
import io.rong.pushperm.RongPushPremissionsCheckHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends SupportActivity {


    /**
     * Static and public, and reassigned each time the root fragment is replaced, so a reference
     * read earlier may no longer be the displayed root.
     */
    public static MainFragment mainFragment;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed, so tearing down an older instance does not erase a newer one.
     */
    public static MainActivity instance;
    /**
     * Created once in rongStatus. netDialogDismiss and the NETWORK_UNAVAILABLE case assume it is
     * non-null, so rongStatus must run before the connection listener can fire.
     */
    private AlertDialog netDialog;
    /**
     * Counts CONNECTING events. It is reset when a connection succeeds and by LogoutToLogin.
     */
    private int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the root fragment, so it is reused
        // instead of loading a second root.
        if (findFragment(MainFragment.class) == null) {
            mainFragment = new MainFragment();
            loadRootFragment(R.id.fl_container, mainFragment, true, false);
        } else {
            mainFragment = findFragment(MainFragment.class);
        }
        // Registration lets the toast and logout subscriber methods receive events; onDestroy
        // unregisters.
        RxBus.get().register(this);
        ImmersionBar.with(this).init();
        instance = this;
        initPermission();
        updateAndDeleteSql();
        rongStatus();
        setRongPermissions();
    }

    /**
     * Builds the no-network dialog first, whose Settings button opens wireless settings and whose
     * Close button dismisses it. It then registers the global RongIM connection listener that
     * drives the dialog and the forced-logout paths.
     */
    private void rongStatus() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("当前网络不可用,请检查您的网络连接")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        startActivity(intent);

                    }
                }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        netDialog = builder.create();
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED:
                        count = 0;
                        netDialogDismiss();
                        break;
                    case DISCONNECTED:
                        netDialogDismiss();
                         break;
                    // Worked trace: count starts at 0, and the first two CONNECTING events without
                    // a CONNECTED between them raise it to 1 and then 2. The third finds count >=
                    // 2, logs out (which resets count to 0) and then increments it to 1.
                    case CONNECTING:
                        netDialogDismiss();
                        if (count >= 2 ) {
                            Toasty.info(getApplicationContext(),"已断开连接，请重新登录").show();
                            LogoutToLogin();
                        }
                        count ++;
                        break;
                    case NETWORK_UNAVAILABLE:
                        // Avoids showing the dialog on a finishing activity or showing it twice;
                        // any exception from show is swallowed.
                        if (!isFinishing() && !netDialog.isShowing()) {
                            try {
                                netDialog.show();
                            }catch (Exception e){

                            }
                        }
                        //网络不可用
                        break;
                    // Logs out at once, without going through the retry counter.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        //在其他设备登陆
                        netDialogDismiss();
                        LogoutToLogin();
                        Toasty.info(getApplicationContext(),"账户在其他设备登录").show();
                        break;
                }
            }
        });
    }

    /**
     * Resets the retry counter and logs out of IM with argument false. It then clears
     * RongUserInfoManager's user cache by looking up clearUserInfoCache reflectively and making it
     * accessible. Reflection failures are ignored, so the root is still replaced with a fresh
     * MainFragment.
     */
    private void LogoutToLogin() {
        count = 0;
        MyApplication.getInstance().imManager.logout(false);
        try {
            Method privateStringMethod = RongUserInfoManager.class.getDeclaredMethod("clearUserInfoCache");
            privateStringMethod.setAccessible(true);
            privateStringMethod.invoke(RongUserInfoManager.getInstance());
        }catch (Exception e){

        }
        MainActivity.mainFragment = new MainFragment();
        replaceFragment(MainActivity.mainFragment, true);
    }

    /**
     * Dismisses only when the activity is not finishing and the dialog is showing; any exception
     * is swallowed.
     */
    private void netDialogDismiss() {
        if (!isFinishing())
            try {
                if (netDialog.isShowing()) {
                    netDialog.dismiss();
                }
            }catch (Exception e){
            }
    }

    /**
     * Defers work by 100 ms on the Handler's thread (the main thread, since onCreate creates it).
     * It runs the server login check only when a token is stored, then the app update check, then
     * deletes all SQLiteUtils records if that helper exists.
     */
    private void updateAndDeleteSql() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    isLogin();
                }
                CommonUtil.updateApp(MainActivity.this, false);
                if(SQLiteUtils.getInstance() != null)
                    SQLiteUtils.getInstance().deleteAll();
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sends app and device details (id, name, version, OS, device id, model, brand, operator,
     * connection type) to the isLogin endpoint. The request runs on the io scheduler and the
     * response is handled on the main thread.
     */
    public void isLogin() {
        Map<String, String> options = new HashMap<>();
        options.put("appId", "io.itit.yixiang");
        options.put("appName", getResources().getString(R.string.app_name_buyer));
        options.put("appVersion", SystemUtil.packageName(this));
        options.put("systemType", "android");
        options.put("systemVersion", SystemUtil.getSystemVersion());
        options.put("deviceId", SystemUtil.getIMEI(this));
        options.put("deviceModel", SystemUtil.getSystemModel());
        options.put("deviceName", SystemUtil.getDeviceBrand());
        options.put("operator", SystemUtil.getOperators(this));
        options.put("connectionType", SystemUtil.getNetWorkStatus(this));
        RetrofitProvider.getApiInstance().isLogin(options)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<WelcomRespEntity>() {
                    @Override
                    public void onNext(WelcomRespEntity response) {
                        super.onNext(response);
                        // Only a data value of "1" ends the session. It logs out, replaces the
                        // root and clears the user cache like LogoutToLogin, but leaves the retry
                        // counter untouched.
                        if (response.data.equals("1")) {
                            MyApplication.getInstance().imManager.logout(false);
                            mainFragment = new MainFragment();
                            replaceFragment(MainActivity.mainFragment, true);
                            try {
                                Method privateStringMethod = RongUserInfoManager.class.getDeclaredMethod("clearUserInfoCache");
                                privateStringMethod.setAccessible(true);
                                privateStringMethod.invoke(RongUserInfoManager.getInstance());
                            }catch (Exception e){

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e("===error===" + "MainFragment");
                    }
                });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            RongIM.setConnectionStatusListener(null);
        }
        ImmersionBar.with(this).destroy();
        RxBus.get().unregister(this);
    }
    @Override
    public void finish() {
        // Finishing MainActivity first finishes every activity tracked in
        // MyApplication.mActivitys.
        for (int i = 0; i < MyApplication.mActivitys.size(); i++) {
            MyApplication.mActivitys.get(i).finish();
        }
        super.finish();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each time the main screen resumes, all notifications this app has posted are cleared.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
    /**
     * RxBus handler for the TOAST tag, delivered on the main thread; display failures are ignored.
     */
    @Subscribe(tags = {@Tag("TOAST")}, thread = EventThread.MAIN_THREAD)
    public void toast(String message) {
        try {
            Toasty.info(this, message).show();
        }catch (Exception e){

        }
    }

    /**
     * Handler for LOG_OUT: starts LoginActivity in a new, cleared task, which removes the existing
     * task; the needToast argument is not read.
     */
    @Subscribe(tags = {@Tag("LOG_OUT")}, thread = EventThread.MAIN_THREAD)
    public void logout(Boolean needToast) {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 rebuilds the root fragment; result code 1002 switches the bottom bar to
        // position 3 when a root exists.
        if (resultCode == 111) {
            mainFragment = new MainFragment();
            replaceFragment(mainFragment, true);
        }
        if (resultCode == 1002 && mainFragment != null) {
            mainFragment.setBottomBarPosition(3);
        }

        // Scan result for request 1001. It must be '&'-separated "key=value" segments, e.g.
        // "name=yxqpsign&token=abc" opens HdSignActivity with intent_id "abc". Any segment
        // that neither starts with "name" nor contains "token" rejects the whole code. A later
        // matching segment overwrites an earlier one.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String resultData = data.getStringExtra("result");
            String[] jsonData = resultData.split("&");
            // A code with fewer than two segments, e.g. "name=yxqpsign" alone, is rejected before
            // parsing.
            if (jsonData.length < 2) {
                Toasty.info(this, "请扫描亿象汽配官方二维码").show();
                return;
            }

            String name = "";
            String token = "";
            if (jsonData.length >= 2) {
                for (int i = 0; i < jsonData.length; i++) {
                    String jsonObj = jsonData[i];
                    if (jsonObj.startsWith("name")) {
                        // split("=") keeps only the text between the first and second '='.
                        // "token=" splits into a single element and leaves the value empty, which
                        // is rejected below.
                        String[] ArrayData = jsonObj.split("=");
                        if (ArrayData.length >= 2) {
                            name = ArrayData[1];
                        }
                    } else if (jsonObj.contains("token")) {
                        String[] ArrayData = jsonObj.split("=");
                        if (ArrayData.length >= 2) {
                            token = ArrayData[1];
                        }
                    } else {
                        Toasty.info(this, "请扫描亿象汽配官方二维码").show();
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(name)) {
                Toasty.info(this, "请扫描亿象汽配官方二维码").show();

                return;
            } else {
                // The name must match exactly; an empty name was already rejected above.
                if (!name.equals("yxqpsign")) {
                    Toasty.info(this, "请扫描亿象汽配官方二维码").show();
                    return;
                }
            }
            if (TextUtils.isEmpty(token)) {
                Toasty.info(this, "请扫描亿象汽配官方二维码").show();
                return;
            }
            // The token is handed to HdSignActivity as the intent_id extra.
            Intent intent = new Intent();
            intent.putExtra("intent_id", token);
            intent.setClass(this, HdSignActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean refresh = intent.getBooleanExtra("REFRESH", false);
            if (refresh) {

            }
        }
    }


    /**
     * Acts only when the StatConfig custom property check_notification_eanble is "1". If
     * notifications are then disabled, a dialog offers to open the notification settings.
     */
    private void checkNotificationEnable() {
        String checkNotificationEnable = StatConfig.getCustomProperty("check_notification_eanble", "0");
        if ("1".equals(checkNotificationEnable)) {
            if (!NotificationsSettingUtils.isNotificationEnabled(this)) {
                new MaterialDialog.Builder(this)
                        .content("请先开启显示通知,否则可能收不到信息提醒.")
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive((dialog, which) -> NotificationsSettingUtils.gotoNotificationEnable(this))
                        .show();
            }
        }

    }

    /**
     * When any of the listed permissions is missing, requests them all with request code 10086 and
     * returns false. Returns true only when every permission is already granted.
     */
    private boolean initPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有录音权限、照相权限、存储权限，现在去申请
            EasyPermissions.requestPermissions(this, "聊天需要申请录音、拍照、存储等权限，请同意以下权限，否则无法正常使用聊天功能。",
                    10086, perms);
            return false;
        }
        return true;
    }

    /**
     * Has the RongIM push-permission helper check push permissions and possibly show its dialog;
     * every callback only logs.
     */
    private void setRongPermissions(){
        RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(this, new ResultCallback() {
            @Override
            public void onAreadlyOpened(String s) {
                Logger.e( "===onAreadlyOpened:"+s);
            }

            @Override
            public boolean onBeforeShowDialog(String s) {
                Logger.e("===onBeforeShowDialog:"+s);
               return false;
            }

            @Override
            public void onGoToSetting(String s) {
                Logger.e("===onGoToSetting:"+s);
            }

            @Override
            public void onFailed(String s, FailedType failedType) {
                Logger.e("===onFailed:"+s+","+failedType);
            }
        });

    }
}
