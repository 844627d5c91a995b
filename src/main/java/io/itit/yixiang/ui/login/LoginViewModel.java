/*
 * Backs a login screen: the text-change commands store the user name and password and recompute
 * canLogin, which is true only when both are non-empty. The login command checks both fields
 * again, showing an info toast for the first empty one, before passing the credentials to the
 * application's imManager. The other commands open the forgot-password and registration screens
 * from the held activity.
 */
package io.itit.yixiang.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import cn.trinea.android.common.util.StringUtils;

import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.widget.toasty.Toasty;

public class LoginViewModel implements ViewModel {

    private Activity context;
    public String userName;
    public String password;

    public final ObservableField<Boolean> canLogin = new ObservableField<>();

    public LoginViewModel(Activity context) {
        this.context = context;
    }

    /**
     * The user name is checked before the password, so when both are empty only the first toast
     * appears.
     */
    public ReplyCommand login = new ReplyCommand(() -> {
        if (TextUtils.isEmpty(userName)) {
            Toasty.info(context, "请输入您的账号").show();
        } else if (TextUtils.isEmpty(password)) {
            Toasty.info(context, "请输入您的密码").show();
        } else {
            MyApplication.getInstance().imManager.login(context, userName, password);
        }
    });


    public ReplyCommand forget = new ReplyCommand(() -> {
        context.startActivity(new Intent(context, ForgotPwdActivity.class));

    });

    public ReplyCommand register = new ReplyCommand(() -> {
        context.startActivity(new Intent(context, RegisterActivity.class));

    });

    /**
     * Each change stores the new text and then recomputes canLogin, so the flag follows the latest
     * input.
     */
    public ReplyCommand<String> nameChanged = new ReplyCommand<String>(s -> {
        userName = s;
        setCanLogin();
    });
    public ReplyCommand<String> pwdChanged = new ReplyCommand<String>(s -> {
        password = s;
        setCanLogin();
    });

    /**
     * A null field counts as empty here, as it does in the login check.
     */
    private void setCanLogin() {
        if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(password)){
            canLogin.set(true);
        }else {
            canLogin.set(false);
        }
    }

}
