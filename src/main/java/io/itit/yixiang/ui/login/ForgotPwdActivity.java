/*
 * First step of password recovery: the user enters an 11-digit phone number, requests an SMS
 * verification code, then submits the code for validation. A successful code request starts a
 * 180-second countdown on the code button. A background thread drives it, posting one UI update
 * per second while the shared volatile flag is true. A successful validation opens
 * ChangePwdActivity for a result, passing the phone number and code, and this screen finishes when
 * that activity returns its result code. Each request shows the progress indicator and hides it on
 * completion or error.
 */
package io.itit.yixiang.ui.login;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgotPwdActivity extends BaseSupportActivity {

    boolean canSendCode = true;
    @BindView(R.id.et_tel)
    AppCompatEditText etTel;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.next)
    TextView next;

    /**
     * Seconds left on the code button; changed only on the UI thread and reset to 180 on reaching
     * zero, so the next request starts a full countdown.
     */
    int countDown = 180 ;

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("忘记密码");
        getCode.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes the countdown thread leave its loop at the next check, so it
        // stops posting updates to this destroyed activity.
        flag = false;
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.get_code, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The number is validated by length alone: empty gives one message, any length
                // other than 11 gives another.
                if (etTel.getText().toString().length() == 0) {
                    Toasty.info(this,"请输入您注册的手机号码!").show();
                } else if (etTel.getText().toString().length() != 11) {
                    Toasty.info(this,"请输入正确的手机号码!").show();
                } else {
                    // Set before the request so the countdown loop started in onNext keeps
                    // running; if the request fails, no thread is started.
                    flag = true;
                    getCode();//获取验证码
                }
                break;
            case R.id.next:
                // Proceeding needs only a non-empty phone field and code; the number's length is
                // not rechecked here, and the validateCode response decides.
                if (etTel.getText().toString().length() == 0) {
                    Toasty.info(this,"请输入您注册的手机号码!").show();
                } else if (etCode.getText().toString().length() == 0) {
                    Toasty.info(this,"请输入验证码!").show();
                } else {
                    codeCheck();
                }
                break;
        }
    }

    /**
     * Shared by the UI thread and the countdown thread; volatile so the loop sees the false
     * written by onDestroy or by the countdown reaching zero.
     */
    volatile boolean flag;

    private void getCode() {
        showOrHide(true);
        RetrofitProvider.getApiInstance().queryVerifyCode(etTel.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseMessage) {
                        super.onNext(baseMessage);
                        // On a nonzero errorCode nothing is shown and the button stays enabled, so
                        // the user can simply tap again.
                        if (baseMessage.errorCode != 0) {
                            return;
                        }
                        Logger.d("发送成功");

                        // Disabled so another request can't start during the countdown; it is
                        // re-enabled only when countDown reaches zero.
                        getCode.setEnabled(false);
                            // 倒计时线程，每秒在主线程刷新按钮文字
                            new Thread(() -> {
                                    while (flag) {
                                        try {
                                            // Decrement and text change run on the UI thread
                                            // because views may only be touched there. Example:
                                            // from 180 the first post shows (179), the 179th shows
                                            // (1), and the 180th hits 0, restores the label,
                                            // enables the button, resets to 180 and clears the
                                            // flag, ending the loop.
                                            runOnUiThread(() -> {
                                                countDown--;
                                                if (countDown <= 0) {
                                                    getCode.setText("获取验证码");
                                                    getCode.setEnabled(true);
                                                    countDown = 180;
                                                    flag = false;
                                                } else {
                                                    getCode.setText("获取验证码" + "(" + countDown + ")");
                                                }
                                            });
                                            // The sleep sets the pace at about one update per
                                            // second; the flag is checked once per iteration, so
                                            // stopping can lag by up to a second.
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                            }).start();

                        canSendCode = false;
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


    /**
     * Request code for launching ChangePwdActivity; onActivityResult must see this value before it
     * finishes the screen.
     */
    private int requestCode = 1001;

    private void codeCheck() {
        showOrHide(true);
        // Both values are trimmed here, and the same trimmed values are forwarded to
        // ChangePwdActivity, so the code sent later matches the one validated.
        RetrofitProvider.getApiInstance().validateCode(etTel.getText().toString().trim(),etCode.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseMessage) {
                        super.onNext(baseMessage);
                        // Only a zero errorCode moves on; otherwise nothing is shown and the user
                        // stays here.
                        if(baseMessage.errorCode == 0){
                            Intent intent = new Intent();
                            intent.setClass(ForgotPwdActivity.this,ChangePwdActivity.class);
                            intent.putExtra("mobileNo",etTel.getText().toString().trim());
                            intent.putExtra("verifyCode",etCode.getText().toString().trim());
                            startActivityForResult(intent,requestCode);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both must match: the request code this screen used and the result code ChangePwdActivity
        // sets after a successful change. Backing out of that screen returns RESULT_CANCELED
        // instead, so this screen stays open.
        if(requestCode == this.requestCode && resultCode == ChangePwdActivity.requestCode){
            finish();
        }
    }
}
