package io.itit.yixiang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.im.ImManager;
import io.itit.yixiang.utils.RcCloudUtil;

/**
 * The launcher: with a saved login connects RongCloud (otherwise only the login screen does), then
 * leads straight on to MainActivity, the root activity.
 */
public class WelcomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ImManager.checkLoginStatus())
            RcCloudUtil.getInstance().connect(this, MyApplication.getInstance().getRcToken());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
