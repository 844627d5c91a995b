/*
 * Final step of password recovery: takes the phone number and verification code passed in by the
 * previous screen, checks the two typed passwords, and submits them through the forgetPwd API. On
 * a zero errorCode it shows the success message, waits one second, then sets result code 1002 and
 * finishes. ForgotPwdActivity checks for that result to close itself as well. The progress
 * indicator is shown before the request and hidden on completion or error.
 */
package io.itit.yixiang.ui.login;

import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseSupportActivity {
    @BindView(R.id.et_pwd)
    AppCompatEditText et_pwd;
    @BindView(R.id.et_pwdnew)
    AppCompatEditText et_pwdnew;

    /**
     * Both are read from intent extras in initData and sent unchanged with the new password;
     * either is null if its extra was absent.
     */
    private String mobileNo;
    private String verifyCode;

    /**
     * This is passed to setResult as the result code, not used as a request code;
     * ForgotPwdActivity compares the returned result against this same field to decide whether to
     * finish.
     */
    public static int requestCode = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("忘记密码");
    }

    @Override
    protected void initData() {
        super.initData();
        mobileNo = getIntent().getStringExtra("mobileNo");
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @OnClick({R.id.next})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                changePwd();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: first field
     * empty, first field outside 6 to 18 chars (5 or 19 fail, 6 and 18 pass), second field empty,
     * then mismatch. Nothing is trimmed, so spaces count toward the length.
     */
    private void changePwd() {
        final String pwd = et_pwd.getText().toString();
        final String pwdnew = et_pwdnew.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            Toasty.info(this, "请输入新密码").show();
            return;
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            Toasty.info(this, "密码长度为6--18位").show();
            return;
        } else if (TextUtils.isEmpty(pwdnew)) {
            Toasty.info(this, "请输入新密码").show();
            return;
        } else if (!pwdnew.equals(pwd)) {
            Toasty.info(this, "两次密码输入不一致，请检查后重新输入").show();
            return;
        }

        // Shown only once validation passes; the subscriber's onComplete or onError hides it
        // again.
        showOrHide(true);

        Map<String, String> options = new HashMap<>();
        options.put("mobileNo", mobileNo);
        options.put("verifyCode", verifyCode);
        options.put("newPwd", pwd);

        RetrofitProvider.getApiInstance().forgetPwd(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseMessage) {
                        super.onNext(baseMessage);
                        // A nonzero errorCode means the change was rejected; its message is shown
                        // and the screen stays open so the user can retry.
                        if (baseMessage.errorCode != 0) {
                            Toasty.info(getApplicationContext(), baseMessage.message).show();
                        } else {
                            Toasty.success(getApplicationContext(), baseMessage.message).show();
                            // The one-second delay lets the success toast be seen before the
                            // screen closes; the Handler uses the main looper because observeOn
                            // delivers onNext on the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(requestCode);
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showOrHide(false);
                    }
                });

    }
}
