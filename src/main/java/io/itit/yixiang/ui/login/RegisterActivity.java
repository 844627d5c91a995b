/*
 * Runs a registration screen that collects form fields, validates them in a fixed order, and posts
 * them as a string map to a register endpoint, opening a success dialog when the response's
 * errorCode is 0. A separate button requests a verification code for the typed phone and, on
 * success, disables itself while a background thread posts a once-a-second countdown to the UI
 * thread. A car-type picker and an address picker fill the carType and province, city and region
 * ids that the register request sends. The agreement line is built from clickable spans that
 * either toggle the checkbox or open a protocol page in a web view activity. The volatile flag
 * field gates the countdown loop, is set again before each code request and is cleared in
 * onDestroy.
 */
package io.itit.yixiang.ui.login;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.RegisterSuccessDialog;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.AddressPickerUtils;
import io.itit.yixiang.views.ObservableScrollView;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the address picker's listener so that picker selections arrive in
 * onPickAddressSuccess.
 */
public class RegisterActivity extends BaseSupportActivity implements AddressPickerUtils.pickerListener {

    @BindView(R.id.et_username)
    AppCompatEditText mEtUserName;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_otherphone)
    AppCompatEditText mEtOtherPhone;
    @BindView(R.id.tv_getcode)
    TextView getCode;
    @BindView(R.id.et_code)
    AppCompatEditText mEtCode;
    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.tv_cartype)
    TextView mTvCarType;
    @BindView(R.id.et_pwd)
    AppCompatEditText mEtPwd;
    @BindView(R.id.et_newpwd)
    AppCompatEditText mEtPwdNew;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address)
    AppCompatEditText mEtAddress;
    @BindView(R.id.check_xieyi)
    CheckBox mCheckbox;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    /**
     * The order matters: index 0 and 1 are mapped to the two asset pages in showProtocol, so a
     * third entry would open with a null url.
     */
    String[] protocols = new String[]{"《代收代付款项服务协议》", "《确认书》"};
    private RegisterSuccessDialog mDialog;
    private String userName;
    private String name;
    private String code;
    private List<String> mCarTypes;
    private AddressPickerUtils mAddressPicker;
    private String address;
    private String pwdNew;
    private String addressInfo;
    private String pwd;
    private boolean checked;
    /**
     * Defaults to "1", the value the car picker stores for the first entry of mCarTypes, so a user
     * who never opens the picker registers with that type.
     */
    private String carType = "1";
    /**
     * The three ids stay "0" until onPickAddressSuccess replaces them with the picked values.
     */
    private String regionId = "0";
    private String provinceId = "0";
    private String cityId = "0";

    /**
     * Filled by viewCheck from trimmed input and read by registerGo; the code-request branch in
     * onClick uses its own local phone instead.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("注册账号");
        initLeftListener();

        setRegisterView();
        mDialog = new RegisterSuccessDialog(this);

        // Making the scroll view focusable gives focus somewhere to go when the code field gives
        // it up.
        scrollview.setFocusable(true);
        scrollview.setFocusableInTouchMode(true);
        // Any scroll makes the code field non-focusable and hides the keyboard; the touch listener
        // below makes it focusable again.
        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,int oldy) {
                mEtCode.setFocusable(false);
                hideSoftKeyBoard();
            }
        });
        mEtCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEtCode.setFocusable(true);
                        mEtCode.setFocusableInTouchMode(true);
                    }
                });
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // and can take focus.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // List position drives the carType value: position 0 becomes "1" and position 1 becomes
        // "2".
        mCarTypes = new ArrayList<>();
        mCarTypes.add("小车");
        mCarTypes.add("大车");

        mAddressPicker = new AddressPickerUtils(this);
        // Without this listener the picked address and ids would never reach this activity.
        mAddressPicker.setmListener(this);

    }

    @OnClick({R.id.ll_address, R.id.ll_cartype, R.id.tv_register, R.id.tv_getcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cartype:
                showCarPickerView();
                break;
            case R.id.ll_address:
                mAddressPicker.showPickerView();
                break;
            case R.id.tv_getcode:
                // This branch checks the untrimmed text and, like viewCheck, only its length, so
                // an 11-character entry of any kind is sent.
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toasty.info(this, "请输入您要注册的手机号码").show();
                    return;
                }

                if (phone.length()!=11) {
                    Toasty.info(this, "请输入正确的手机号码").show();
                    return;
                }
                // Resets the loop flag, which the previous countdown cleared when it finished, so
                // a new countdown thread can loop.
                flag = true;
                getCode(phone);
                break;
            case R.id.tv_register:
                // viewCheck also stores the trimmed field values that registerGo reads, so it must
                // run first.
                boolean b = viewCheck();
                if (b) {
                    registerGo();
                }

                break;
        }
    }

    private void registerGo() {
        // Shows the loading indicator; onError and onComplete both hide it again.
        showOrHide(true);
        // Every value comes from a field filled by viewCheck or the pickers; the keys are the
        // names the register endpoint receives.
        Map<String, String> options = new HashMap<>();
        options.put("name", name);//维修厂名字
        options.put("mobileNo", phone);
        options.put("verifyCode", code);
        options.put("loginPwd", pwd);
        options.put("carType", carType);
        options.put("provinceId", provinceId);
        options.put("cityId", cityId);
        options.put("regionId", regionId);
        options.put("address", addressInfo);
        options.put("managerPerson", userName);//负责人姓名

        // Both subscribeOn and observeOn use the io scheduler, so these callbacks run off the main
        // thread and every UI change below goes through runOnUiThread.
        RetrofitProvider.getApiInstance().register(options)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity s) {
                        super.onNext(s);
                        // Only errorCode 0 opens the dialog, which is given the phone and password
                        // that were just sent.
                        if (s.errorCode==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.setPhoneView(phone, pwd);
                                    mDialog.show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showOrHide(false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The exception's message is shown as is, so a throwable with no
                                // message produces a toast showing nothing useful.
                                Toasty.info(RegisterActivity.this,e.getMessage()).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }
                });
    }

    private void showCarPickerView() {
        // Hides the keyboard first so it does not cover the picker.
        hideSoftKeyBoard();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected position in mCarTypes; for example, picking the second
                // entry sets carType to "1"+1, that is "2".
                String tx = mCarTypes.get(options1);
                carType=""+(options1+1);
                mTvCarType.setText(tx);
            }
        }).build();

        pvOptions.setPicker(mCarTypes);
        pvOptions.show();
    }

    private boolean viewCheck(){
        // This local flag shadows the field of the same name used by the countdown loop.
        boolean flag=false;
        // Fields are checked in form order; the first failure shows one toast and returns false,
        // so later fields are not read on that pass.
        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(this, "请输入您要注册的手机号码").show();
            return flag;
        }

        if (phone.length()!=11) {
            Toasty.info(this, "请输入正确的手机号码").show();
            return flag;
        }

        code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            Toasty.info(this,"请输入验证码").show();
            return flag;
        }

        name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            Toasty.info(this,"请输入修理厂名称").show();
            return flag;
        }

        userName = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)){
            Toasty.info(this,"请输入负责人姓名").show();
            return flag;
        }

        pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            Toasty.info(this,"请输入密码").show();
            return flag;
        }

        // Bounds are inclusive: 6 and 18 characters pass, 5 or 19 fail, counted after trimming.
        if (pwd.length() < 6 || pwd.length() > 18) {
            Toasty.info(this, "密码长度为6--18位").show();
            return flag;
        }

        pwdNew = mEtPwdNew.getText().toString().trim();
        if (TextUtils.isEmpty(pwdNew)) {
            Toasty.info(this, "请输入密码").show();
            return flag;
        }

        // Both entries were trimmed, so they match even if one had extra leading or trailing
        // spaces.
        if (!pwd.equals(pwdNew)){
            Toasty.info(this,"两次密码输入不一致").show();
            return flag;
        }

        // The area text is set by onPickAddressSuccess, so an empty value means no area has been
        // picked yet.
        address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            Toasty.info(this,"请选择所在区域").show();
            return flag;
        }

        addressInfo = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressInfo)) {
            Toasty.info(this, "请输入详细地址").show();
            return flag;
        }
        checked = mCheckbox.isChecked();
        if (!checked){
            Toasty.info(this,"请勾选阅读协议").show();
            return flag;
        }

        flag = true;
        return flag;


    }

    /**
     * Written on the UI thread and in onDestroy, read by the countdown thread, hence volatile so
     * the loop sees the change.
     */
    volatile boolean flag =true;
    boolean canSendCode=true;
    /**
     * The countdown length in seconds; the loop resets it to 180 when it ends so the next run
     * starts from 180 again.
     */
    int countDown = 180;
    private void getCode(String phone) {
        showOrHide(true);
        // Unlike registerGo, results here are observed on the main thread, so onNext can touch the
        // button directly.
        RetrofitProvider.getApiInstance().queryVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(){
                    @Override
                    public void onNext(BaseEntity baseMessage) {
                        super.onNext(baseMessage);
                        // A non-zero errorCode leaves the button enabled and starts no countdown.
                        if (baseMessage.errorCode != 0) {
                            return;
                        }
                        Logger.d("发送成功");
                        // Disabling the button keeps a second request from starting while a
                        // countdown is running.
                        getCode.setEnabled(false);
                        // count down once a second until the button can be used again
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each pass posts an update that lowers the count and sets the
                                // label, then sleeps one second. Starting at 180, the first label
                                // shows 179. Once the count reaches 0 the UI side restores the
                                // text, re-enables the button, resets the count to 180 and ends
                                // the loop.
                                while (flag) {
                                    try {
                                        runOnUiThread(() -> {
                                            countDown--;
                                            if (countDown <= 0) {
                                                getCode.setText("获取验证码");
                                                getCode.setEnabled(true);
                                                countDown = 180;
                                                flag = false;
                                            } else {
                                                getCode.setText("获取验证码(" + countDown + ")");
                                            }
                                        });

                                        // The sleep runs on the worker thread; only the short
                                        // update blocks above are posted to the UI thread.
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        // An interrupt is only logged; the loop keeps going while
                                        // flag stays true.
                                        e.printStackTrace();
                                    }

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

    private void setRegisterView() {
        // Builds the prefix, then each protocol title, with a separator between titles, into one
        // spannable shown in tv_xieyi.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //单独的样式
        SpannableStringBuilder dotStringBuild = new SpannableStringBuilder("我已阅读并同意");
        ForegroundColorSpan dotSpan = new ForegroundColorSpan(tv_xieyi.getResources().getColor(R.color.color_222222));
        // The range 0 to 7 covers the whole seven-character prefix.
        dotStringBuild.setSpan(dotSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置事件点击
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                boolean checked = mCheckbox.isChecked();
                if (!checked){
                    mCheckbox.setChecked(true);
                }else {
                    mCheckbox.setChecked(false);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字的颜色
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_222222));
            }
        };
        dotStringBuild.setSpan(clickableSpan2, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dotStringBuild);

        for (int i = 0; i < protocols.length; i++) {
            String protocol = protocols[i];
            SpannableStringBuilder protocolStringBuild = new SpannableStringBuilder(protocol);
            //设置事件点击
            final int finalI = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showProtocol(protocol, finalI,protocols.length);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文字的颜色
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.color_3F73F4));
                }
            };
            protocolStringBuild.setSpan(clickableSpan, 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(protocolStringBuild);

            // The separator is added only between entries: with two protocols, one goes after
            // index 0 and none after index 1.
            if (i != protocols.length - 1) {
                SpannableStringBuilder dotStringBuild2 = new SpannableStringBuilder("、");
                ForegroundColorSpan dotSpan2 = new ForegroundColorSpan(tv_xieyi.getResources().getColor(R.color.color_222222));
                dotStringBuild2.setSpan(dotSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(dotStringBuild2);
            }
        }
        tv_xieyi.setText(spannableStringBuilder);
        // LinkMovementMethod is what passes taps on to the ClickableSpan onClick methods; without
        // it the spans would not react.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showProtocol(String protocol, int finalI,int length) {
        Intent intent = new Intent();
        intent.setClass(this, SuperWebviewActivity.class);
        // The current token is appended to the page's query string so the local page receives it.
        String token = MyApplication.getInstance().getToken();
        String url = null;
        if (finalI == 0) {
            url = "file:///android_asset/widget/index.html?tradeName=agreement01&keyId=1"+"&token="+token;
        } else if (finalI == 1) {
            url = "file:///android_asset/widget/index.html?tradeName=agreement02&keyId=1"+"&token="+token;
        }

        // The web view activity reads the page address from the "startUrl" extra.
        intent.putExtra("startUrl", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the countdown thread at its next loop check, at most about one
        // sleep later, so it stops updating views of a destroyed activity.
        flag = false;
        super.onDestroy();
    }

    @Override
    public void onPickAddressSuccess(String address, String provinceId, String cityId, String regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
        mTvAddress.setText(address);
    }
}
