/*
 * Login screen bound to LoginViewModel through data binding, with ButterKnife views for the
 * account, password, save checkbox and back arrow. On creation it registers with RxBus and
 * restores the saved account. Depending on the stored flag it also restores the saved password,
 * and it asks for the phone-state permission. RxBus events tagged SHOW_LOADING, LoginSuccess and
 * LoginFailed drive the loading dialog, the IM connection and a log line. Back, by key or arrow,
 * either finishes this screen or restarts MainActivity as a fresh task.
 */
package io.itit.yixiang.ui.login;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.im.ImManager;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.utils.RcCloudUtil;
import io.rong.imkit.userInfoCache.RongUserInfoManager;

import java.lang.reflect.Method;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends SwipeBackActivity {
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_save)
    CheckBox rb_save;
    /**
     * Created lazily on the first SHOW_LOADING true event and dropped on false or in onDestroy, so
     * at most one dialog exists at a time.
     */
    public LoadingDialog loadingDialog;

    LoginViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("LoginActivity onCreate!");
        vm=new LoginViewModel(this);
        ViewDataBinding binding= DataBindingUtil.setContentView(this,R.layout.activity_login);
        // 1 是布局中视图模型变量的绑定 id
        binding.setVariable(1,vm);

        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only
        // receive events while this activity is alive.
        RxBus.get().register(this);

        // When ImManager reports an existing login, the IM connection starts at once with the
        // stored token rather than waiting for LoginSuccess.
        if(ImManager.checkLoginStatus())
            RcCloudUtil.getInstance().connect(this, MyApplication.getInstance().getRcToken());
        // Binding after setContentView lets the ButterKnife fields find views inside the
        // data-bound layout before the toolbar and fields are used below.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        ImmersionBar.setTitleBar(this, toolbar);

        // The view model's name and password are set alongside the fields so both start from the
        // same restored values.
        vm.nameChanged.execute(PreferencesUtils.getString(this, "login_name", ""));
        et_account.setText(PreferencesUtils.getString(this, "login_name", ""));
        et_password.setText(PreferencesUtils.getString(this, "login_pwd", ""));

        // A true login_rember means the password is not kept: the box is unchecked and both the
        // field and the view model get an empty password. Otherwise the saved password is restored
        // and the box checked.
        if(PreferencesUtils.getBoolean(this,"login_rember")){
            rb_save.setChecked(false);
            et_password.setText("");
            vm.pwdChanged.execute("");
        }else {
            rb_save.setChecked(true);
            et_password.setText(PreferencesUtils.getString(this, "login_pwd", ""));
            vm.pwdChanged.execute(PreferencesUtils.getString(this, "login_pwd", ""));
        }
        setRadioBtnChecked();
        initPermission();

        // Same decision as the back key in onKeyDown.
        img_left.setOnClickListener(view -> {

            if (MainActivity.instance != null) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                // If the intent resolves, this screen simply finishes and the screen beneath takes
                // over; if it doesn't resolve, or no MainActivity instance exists, loginMain
                // starts MainActivity afresh.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    loginMain();
                } else {
                    finish();
                }
            } else {
                loginMain();
            }

        });
    }

    /**
     * Clears RongUserInfoManager's cache by reflectively calling its declared clearUserInfoCache
     * method on a background thread. It then starts MainActivity at once without waiting for that
     * call. Any exception from the reflective call is swallowed, so navigation proceeds
     * regardless.
     */
    private void loginMain() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取方法名为clearUserInfoCache的方法信息
                    Method privateStringMethod =RongUserInfoManager.class.getDeclaredMethod("clearUserInfoCache");
                    //设置方法访问权限为允许调用
                    privateStringMethod.setAccessible(true);
                    //让方法开始执行，参数为类的实例对象
                    privateStringMethod.invoke(RongUserInfoManager.getInstance());
                } catch (Exception e) {

                }
            }
        }).start();
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("REFRESH", true);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // so MainActivity becomes the new root with REFRESH set to true.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN and returning true consumes the back key, so the default
        // finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (MainActivity.instance != null) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                if (intent.resolveActivity(getPackageManager()) == null) {
                    loginMain();
                } else {
                    finish();
                }
            } else {
                loginMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setRadioBtnChecked() {
        // The stored flag is inverted: a checked box writes login_rember false and an unchecked
        // one writes true, which matches how onCreate reads it. The setChecked calls repeat the
        // state the click already set.
        rb_save.setOnClickListener(view -> {
            boolean isChecked = rb_save.isChecked();
            if (isChecked) {
                rb_save.setChecked(true);
                PreferencesUtils.putBoolean(LoginActivity.this, "login_rember", false);
            } else {
                rb_save.setChecked(false);
                PreferencesUtils.putBoolean(LoginActivity.this, "login_rember", true);
            }
        });
    }

    /**
     * 申请用户授权
     */
    private boolean initPermission() {
        // When READ_PHONE_STATE is missing it starts a request with code 10086 and returns false;
        // onCreate does not use the returned value.
        String perms[] = {Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "登录需要获取您的手机型号，请允许获取权限", 10086, perms);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        RxBus.get().unregister(this);
        ImmersionBar.with(this).destroy();
    }

    @Subscribe(tags = { @Tag("LoginFailed") }, thread = EventThread.MAIN_THREAD)
    public void loginFailed(String text) {
        Logger.e("登录失败!");
    }

    @Subscribe(tags = { @Tag("SHOW_LOADING") }, thread = EventThread.MAIN_THREAD)
    public void showLoading(Boolean show) {
        // true shows the dialog, creating one if needed; false dismisses and drops it, and false
        // with no dialog does nothing. A null Boolean would throw when unboxed.
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Subscribe(tags = { @Tag("LoginSuccess") }, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(String text) {
        // Connects to the IM service with whatever token MyApplication holds at this moment; the
        // event's text is not used.
        RcCloudUtil.getInstance().connect(this, MyApplication.getInstance().getRcToken());
    }
}
