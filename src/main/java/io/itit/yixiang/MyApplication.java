/*
 * Application object holding process-wide state: the static instance, the IM manager, the
 * open-activity list, the cached login record and the tokens. onCreate stores the instance first,
 * and only in the main process, whose name equals the package name, builds and registers
 * ImManager, starts FrontService and runs initialization; statistics and crash reporting are set
 * up in every process. The getters load LoginInfoNew through ImManager's DAO by the login id in
 * preferences, so they need the main process.
 */
package io.itit.yixiang;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.StringUtils;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.uzmap.pkg.openapi.APICloud;

import io.itit.yixiang.domain.web.LoginInfoNew;
import io.itit.yixiang.im.ImManager;
import io.itit.yixiang.network.service.FrontService;
import io.itit.yixiang.network.service.InitializeService;
import io.itit.yixiang.ui.base.BaseSupportActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static List<BaseSupportActivity> mActivitys;

    /**
     * Set at the start of onCreate, so getInstance returns null before then.
     */
    private static MyApplication myApplication;
    public static ImManager imManager;
    public boolean hasLogin = false;

    public LoginInfoNew loginInfoNew;

    /**
     * Empty means not loaded; getToken retries the DAO on each call while it stays empty.
     */
    private String token = "";

    /**
     * Unlike token, this can become null, and only null makes getRcToken log out.
     */
    private String rcToken = "";

    public String host = "";
    public int port = 9202;

    public MyApplication() {

    }

    /**
     * When the font scale is not 1, the configuration is reset to defaults and applied, so text
     * size ignores the system setting; setToDefaults resets every field, not only fontScale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    /**
     * Loads the token from the login record whose id is stored under Pref.LOGIN_ID; with no
     * record, the empty string is returned and the next call tries again.
     */
    public String getToken() {
        if (StringUtils.isEmpty(token)) {
            LoginInfoNew loginInfoNew = imManager.loginInfoNewDao.load(PreferencesUtils.getLong(this, Consts.Pref.LOGIN_ID));
            if (loginInfoNew != null)
                token = loginInfoNew.token;
        }
        return token;
    }

    /**
     * Falls back to the fixed city string only when there is no login record; otherwise the
     * record's city is returned unchecked.
     */
    public String getAddress(){
        String address = "贵阳";
        LoginInfoNew loginInfoNew = imManager.loginInfoNewDao.load(PreferencesUtils.getLong(this, Consts.Pref.LOGIN_ID));
        if(loginInfoNew == null){
            return address;
        }
        address = loginInfoNew.getAddressCity();
        return address;
    }

    /**
     * Example: from the initial empty value with no login record, rcToken stays empty and no
     * logout happens; after resetRcToken sets null, or when the record's rcToken is null, the user
     * is logged out and null is returned.
     */
    public String getRcToken() {
        if (StringUtils.isEmpty(rcToken)) {
            LoginInfoNew loginInfoNew = imManager.loginInfoNewDao.load(PreferencesUtils.getLong(this, Consts.Pref.LOGIN_ID));
            if (loginInfoNew != null)
                rcToken = loginInfoNew.rcToken;
        }
        //没有融云token时登出
        if (rcToken == null) {
            imManager.logout(true);
        }
        return rcToken;
    }

    public void resetRcToken() {
        rcToken = null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Uses the cached record if present, else loads it; with no record, it logs out and returns
     * -1, which callers must treat as no user.
     */
    public long GetUserInfoId() {
        if (loginInfoNew != null) {
            return loginInfoNew.getUserId();
        }
        loginInfoNew = imManager.loginInfoNewDao.load(PreferencesUtils.getLong(this, Consts.Pref.LOGIN_ID));
        if (loginInfoNew != null) {
            return loginInfoNew.getUserId();
        } else {
            Logger.d("can't GetUserInfoId logout now :" + PreferencesUtils.getLong(this, Consts.Pref.LOGIN_ID));
            imManager.logout(true);
            return -1;
        }
    }

    /**
     * Reads the name from /proc/<pid>/cmdline; trim also strips that file's trailing NUL bytes,
     * since it removes characters at or below a space, letting the name match the package name.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; a null name makes onCreate skip the main-process
        // setup.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;

        String packageName = getApplicationContext().getPackageName();
        String processName = getProcessName(android.os.Process.myPid());

        if (processName != null) {
            // Processes with other names skip this block, so imManager and mActivitys stay null
            // there and FrontService is not started from them.
            if (processName.equals(packageName)) {//UI进程

                imManager = new ImManager(myApplication);
                RxBus.get().register(imManager);
                //启动IM服务
                startService(new Intent(myApplication, FrontService.class));

                //保存启动的activity
                mActivitys = new ArrayList<BaseSupportActivity>();

                InitializeService.start(myApplication);
                APICloud.initialize(myApplication);

            }
        }

        //注册统计服务
        StatService.registerActivityLifecycleCallbacks(this);

        //配置全渠道崩溃捕获工具
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(getApplicationContext());
        //设置java crash收集器状态
        crashReporter.setJavaCrashHandlerStatus(true);
        //设置jni native crash收集状态
        crashReporter.setJniNativeCrashStatus(true);
        //开启crash的立即上报功能
        crashReporter.setEnableInstantReporting(true);

    }

    /**
     * MultiDex is installed before onCreate so classes in secondary dex files can load.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 修改app字体字号不跟随系统变化而变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources reapplies the default configuration before the change is passed on.
        if (newConfig.fontScale != 1) //非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

}
