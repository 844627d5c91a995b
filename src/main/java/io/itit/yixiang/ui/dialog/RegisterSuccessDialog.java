/*
 * Shows a non-cancelable dialog after registration that displays the new account's phone. Its
 * login button signs in through the application's imManager with the stored phone and password,
 * then closes the dialog and finishes the hosting Activity. setPhoneView must run before the
 * dialog is first shown, because init reads phone and pwd only once.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.views.Utils;

public class RegisterSuccessDialog extends Dialog {

    private View view;
    private Context mcontext;
    private String phone, pwd;
    private TextView tv_phone;

    public RegisterSuccessDialog(Context context) {
        super(context);
        this.mcontext = context;
    }

    public RegisterSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_register_success, null);
        setContentView(view);
        init();
    }

    private void init() {
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lLayout_bg.getLayoutParams();
        layoutParams.width = (int) (Utils.getWindowWidth((Activity) mcontext) * 0.85); // 屏幕宽度
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        lLayout_bg.setLayoutParams(layoutParams);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        // If setPhoneView was not called first, string concatenation renders the null phone as the
        // text null.
        tv_phone.setText("您的账号为：" + phone);

        String info = "您可以马上登录去采购配件了，还可以激活<font color='#3f73f4'>月结神奇【亿象白条】</font>，享受先采购后付款的优惠。";
        // Html.fromHtml turns the font tag into a coloured span, so part of the sentence is
        // highlighted.
        tv_info.setText(Html.fromHtml(info));


        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity both for login and for finish(), so the dialog
                // must be built from an Activity.
                MyApplication.getInstance().imManager.login((Activity) mcontext, phone, pwd);
                RegisterSuccessDialog.this.dismiss();
                ((Activity) mcontext).finish();
            }
        });

        // With cancel disabled, back presses and outside touches leave the dialog open, so it
        // closes only through dismiss(), as the login button does.
        setCancelable(false);

    }


    public void setPhoneView(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }


}
