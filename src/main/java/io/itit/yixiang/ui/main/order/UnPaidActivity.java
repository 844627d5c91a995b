/*
 * Shows an unpaid order, fetched by the id in the launching intent's "intent_id" extra, and lets
 * the user pick a payment type and an optional balance deduction, then pay or cancel the order.
 * getData loads the order into setOrderInfo. The pay-type popup calls back onPayTypeResponse,
 * which sets payType and the available balance dprice. The balance popup calls back OnResponse,
 * which sets decutionPrice, and the shown total is recomputed by setPriceView. payOrder sends
 * orderId, a deduction flag, payType and rateId, then either goes to the success screen or hands
 * off to the WeChat or Alipay helper; later outcomes arrive as strings on the RxBus "PAY_FINISH"
 * tag.
 */
package io.itit.yixiang.ui.main.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.OrderInfoDetailsAdapter;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.GodEntity;
import io.itit.yixiang.entity.PayOrderEntity;
import io.itit.yixiang.entity.UnPaidOrderInfoEntity;
import io.itit.yixiang.entity.resp.PayOrderRespEntity;
import io.itit.yixiang.entity.resp.UnPaidOrderInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.PaySuccessActivity;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.dialog.OrderWithPayDialog;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.ui.main.me.AddressActivity;
import io.itit.yixiang.utils.AliPayUtil;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.WXPayUtil;
import io.itit.yixiang.widget.popwindow.BalancePopWindow;
import io.itit.yixiang.widget.popwindow.SelectPayTypePopWindow;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
* 待付款界面
* */
public class UnPaidActivity extends BaseSupportActivity implements
        BalancePopWindow.isDeduction, SelectPayTypePopWindow.payTypeListener {

    @BindView(R.id.tv_name)
    TextView         mTvName;//收货人
    @BindView(R.id.tv_phone)
    TextView         mTvPhone;//收货电话
    @BindView(R.id.tv_address)
    TextView         mTvAddress;//收货地址
    @BindView(R.id.tv_buyername)
    TextView         mTvBuyerName;//购买商家名称
    @BindView(R.id.rl_datarecyclerview)
    RecyclerView     mDataRecycler;//购买物品信息
    @BindView(R.id.tv_paytype)
    TextView         mTvPayType;//显示的购买方式
    @BindView(R.id.tv_price)
    TextView         mTvPrice;//底部显示的价格

    @BindView(R.id.img_cancle)
    TextView         mTvCancle;//取消订单
    @BindView(R.id.tv_num)
    TextView         mTvNum;//购买物品数量
    @BindView(R.id.tv_orderno)
    TextView         mTvOrderNo;//订单号
    @BindView(R.id.tv_allprice)
    TextView         mTvAllPrice;//显示最终的价格
    @BindView(R.id.tv_ydikou)
    TextView         mTvYDiKou;//抵扣的金额
    @BindView(R.id.tv_sprice)
    TextView         mTvSprice;//抵扣后的价格
    @BindView(R.id.tv_dikou)
    TextView         mTvDiKou;//可抵扣的金额
    @BindView(R.id.img_gopay)
    TextView         mTvGoPay;//去支付
    @BindView(R.id.tv_yuntips)
    TextView         mTvYunTips;//运费提示
    @BindView(R.id.tv_daikuan)
    TextView         mTvHuoKuan;//货款金额
    @BindView(R.id.tv_yunfei)
    TextView         mTvYunFei;//运费的现实

    /**
     * Created in initView, so setListener can wire its callback to onPayTypeResponse only after
     * initView has run.
     */
    private SelectPayTypePopWindow      mPopWindow;//选择弹出框
    /**
     * Its callback is OnResponse, which receives the amount the user chose to deduct.
     */
    private BalancePopWindow            mBalancePopWindow;//抵扣弹出框
    private OrderInfoDetailsAdapter     mAdapter;

    private CustomDialog mDialog;//取消订单的dialog
    private OrderWithPayDialog mPayDialog;

    /**
     * Backing list shared with mAdapter. setOrderInfo clears and refills it in place, so the
     * adapter keeps the same list reference.
     */
    private List<GodEntity> mGodList;

    /**
     * Stays null until the first successful load. Several click branches and onPayTypeResponse
     * check it so they do nothing before data arrives.
     */
    private UnPaidOrderInfoEntity unPaidOrder;

    /**
     * Capped at price in OnResponse. It is reset to 0 whenever the payment type changes, and
     * payOrder sends a discount flag of 1 only while it is above 0.
     */
    private double decutionPrice = 0.0;//抵扣的金额
    /**
     * Order amount taken from getAmount in setOrderInfo. It is the base that the deduction is
     * subtracted from, and the 50 threshold for type 3 is checked against it.
     */
    private double price         = 0.0;
    private String money;//货币符号

    /**
     * Codes used throughout: 0 none, 1 WeChat, 2 cash on delivery, 3 白条, 4 Alipay, matching the
     * labels set in onPayTypeResponse.
     */
    private int payType = 0;//用户选择的支付方式，默认未选择
    /**
     * Passed unchanged to payOrder. It is replaced by the dayId from each pay-type callback.
     */
    private String rateId   = "0";//分期付款的比例id
    /**
     * Round-tripped with the pay-type popup. onClick resets it to 0 before reopening the popup
     * unless the current type is 1.
     */
    private int    dayType  = 0;
    /**
     * Balance available for deduction under the current payment type. Type 3 uses
     * getDiscountAmountLo and every other type uses getDiscountAmount. It stays 0 until a type is
     * picked.
     */
    private double          dprice;
    private String          orderId;
    /**
     * Record id from the last WeChat or Alipay pay response. onPayFinished forwards it to
     * orderCorrectDiscount when the event value is "3".
     */
    private String          discountId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_paid;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is needed for onPayFinished to receive "PAY_FINISH" events; onDestroy
        // unregisters to match.
        RxBus.get().register(this);
        money = getResources().getString(R.string.app_money);
        initLeftListener();
        setTitle("订单详情");

        mTvGoPay.setText("确认支付");
        // If this extra is missing, orderId is null and every request in this class sends that
        // null id.
        orderId = getIntent().getStringExtra("intent_id");
        mPopWindow = new SelectPayTypePopWindow(this);
        mBalancePopWindow = new BalancePopWindow(this);
        mDialog = new CustomDialog(this);
        mDialog.setMsg("订单取消后该笔订单将永久消失");
        mDialog.setBtnViewAndTitle("确认取消该订单吗？", "取消", "不取消");
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here rather than in initView. setListener attaches its click handler, so
        // setListener must run after initData for the pay confirmation to work.
        mPayDialog = new OrderWithPayDialog(this);
        mGodList = new ArrayList<>();
        mDataRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderInfoDetailsAdapter(this, mGodList);
        mDataRecycler.setAdapter(mAdapter);
        // The first load happens here, after the adapter is attached, so setOrderInfo can notify
        // it safely.
        getData();
    }

    private void getData() {
        // The loading state is turned on before the request and turned off in both onComplete and
        // onError, so it is cleared whether or not the call fails.
        showOrHide(true);
        RetrofitProvider.getApiInstance()
                .waitOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UnPaidOrderInfoRespEntity>() {
                    @Override
                    public void onNext(UnPaidOrderInfoRespEntity bean) {
                        // A nonzero errorCode is ignored silently, and the screen keeps whatever
                        // it showed before.
                        if (bean.errorCode == 0) {
                            setOrderInfo(bean.data);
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

    private void setOrderInfo(UnPaidOrderInfoEntity mData) {
        // Kept so click handlers can read quota, amount, seller and order number later. A reload
        // after an address change replaces it.
        unPaidOrder = mData;
        mGodList.clear();
        mGodList.addAll(mData.getGoods());
        mAdapter.notifyDataSetChanged();
        //设置订单信息
        price = mData.getAmount();
        mTvName.setText(mData.getReceiverName());//收货人
        mTvPhone.setText(mData.getReceiverTel());//收货人电话
        // A null address gets a prompt to pick one instead of showing the text "null".
        if (mData.getReceiverAddress() == null) {
            mTvAddress.setText("收货地址：" + "请点击选择收货地址");
        } else {
            mTvAddress.setText("收货地址：" + mData.getReceiverAddress());//收货地址
        }

        mTvBuyerName.setText(mData.getSellerName());
        mTvNum.setText(mData.getGoodsNum() + "");// number
        mTvOrderNo.setText(mData.getOrderNo());
        //设置抵扣显示
        mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
        // With no type chosen, either balance source counts. For example, getDiscountAmount 0 with
        // getDiscountAmountLo 5 still shows that a deduction is available.
        if (payType == 0) {
            if ((mData.getDiscountAmount() > 0) || (
                    mData.getDiscountAmountLo() > 0)) {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_3F73F4));
                mTvDiKou.setText("有余额可抵扣");
            } else {
                mTvDiKou.setText("无余额可抵扣");
            }
        } else if (payType == 3) {
            if (mData.getDiscountAmountLo() > 0) {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_3F73F4));
                mTvDiKou.setText("有余额可抵扣");
            } else {
                mTvDiKou.setText("无余额可抵扣");
            }

            // This runs after the balance check so it overrides it. An amount of exactly 50
            // already counts as too low.
            if (mData.getAmount() <= 50) {
                mTvDiKou.setText("不可抵扣");//白条支付，金额不足50，不可抵扣
            }
        } else if (payType == 2) {
            mTvDiKou.setText("不可抵扣");
        } else {
            // Types 1 and 4 land here and look only at getDiscountAmount.
            if (mData.getDiscountAmount() > 0) {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_3F73F4));
                mTvDiKou.setText("有余额可抵扣");
            } else {
                mTvDiKou.setText("无余额可抵扣");
            }
        }

        // An applied deduction overrides every label above, so after an address reload the screen
        // still shows the amount already deducted.
        if (decutionPrice > 0) {
            mTvDiKou.setTextColor(getResources().getColor(R.color.color_F82B3E));
            mTvDiKou.setText("余额已抵扣" + money + CommonUtil.getDecimalForTHree(
                    decutionPrice));
        }

        mTvYunFei.setText(mData.getFreeship());//运费显示
        mTvYunTips.setText("注：" + mData.getFreeshipMsg());
        mTvHuoKuan.setText(money + CommonUtil.getDecimalForTHree(price));//货款显示
        // The bottom price shows the undiscounted amount. setPriceView then writes the
        // post-deduction figure into the other total fields.
        mTvPrice.setText(money + CommonUtil.getDecimalForTHree(price));
        setPriceView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPopWindow.setmPayTypeListener(this);
        mBalancePopWindow.setmDeduction(this);
        // Confirming the dialog cancels the order and closes the dialog at once, without waiting
        // for the request to finish.
        mDialog.setmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancelOrder();
                mDialog.dismiss();
            }
        });
        // This is the second step for types 2 and 3. The img_gopay click only shows this dialog,
        // and confirming it goes through isPayToast to payOrder.
        mPayDialog.setmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付
                isPayToast();
                mPayDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_address, R.id.ll_paytype, R.id.img_cancle, R.id.img_gopay, R.id.rl_name, R.id.ll_yue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address://修改地址
                // The order number is sent as "intent_id" with ISRONG 2 and request code 0.
                // onActivityResult reloads the order when this returns with result code 1.
                if (unPaidOrder != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, AddressActivity.class);
                    intent.putExtra("ISRONG", 2);
                    intent.putExtra("intent_id", unPaidOrder.getOrderNo());
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_paytype://选择支付方式
                if (unPaidOrder != null) {
                    if (payType != 1) {
                        dayType = 0;
                    }

                    // Quota, amount and the child flag are refreshed on every open, so the popup
                    // always reflects the latest loaded order.
                    mPopWindow.setWhiteTextView(unPaidOrder.getQuota(), unPaidOrder.getAmount(),
                            unPaidOrder.getIsChild());
                    mPopWindow.setPaytype(unPaidOrder, payType, dayType);
                    mPopWindow.show(v);
                }
                break;

            case R.id.img_cancle://取消订单
                mDialog.show();
                break;

            case R.id.img_gopay://支付
                if (payType == 2 || payType == 3) {//货到付款和白条支付
                    String msg, price;
                    // The confirmation text uses the displayed final total, after deduction, not
                    // the raw amount. This local price hides the field of the same name.
                    price = mTvAllPrice.getText().toString();
                    msg = "";
                    if (payType == 3) {//白条支付
                        msg = "您已选择“白条支付”，交易金额为" + price + "元。当您交易完成后，货款将给商家。";
                    } else if (payType == 2) {
                        msg = "您已选择“货到付款”，交易金额为：" + price + "元。请将货款支付给物流派送人员。";
                    }
                    mPayDialog.setMsg(msg);
                    mPayDialog.show();
                } else {
                    // Types 0, 1 and 4 skip the confirmation dialog. Type 0 only gets a toast from
                    // isPayToast.
                    isPayToast();
                }
                break;
            case R.id.rl_name://商家名片

                if (unPaidOrder != null) {
                    Intent intentToDetail = new Intent();
                    intentToDetail.setClass(this, SellerInfoActivity.class);
                    // The id is turned into a string by concatenation, so a numeric id such as 42
                    // is sent as "42".
                    intentToDetail.putExtra("intent_id", unPaidOrder.getSellerStaffId() + "");
                    startActivity(intentToDetail);
                }
                break;
            case R.id.ll_yue:
                // Checks run in order: no type, then cash on delivery, then no balance for types
                // other than 3. Type 3 is only blocked by the amount rule.
                if (payType == 0) {
                    Toasty.info(this, "请先选择支付方式").show();
                } else if (payType == 2) {
                    Toasty.info(this, "货到付款不可抵扣").show();
                } else if (dprice == 0 && payType != 3) {
                    Toasty.info(this, "无余额可抵扣").show();
                } else {
                    if (payType == 3) {
                        // For example, price 50 gives the toast, while 50.01 opens the balance
                        // popup with dprice as the maximum.
                        if (price <= 50) {
                            Toasty.info(this,
                                    "白条支付金额低于50元，不可使用余额抵扣").show();
                        } else {
                            mBalancePopWindow.setPayTypeTextView(payType);
                            mBalancePopWindow.setPriceTextView(dprice);
                            mBalancePopWindow.show(v);
                        }
                    } else {
                        if (dprice == 0) {
                            Toasty.info(this, "无余额可抵扣").show();
                        } else {
                            mBalancePopWindow.setPayTypeTextView(payType);
                            mBalancePopWindow.setPriceTextView(dprice);
                            mBalancePopWindow.show(v);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //点击支付抵扣的判断
    private void isPayToast() {
        // Payment only proceeds once a type has been chosen. The 50 threshold and other deduction
        // rules are enforced earlier, when the deduction is chosen.
        if (payType == 0) {//选择支付方式
            Toasty.info(this, "请选择支付方式").show();
        } else {

            payOrder();
        }
    }

    //取消订单，请求数据
    private void cancelOrder() {
        // Unlike the other requests, the loading state is cleared in onNext and onError. A
        // response with a nonzero errorCode only clears it, with no message shown.
        showOrHide(true);
        RetrofitProvider.getApiInstance()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        showOrHide(false);
                        if (bean.errorCode == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.info(UnPaidActivity.this, "取消订单成功").show();
                                    // Posts "2" on the same tag this activity listens to.
                                    // onPayFinished has no branch for "2", so only other
                                    // subscribers act on it.
                                    RxBus.get()
                                            .post("PAY_FINISH", "2");
                                    // Closes this screen after the cancel succeeds.
                                    onBackPressed();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showOrHide(false);
                    }
                });
    }

    //支付
    private void payOrder() {
        showOrHide(true);
        // The server is told to apply a deduction only when one was chosen. The amount itself is
        // not sent, only the flag.
        int isdiscount = 1;

        if (decutionPrice <= 0) {//未使用余额
            isdiscount = 0;
        }
        RetrofitProvider.getApiInstance()
                .payOrder(orderId,   isdiscount,  payType + "",rateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayOrderRespEntity>() {
                    @Override
                    public void onNext(PayOrderRespEntity bean) {
                        if (bean.errorCode == 0) {
                            // Types 2 and 3 need no third-party step, so a successful response
                            // goes straight to the success screen.
                            if (payType == 2 || payType == 3) {//货到付款和白条支付
                                paySuccess(bean);
                            } else if (payType == 1) {//微信支付

                                PayOrderEntity wxPay = bean.data;
                                if (wxPay != null) {
                                    // Saved before the app switch so a later "3" event on
                                    // "PAY_FINISH" can use it.
                                    discountId = wxPay.getRecordId();
                                    // Payment starts only when WeChat is installed and a signature
                                    // came back. Without the app, nothing happens and the loading
                                    // state is simply cleared.
                                    if (CommonUtil.IsInstallWx(UnPaidActivity.this)) {//安装了微信
                                        if (TextUtils.isEmpty(wxPay.getSign())) {
                                            Toasty.info(UnPaidActivity.this, "微信支付失败")
                                                    .show();
                                        } else {
                                            WXPayUtil mWxUtils = WXPayUtil.getInstant(
                                                    UnPaidActivity.this,
                                                    "WX_APP_ID_PLACEHOLDER");
                                            mWxUtils.pay(wxPay.getApiKey(), wxPay.getMchId(), wxPay.getOrderId(),
                                                    wxPay.getPackageStr(), wxPay.getNonceStr(), wxPay.getTimeStamp(),
                                                    wxPay.getSign());
                                        }
                                    }
                                } else {
                                    paySuccess(bean);
                                }
                            } else if (payType == 4) {//支付宝支付
                                PayOrderEntity wxPay = bean.data;
                                if (wxPay != null) {
                                    discountId = wxPay.getRecordId();
                                    String zfbMsg = wxPay.getZfbMsg();
                                    // The server-signed order string is passed as-is. The
                                    // listener's result is ignored here, so any follow-up depends
                                    // on the "PAY_FINISH" event.
                                    AliPayUtil.getInstant(UnPaidActivity.this).pay(zfbMsg,
                                            new AliPayUtil.OnAliPayListener() {
                                                @Override
                                                public void onResult(int status) {

                                                }
                                            });
                                } else {
                                    paySuccess(bean);
                                }
                            }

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

    private void paySuccess(PayOrderRespEntity bean) {
        // Shows the server's message, then replaces this screen with the success screen.
        Toasty.success(UnPaidActivity.this, bean.message).show();
        startActivity(new Intent(UnPaidActivity.this,
                PaySuccessActivity.class));
        finish();
    }

    // 设置最后一个价格的显示
    private void setPriceView() {
        // For example, price 120 with decutionPrice 30 gives 90. If the deduction were larger than
        // the price, the negative result would be clamped to 0.
        double SPrice = CommonUtil.towDoubleSubtract(price, decutionPrice);
        if (SPrice < 0) {
            SPrice = 0.0;
        }
        mTvAllPrice.setText(money + CommonUtil.getDecimalForTHree(SPrice));
        mTvSprice.setText(money + CommonUtil.getDecimalForTHree(SPrice));
        // The deducted amount is shown negated, so 30 shows as "-" plus the currency symbol plus
        // the formatted 30.
        mTvYDiKou.setText("-" + money + CommonUtil.getDecimalForTHree(
                decutionPrice));
    }


    //处理抵扣回调
    @Override
    public void OnResponse(double dp) {
        // For example, price 80 with dp 100 stores 80, so the total becomes 0. The label below
        // then shows 80, not 100.
        decutionPrice = dp;
        if (price - dp < 0) {//如果抵扣超出，则全额抵扣
            decutionPrice = price;
        }

        if (dp > 0) {
            mTvDiKou.setTextColor(getResources().getColor(R.color.color_F82B3E));
            mTvDiKou.setText("余额已抵扣" + money + CommonUtil.getDecimalForTHree(
                    decutionPrice));
        } else if (dp <= 0) {
            if (dprice <= 0) {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
                mTvDiKou.setText("无余额可抵扣");
            } else {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_3F73F4));
                mTvDiKou.setText("有余额可抵扣");
            }
        }

        // This runs last so it overrides any label set above. Cash on delivery never shows a
        // deduction.
        if (payType == 2) {
            mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
            mTvDiKou.setText("不可抵扣");
        }
        setPriceView();
    }

    //支付方式的回调
    @Override
    public void onPayTypeResponse(int payType, int dayType, String dayId) {
        // These three values are stored even when the order has not loaded yet. The labels and
        // balances below wait for unPaidOrder.
        rateId = dayId;
        this.payType = payType;
        this.dayType = dayType;
        if (unPaidOrder != null) {
            // Switching type drops any deduction, because each type draws on a different balance
            // source and the old amount may not apply.
            dprice = 0.0;
            decutionPrice = 0;
            if (payType == 3) {
                dprice = unPaidOrder.getDiscountAmountLo();
            } else {
                dprice = unPaidOrder.getDiscountAmount();
            }
            // This recomputes the totals before the labels below are set, so the price fields
            // already reflect the removed deduction.
            setDiKouPriceZero();
            mTvPayType.setTextColor(getResources().getColor(R.color.color_3F73F4));
            mTvGoPay.setText("确认支付");

            switch (payType) {
                case 1:
                    mTvPayType.setText("微信支付");
                    break;
                case 2:
                    mTvPayType.setText("货到付款");
                    // Cash on delivery changes the button text from "confirm payment" to a plain
                    // "confirm", since nothing is paid online.
                    mTvGoPay.setText("确认");
                    break;
                case 3:
                    mTvPayType.setText("白条支付");
                    break;
                case 4:
                    mTvPayType.setText("支付宝支付");
                    break;
                default:
                    mTvPayType.setText("未选择支付方式");
                    break;
            }

        }

    }

    // 切换支付方式的时候，抵扣金额恢复为0
    private void setDiKouPriceZero() {
        // This zeroes only the applied deduction. onPayTypeResponse has already refreshed dprice
        // from the new type's balance source.
        decutionPrice = 0;

        if (dprice <= 0) {

            mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
            mTvDiKou.setText("无余额可抵扣");
        } else {

            mTvDiKou.setTextColor(getResources().getColor(R.color.color_3F73F4));
            mTvDiKou.setText("有余额可抵扣");
        }

        // These checks come after the balance check on purpose, so "cannot deduct" wins. For
        // example, type 3 with price 40 and dprice 10 still shows the grey "cannot deduct" label.
        if (payType == 3) {//白条支付
            if (price <= 50) {
                mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
                mTvDiKou.setText("不可抵扣");//白条支付，金额不足50，不可抵扣
            }
        } else if (payType == 2) {//货到付款不可抵扣
            mTvDiKou.setTextColor(getResources().getColor(R.color.color_666666));
            mTvDiKou.setText("不可抵扣");
        }
        setPriceView();
    }


    /**
     * 界面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 更换了收货地址，重新获取数据刷新界面
        if (requestCode == 0 && resultCode == 1) {
            getData();
        }
    }

    @Subscribe(tags = {@Tag("PAY_FINISH")}, thread = EventThread.MAIN_THREAD)
    public void onPayFinished(String succ) {
        // "3" only sends the stored record id onward, and only when one was saved. "1" ends this
        // screen on the success page. Any other value, including the "2" posted by cancelOrder, is
        // ignored.
        if (succ.equals("3")) {
            if (!TextUtils.isEmpty(discountId)) {
                CommonUtil.orderCorrectDiscount(discountId);
            }
        } else if (succ.equals("1")) {
            startActivity(new Intent(this, PaySuccessActivity.class));
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistering stops RxBus from delivering "PAY_FINISH" events to this finished activity.
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
