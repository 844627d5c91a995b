/*
 * Bottom popup for choosing how to pay an unpaid order: codes 1 to 4 match the WeChat,
 * cash-on-delivery, 白条 credit and Alipay radios. For credit, the user also picks a repayment term
 * from a grid of rates. setPaytype loads the order's rates and preselects a method, and
 * setWhiteTextView supplies the credit status and order amount that decide whether credit can be
 * chosen. Taps update payType, dayType and dayId. Confirm hands these to payTypeListener and
 * dismisses, while close or a backdrop tap clears the choice first.
 */
package io.itit.yixiang.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.adapter.UnPaidTypeGridAdapter;
import io.itit.yixiang.entity.UnPaidOrderInfoEntity;
import io.itit.yixiang.entity.UnPaidRatesEntity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.widget.toasty.Toasty;
import io.itit.yixiang.widget.zdepth.ZDepthShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付方式选择
 */

public class SelectPayTypePopWindow implements View.OnClickListener, UnPaidTypeGridAdapter.successOnChecked {
    /**
     * Must be set before confirm is tapped, since it is called without a null check.
     */
    public payTypeListener mPayTypeListener;
    /**
     * Order amount from setWhiteTextView; it is compared with the credit balance and with the 50
     * minimum.
     */
    double amountPrice;
    private Context mContext;
    private PopupWindow popupWindow;
    private ImageView imgClose, imgOk;
    private View ll_back;
    private RadioButton rbWhite, rgWhite, rgAply, rgHuoDao, rgWechat;
    private RadioGroup rgPay;
    private LinearLayout llWhitetip, llWhiteNot, llWhiteYet, llAply, llWechat, llHuoDao;
    private TextView rbWhitetip, tvWhite, tvWhiteTips, tvHuodaotips;
    private ZDepthShadowLayout zDepLayout;
    private GridView mGridview;
    private UnPaidTypeGridAdapter mAdapter;
    private List<UnPaidRatesEntity> mDaysList;
    /**
     * Besides a balance, onClick reads -1, -2 and -3 as not opened, frozen and application not
     * approved, and it treats 0 like -1.
     */
    private double isWhite = -1;  //isWhite小于0，不开通白条；大于0，白条剩余额度。
    /**
     * payType 0 means nothing is chosen, and confirm refuses it. dayType is reset to 90 when
     * credit is picked, set to 0 for other methods, and overwritten by grid picks.
     */
    private int payType = 0, dayType = 90;
    /**
     * Keeps the last grid pick; it stays "0" until one is made and is not reset when another
     * method is chosen.
     */
    private String dayId = "0";   //账期天数id，白条使用
    @SuppressLint("InflateParams")
    private View contentView;
    /**
     * Set by setPaytype; until then setTips does nothing.
     */
    private UnPaidOrderInfoEntity mData;
    private double needPrice = 0;
    /**
     * A value of 1 makes the apply link show a toast instead of opening the page.
     */
    private int mIsChild;

    public SelectPayTypePopWindow(Context mContext) {
        this.mContext = mContext;
        initPopWindow();
    }

    private void initPopWindow() {
        @SuppressLint("CutPasteId") LayoutInflater inflater = LayoutInflater.from(mContext);

        // 加载popwindow布局
        contentView = inflater.inflate(R.layout.popwindow_select_paytype, null);
        zDepLayout = (ZDepthShadowLayout) contentView.findViewById(R.id.zdep_layout);
        llWhiteNot = (LinearLayout) contentView.findViewById(R.id.ll_white_not);
        mGridview = (GridView) contentView.findViewById(R.id.girdview);
        ll_back = contentView.findViewById(R.id.ll_back);
        llWhiteYet = (LinearLayout) contentView.findViewById(R.id.ll_white_yet);
        rgPay = (RadioGroup) contentView.findViewById(R.id.rg_pay);
        imgOk = (ImageView) contentView.findViewById(R.id.img_ok);
        tvWhiteTips = (TextView) contentView.findViewById(R.id.tv_whitetip);
        tvHuodaotips = (TextView) contentView.findViewById(R.id.tv_huodaotips);
        rgWhite = (RadioButton) contentView.findViewById(R.id.rg_white);
        llWhitetip = (LinearLayout) contentView.findViewById(R.id.ll_whitetip);
        tvWhite = (TextView) contentView.findViewById(R.id.tv_white);
        rgAply = (RadioButton) contentView.findViewById(R.id.rg_aply);
        llAply = (LinearLayout) contentView.findViewById(R.id.ll_aply);
        rgWechat = (RadioButton) contentView.findViewById(R.id.rg_wechat);
        llWechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        rgHuoDao = (RadioButton) contentView.findViewById(R.id.rg_huodaofukuan);
        llHuoDao = (LinearLayout) contentView.findViewById(R.id.ll_huodao);
        rbWhitetip = (TextView) contentView.findViewById(R.id.rb_whitetip);
        // Same view as rgWhite (both R.id.rg_white); setChecked acts through this name.
        rbWhite = (RadioButton) contentView.findViewById(R.id.rg_white);
        imgClose = (ImageView) contentView.findViewById(R.id.img_close);

        // The term-grid container stays hidden until credit is the selected method.
        zDepLayout.setVisibility(View.GONE);
        mDaysList = new ArrayList<>();

        // The adapter shares mDaysList, so setPaytype refills that list in place and notifies the
        // adapter instead of replacing it.
        mAdapter = new UnPaidTypeGridAdapter(mContext, mDaysList);
        // The adapter calls onSuccess when a term cell is picked.
        mAdapter.setmCheckedSuccess(this);
        mGridview.setAdapter(mAdapter);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //键盘显示在上方
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // 设置背景半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        setListener();
    }

    /**
     * Precondition: data and its rates are not null. Call it before show. It replaces the grid
     * rows, clears any checked radio, then checks the one matching type. Type 3 also shows the
     * grid container and type 2 shows the cash-on-delivery notice; dayId is left as it was.
     */
    public void setPaytype(UnPaidOrderInfoEntity data, int type, int days) {
        mData = data;
        mDaysList.clear();
        mDaysList.addAll(mData.getRates());
        mAdapter.notifyDataSetChanged();
        // Clearing first means a type of 0 or an unknown type leaves nothing checked, rather than
        // an earlier choice.
        rgPay.clearCheck();
        payType = type;
        dayType = days;
        zDepLayout.setVisibility(View.GONE);
        switch (type) {
            case 0:
                break;
            case 1:
                rgPay.check(R.id.rg_wechat);
                break;
            case 2:
                rgPay.check(R.id.rg_huodaofukuan);
                setHuoDTextView();
                break;
            case 3:
                rgPay.check(R.id.rg_white);
                zDepLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                rgPay.check(R.id.rg_aply);
                break;
            default:
                break;
        }
    }

    //白条剩余额度
    public void setWhiteTextView(double price, double amount, int isChild) {
        mIsChild = isChild;
        isWhite = price;
        amountPrice = amount;
        // For -1 or -3 the grid container ends up visible; in the -2 branch below it ends up
        // hidden. In both cases the radio is disabled and unchecked, and the not-opened panel
        // replaces the opened one.
        if (price == -1 || price == -3) {
            rbWhitetip.setText("暂未开通");
            rbWhite.setEnabled(false);
            rbWhite.setChecked(false);
            if (isWhite == -2) {
                zDepLayout.setVisibility(View.GONE);
            } else {
                zDepLayout.setVisibility(View.VISIBLE);
            }
            llWhiteNot.setVisibility(View.VISIBLE);
            llWhiteYet.setVisibility(View.GONE);
        } else {
            if (price == -2) {
                rbWhitetip.setText("已冻结");
                rbWhite.setEnabled(false);
                rbWhite.setChecked(false);
                if (isWhite == -2) {
                    zDepLayout.setVisibility(View.GONE);
                } else {
                    zDepLayout.setVisibility(View.VISIBLE);
                }
                llWhiteNot.setVisibility(View.VISIBLE);
                llWhiteYet.setVisibility(View.GONE);
            } else {
                // Any other value is taken as the remaining balance: it is shown formatted with
                // the currency prefix, the radio is enabled and the opened panel is displayed.
                String money = mContext.getResources().getString(R.string.app_money);
                rbWhitetip.setText("剩余额度：" + money + CommonUtil.getDecimalForTHree(price));
                rbWhite.setEnabled(true);
                llWhiteNot.setVisibility(View.GONE);
                llWhiteYet.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the branches above and, unless credit is not opened or frozen, decides the
        // final enabled state, disabling only when
        // the amount exceeds isWhite and is under 50: amount 30 with credit 20 is disabled, amount
        // 80 with credit 20 stays enabled and the tap handler then rejects it.
        if (amountPrice > isWhite && amountPrice < 50) {
            rbWhite.setEnabled(false);
            rbWhite.setChecked(false);
        } else if (isWhite != -1 && isWhite != -2 && isWhite != -3) {
            rbWhite.setEnabled(true);
        }
    }

    /**
     * pos indexes mData.getRates(), the same list the grid was filled from, so positions line up.
     * It also sets dayType from that rate, and shows the days and daily rate in colour.
     */
    private void setTips(int pos) {
        if (mData != null) {
            dayType = mData.getRates().get(pos).getDays();
            double rate = mData.getRates().get(pos).getRate();
            String tip = mContext.getResources().getString(R.string.app_paytips);
            String str = tip + "<font color='#3F73F4'>" + dayType + "</font>天，日费率为：<font color='#3F73F4'>" + rate + "%</font>，随用随还，前三十天免息。";
            tvWhiteTips.setTextSize(12);
            tvWhiteTips.setText(Html.fromHtml(str));
        }
    }

    /**
     * The notice is hidden again at the start of each click in onClick; only the cash-on-delivery
     * cases show it again.
     */
    private void setHuoDTextView() {
        tvHuodaotips.setVisibility(View.VISIBLE);
        String str = "您选择的支付方式为”<font color='#3F73F4'>货到付款</font>”，请您将货款金额支付给物流派送人员。<br/>“<font color='#3F73F4'>货到付款</font>”属于线下支付交易，无法享受“亿象担保”服务；若您需要退、换货请直接联系商家协商处理，退货金额不通过平台退还。";
        tvHuodaotips.setTextSize(12);
        tvHuodaotips.setText(Html.fromHtml(str));
    }

    /**
     * Each radio and its surrounding row share one listener, so a tap on either reaches the same
     * onClick case.
     */
    private void setListener() {
        llWhitetip.setOnClickListener(this);
        rbWhitetip.setOnClickListener(this);
        rgWhite.setOnClickListener(this);
        rgWechat.setOnClickListener(this);
        rgAply.setOnClickListener(this);
        rgHuoDao.setOnClickListener(this);
        llAply.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llHuoDao.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        imgOk.setOnClickListener(this);
        tvWhite.setOnClickListener(this);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Runs for every tap, so the cash-on-delivery notice disappears unless that method is the
        // one tapped.
        tvHuodaotips.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.ll_back:
                // Closing discards the choice: payType 0 means a later confirm without a new
                // selection is rejected.
                rgPay.clearCheck();
                payType = 0;
                dismiss();
                break;
            case R.id.img_ok:
                if (payType == 0) {
                    Toasty.info(mContext, "请选择支付方式").show();
                    return;
                }
                // Passes the current method, term days and term id; dayType is 0 for non-credit
                // methods.
                mPayTypeListener.onPayTypeResponse(payType, dayType, dayId);
                dismiss();
                break;
            case R.id.rb_whitetip:
            case R.id.rg_white:
            case R.id.ll_whitetip:
                // Credit taps first clear the group and payType, so every rejection below leaves
                // nothing chosen.
                rgPay.clearCheck();
                payType = 0;
                // Checks run in order: 0 or -1, then -2, -3, amount above balance, and amount
                // under 50. With balance 200, an amount of 80 selects credit, 30 gives the minimum
                // toast, and 250 gives the over-limit toast.
                if (isWhite == 0 || isWhite == -1) {
                    setChecked(false);
                    zDepLayout.setVisibility(View.VISIBLE);
                    Toasty.info(mContext, "暂未开通白条支付,请选择其他支付方式!").show();
                } else {
                    if (isWhite == -2) {
                        setChecked(false);
                        zDepLayout.setVisibility(View.GONE);
                        Toasty.info(mContext, "白条已被冻结,请选择其他支付方式!").show();
                    } else if (isWhite == -3) {
                        setChecked(false);
                        zDepLayout.setVisibility(View.GONE);
                        Toasty.info(mContext, "白条申请暂未通过,请选择其他支付方式!").show();
                    } else {
                        if (amountPrice > isWhite) {
                            setChecked(false);
                            Toasty.info(mContext, "支付金额大于白条额度，请选择其他支付方式!").show();
                        } else {
                            if (amountPrice < 50) {
                                setChecked(false);
                                Toasty.info(mContext, "白条支付最低额度为50元，请选择其他支付方式!").show();
                                return;
                            }
                            // The next lines first hide and then re-show the container, so the
                            // term grid ends up visible.
                            setChecked(true);
                            zDepLayout.setVisibility(View.GONE);
                            payType = 3;
                            // Each successful credit tap resets the term to 90 days, while dayId
                            // keeps any earlier grid pick.
                            dayType = 90;
                            if (zDepLayout.getVisibility() == View.GONE) {
                                zDepLayout.setVisibility(View.VISIBLE);
                            }

                            // Needed because clearCheck above unchecked the group, so it must be
                            // checked again to match payType.
                            rgPay.check(R.id.rg_white);
                        }
                    }
                }
                break;
            case R.id.tv_white://申请
                // Only acts for a logged-in user. When mIsChild is 1 a toast is shown; otherwise
                // SuperWebviewActivity opens a bundled asset page with the current token in its
                // query.
                if (CommonUtil.isLogin(mContext)) {
                    if (mIsChild == 1) {
                        Toasty.info(mContext, "请联系主账户开通白条").show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SuperWebviewActivity.class);
                        String token = MyApplication.getInstance().getToken();
                        String url = "file:///android_asset/widget/index.html?tradeName=loRegister&token=" + token;
                        intent.putExtra("startUrl", url);
                        mContext.startActivity(intent);
                    }
                }

                break;
            case R.id.rg_wechat:
            case R.id.ll_wechat:
                // Non-credit methods hide the term grid and set dayType to 0. Calling clearCheck
                // before check leaves only the tapped radio checked.
                zDepLayout.setVisibility(View.GONE);
                payType = 1;
                dayType = 0;
                rgPay.clearCheck();
                rgPay.check(R.id.rg_wechat);
                break;
            case R.id.rg_aply:
            case R.id.ll_aply:
                zDepLayout.setVisibility(View.GONE);
                payType = 4;
                dayType = 0;
                rgPay.clearCheck();
                rgPay.check(R.id.rg_aply);
                break;
            case R.id.rg_huodaofukuan:
            case R.id.ll_huodao:
                zDepLayout.setVisibility(View.GONE);
                payType = 2;
                dayType = 0;
                rgPay.clearCheck();
                rgPay.check(R.id.rg_huodaofukuan);
                setHuoDTextView();
                break;
            default:
                break;
        }
    }

    /**
     * Sets both enabled and checked, so setChecked(false) also disables the credit radio. The
     * surrounding rows and the tip text stay clickable and still reach the credit case.
     */
    private void setChecked(boolean is) {
        rbWhite.setEnabled(is);
        rbWhite.setChecked(is);
    }

    public payTypeListener getmPayTypeListener() {
        return mPayTypeListener;
    }

    public void setmPayTypeListener(payTypeListener mPayTypeListener) {
        this.mPayTypeListener = mPayTypeListener;
    }

    @Override
    public void onSuccess(UnPaidRatesEntity data, int position) {
        dayType = data.getDays();
        dayId = data.getId();
        setTips(position);
    }

    // 显示控件
    public void show(View view) {
        // Anchored at the bottom with zero offsets; the passed view only supplies the window.
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    // 关闭控件
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    //结果返回
    public interface payTypeListener {
        /**
         * @param type 支付方式
         * @param days 账期天数
         * @param id   账期id
         * @info 返回值
         */
        void onPayTypeResponse(int type, int days, String id);
    }
}
