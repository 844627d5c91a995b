/*
 * Shows the sign-in result: the reward just earned, as cash and points rows, and a line describing
 * the next day's reward. init inflates dialog_signin_success, fills it from signIns and mTommow,
 * and attaches the close handlers; it runs in every constructor and again in onCreate, whose fresh
 * view becomes the content. onStart then stretches a transparent window over the whole screen.
 * Closing through the icon or the backdrop calls the optional callBack before dismissing.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.SignInsEntity;

public class SignInSuccessDialog extends Dialog {

    SignInsEntity signIns;
    SignInsEntity mTommow;
    private View view;
    private Context mContext;
    /**
     * Optional listener; when it is non-null, its success() runs on each close through image_close
     * or rl_back, before dismiss.
     */
    public ShowDialog.dismissCallBack callBack;

    /**
     * init runs inside the constructor and reads signIns; a null signInsEntity hides both reward rows.
     * tommow may be null.
     */
    public SignInSuccessDialog(@NonNull Context context, SignInsEntity signInsEntity,SignInsEntity tommow) {
        super(context);
        mContext = context;
        signIns = signInsEntity;
        mTommow=tommow;
        // mTommow must also be assigned before init, because the tomorrow line is chosen there.
        init();
    }

    public SignInSuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // signIns and mTommow stay null here, so init hides both reward rows and shows the
        // stay-tuned text.
        init();
    }

    protected SignInSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the view from the current field values, so fields changed after construction
        // are reflected; the close listeners are attached to this new view.
        init();
        setContentView(view);
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_signin_success, null);
        ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
        LinearLayout ll_red = (LinearLayout) view.findViewById(R.id.ll_red);
        ImageView img_red = (ImageView) view.findViewById(R.id.img_red);
        ImageView img_integral = (ImageView) view.findViewById(R.id.img_integral);
        LinearLayout ll_integral = (LinearLayout) view.findViewById(R.id.ll_integral);
        TextView tv_red = (TextView) view.findViewById(R.id.tv_red);
        TextView tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        TextView tv_tommow = (TextView) view.findViewById(R.id.tv_tommow);
        // The row and its icon are toggled together, and the cash amount is shown with a ￥ prefix;
        // a null entry or a non-positive amount hides both.
        if(signIns!=null && signIns.rewardAmount>0){
            ll_red.setVisibility(View.VISIBLE);
            tv_red.setText("￥"+signIns.rewardAmount);
            img_red.setVisibility(View.VISIBLE);
        }else {
            ll_red.setVisibility(View.GONE);
            img_red.setVisibility(View.GONE);
        }

        if(signIns!=null && signIns.rewardIntegral>0){
            ll_integral.setVisibility(View.VISIBLE);
            tv_integral.setText(""+signIns.rewardIntegral);
            img_integral.setVisibility(View.VISIBLE);
        }else {
            ll_integral.setVisibility(View.GONE);
            img_integral.setVisibility(View.GONE);
        }

        // The tomorrow line has four cases. A null next entry, or any combination not listed,
        // shows the stay-tuned text; this includes both values being zero. Cash positive with
        // points exactly 0 gives the cash phrase. Points positive with cash exactly 0 gives the
        // points phrase. Both positive gives points first, then cash; for example, amount 3 and
        // integral 10 reads 10 points then 3 cash.
        if(mTommow==null){
            tv_tommow.setText("敬请期待");
        }else {
            if (mTommow.rewardAmount > 0 && mTommow.rewardIntegral == 0) {
                tv_tommow.setText("明天将获得" + mTommow.rewardAmount + "红包");
            } else if (mTommow.rewardAmount == 0 && mTommow.rewardIntegral > 0) {
                tv_tommow.setText("明天将获得" + mTommow.rewardIntegral + "积分");
            } else if (mTommow.rewardAmount > 0 && mTommow.rewardIntegral > 0) {
                tv_tommow.setText("明天将获得" + mTommow.rewardIntegral + "积分" + mTommow.rewardAmount + "红包");
            } else {
                tv_tommow.setText("敬请期待");
            }
        }


        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.success();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.success();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = getWindow();
        // A transparent background and -1 (MATCH_PARENT) for both sizes make the dialog cover the
        // whole screen, so tapping rl_back outside the card closes it; mContext must be an
        // Activity for the cast below.
        win.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 改变内部控件的参数
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = -1;

        params.height = -1;

        win.setAttributes(params);
    }

    public ShowDialog.dismissCallBack getCallBack() {
        return callBack;
    }

    /**
     * The close listeners read this field at click time, so setting it after show() still takes
     * effect.
     */
    public void setCallBack(ShowDialog.dismissCallBack callBack) {
        this.callBack = callBack;
    }

    public interface dismissCallBack {
        public void success();
    }
}
