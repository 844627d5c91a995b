/*
 * Shows a screen-filling, dimmed popup from the bottom that asks whether to deduct a balance from
 * a payment. Callers set the payment-type label and the maximum deductible amount through the two
 * setters, register an isDeduction listener, then call show. Confirm passes the stored amount to
 * the listener only when it is above zero. Cancel reports 0, and close or a tap on the backdrop
 * just dismisses. The popup and its views are built once, in the constructor.
 */
package io.itit.yixiang.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.widget.toasty.Toasty;

/**
 * 描述：是否抵扣金额弹窗
 */

public class BalancePopWindow implements View.OnClickListener {
    /**
     * Code last passed to setPayTypeTextView; 0 to 4 select the labels in that switch.
     */
    public int payType = 0;
    /**
     * Must be set before cancel or confirm is tapped, since onClick calls it without checking for
     * null.
     */
    public isDeduction mDeduction;
    private Context mContext;
    /**
     * Amount from setPriceTextView; it stays 0 until that is called, so confirm then only shows
     * the no-balance toast.
     */
    private double mPrice;
    /**
     * An unknown code leaves this label unchanged, because the switch's default does not assign
     * it.
     */
    private String typeText = "暂未选择";
    private PopupWindow popupWindow;
    private View ll_back;
    private ImageView imgClose, imgCancle, imgOk;
    private TextView tvPaytypetext, tvPricetext;

    @SuppressLint("InflateParams")
    private View contentView;

    public BalancePopWindow(Context mContext) {
        this.mContext = mContext;
        initPopWindow();
    }

    private void initPopWindow() {
        @SuppressLint("CutPasteId") LayoutInflater inflater = LayoutInflater.from(mContext);

        // 加载popwindow布局
        contentView = inflater.inflate(R.layout.popwindow_balance, null);
        // Backdrop area; tapping it dismisses the popup, the same as the close icon.
        ll_back = contentView.findViewById(R.id.ll_back);
        imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        tvPaytypetext = (TextView) contentView.findViewById(R.id.tv_paytypetext);
        tvPricetext = (TextView) contentView.findViewById(R.id.tv_pricetext);
        imgCancle = (ImageView) contentView.findViewById(R.id.img_cancle);
        imgOk = (ImageView) contentView.findViewById(R.id.img_ok);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // 设置背景半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);

        setListener();
        // Runs after the views are found because it writes tvPaytypetext; passing 0 shows the
        // unselected label before any caller sets one.
        setPayTypeTextView(payType);
    }

    //设置支付方式
    public void setPayTypeTextView(int type) {
        // The code is stored even when it is outside 0 to 4; only the label depends on the switch.
        payType = type;
        switch (type) {
            case 0:
                typeText = "暂未选择";
                break;
            case 1:
                typeText = "微信支付";
                break;
            case 2:
                typeText = "货到付款";
                break;
            case 3:
                typeText = "白条支付";
                break;
            case 4:
                typeText = "支付宝支付";
                break;
            default:
                break;
        }
        tvPaytypetext.setVisibility(View.VISIBLE);
        // The text is rebuilt on each call, so it always shows the most recent label.
        String str = "您选择的支付方式为：<font color='#3F73F4'>&nbsp;&nbsp;" + typeText + "</font>";
        tvPaytypetext.setText(Html.fromHtml(str));

    }

    //设置可抵扣金额
    public void setPriceTextView(double price) {
        mPrice = price;
        // The currency-symbol resource is prefixed to the amount, which
        // CommonUtil.getDecimalForTHree formats.
        String money = mContext.getResources().getString(R.string.app_money);
        tvPricetext.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the font tag as coloured text; &nbsp; keeps two spaces before the
        // amount.
        String str = "您当前最多可抵扣金额<font color='#F82B3E'>&nbsp;&nbsp;" + money + CommonUtil.getDecimalForTHree(mPrice) + "</font>元";
        tvPricetext.setText(Html.fromHtml(str));
    }

    private void setListener() {
        imgClose.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        imgCancle.setOnClickListener(this);
        imgOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.ll_back:
                dismiss();
                break;
            case R.id.img_cancle:
                // Cancel means no deduction: the listener gets 0 and the popup always closes.
                mDeduction.OnResponse(0);

                dismiss();
                break;
            case R.id.img_ok:
                // A zero or negative amount keeps the popup open with a toast, so confirm never
                // hands the listener a non-positive value. For example, mPrice 0 gives the toast,
                // while 12.5 gives OnResponse(12.5) and then dismiss.
                if (mPrice <= 0) {
                    Toasty.info(mContext, "无余额可抵扣").show();
                } else {
                    mDeduction.OnResponse(mPrice);
                    dismiss();
                }

                break;
            default:
                break;
        }

    }

    public isDeduction getmDeduction() {
        return mDeduction;
    }

    public void setmDeduction(isDeduction mDeduction) {
        this.mDeduction = mDeduction;
    }

    // 显示控件
    public void show(View view) {
        if (popupWindow != null) {
            // Shown at the bottom with zero offsets; the passed view serves only as the anchor
            // that supplies the window.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    // 关闭控件
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    //返回值
    public interface isDeduction {
        //是否抵扣
        void OnResponse(double price);
    }
}
