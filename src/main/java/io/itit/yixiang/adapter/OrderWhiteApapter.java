/*
 * Binds order rows for a RecyclerView: each row shows the seller, order number, amount, goods
 * count and a nested list of goods, and its labels and buttons depend on the order's status,
 * payment type, evaluation flag and return status. onBind fills in the text and builds the nested
 * goods list. It then calls setOrderTypeView, which resets the buttons, shows the ones that apply
 * and attaches every click handler, including the shared row navigation in OrderIntent. Cancel and
 * confirm-receipt first ask for confirmation in a CustomDialog, then make a network call that
 * shows the shared loading dialog and, on success, notifies the host through the refresh callback
 * or an RxBus post. The other actions open activities, mostly a web view on a bundled HTML page
 * that receives the order number and the current token as query parameters.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.OrderListEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.ui.main.order.UnPaidActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.DateUtil;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the currency prefix, two status colors and the loading dialog once in the constructor and
 * reuses them for every bound row; every view type uses the item_order_unpaid layout.
 */
public class OrderWhiteApapter extends BaseRecycleViewAdapter<OrderListEntity> {
    Context mContext;
    private List<OrderListEntity> mData;

    /**
     * Optional. When it is left null, a successful cancel still shows its toast but requests no
     * reload, and a successful receipt confirmation posts nothing on the bus.
     */
    public void setmRefresh(refresh mRefresh) {
        this.mRefresh = mRefresh;
    }

    private refresh mRefresh;

    /**
     * Implemented by the host to reload its data; within this adapter it is called only after
     * cancelOrder succeeds.
     */
    public interface refresh {
        void DataOnRefresh();
    }

    /**
     * The context must be able to supply resources, because the strings, colors and LoadingDialog
     * are created from it in this constructor.
     */
    public OrderWhiteApapter(Context context, List<OrderListEntity> dataList) {
        super(context, dataList);
        mContext = context;
        money = mContext.getResources().getString(R.string.app_money);
        color_red = mContext.getResources().getColor(R.color.color_F82B3E);
        color_blue = mContext.getResources().getColor(R.color.color_3F73F4);
        mData = dataList;
        mLoadingDialog = new LoadingDialog(mContext);
    }

    private String money;
    /**
     * Reassigned each time a confirmation dialog opens. The confirm listeners dismiss through this
     * field, so they close the most recently created dialog.
     */
    CustomDialog mDialog;
    private int color_red;
    private int color_blue;
    private int mTpe;
    /**
     * One loading dialog shared by cancelOrder and confirmReceiveOrder; each request shows it, and
     * both the success and error paths dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    public void setOrderType(int type) {
        mTpe = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_unpaid;
    }

    /**
     * Used only by the nested goods list's touch listener to tell a tap from other gestures.
     * onSingleTapUp returns true, so onTouchEvent reports true for the up event that completes a
     * tap, while down, scroll and fling return false.
     */
    GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    });

    /**
     * Called for each visible row. Because holders are recycled, every view touched here is set
     * explicitly rather than left in its previous state, and a new OrderInfoAdapter and
     * LinearLayoutManager are built for the nested list on each bind.
     */
    @Override
    public void onBind(BaseRecyclerViewHolder viewHolder, final int position, final OrderListEntity data) {
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(data.getSellerName());
        ((TextView) viewHolder.getView(R.id.tv_orderno)).setText(data.getOrderNo());
        ((TextView) viewHolder.getView(R.id.tv_allmoney)).setText(money + CommonUtil.getDecimalForTHree(data.getAmount()));
        ((TextView) viewHolder.getView(R.id.tv_num)).setText(data.getGoodsNum());
        // Chooses the status text, colors and buttons and attaches all of the row's click
        // handlers.
        setOrderTypeView(viewHolder, data.getStatus(), data);
        //商品信息
        RecyclerView recyclerView = viewHolder.getView(R.id.rl_datarecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderInfoAdapter mAdapter = new OrderInfoAdapter(mContext, data.getGoods());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Replaces the identical listener that setOrderTypeView just set on this list; either way,
        // a click goes to OrderIntent.
        recyclerView.setOnClickListener(v -> OrderIntent(data));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Because of the short-circuit, performClick runs only when the detector reports a
                // completed single tap, so tapping the goods list opens the order like tapping the
                // row. Drags return false and fall through to the RecyclerView's own scrolling.
                return gestureDetector.onTouchEvent(motionEvent) && view.performClick();
            }
        });
    }

    /**
     * Tapping the row body or the goods list opens the order through OrderIntent. Tapping the
     * seller header opens SellerInfoActivity with the seller staff id, turned into a string by
     * concatenation, under the intent_id key.
     */
    private void onClickListener(BaseRecyclerViewHolder viewHolder, OrderListEntity data) {
        viewHolder.getView(R.id.ll_itemview).setOnClickListener(v -> OrderIntent(data));
        viewHolder.getView(R.id.rl_datarecyclerview).setOnClickListener(v -> OrderIntent(data));
        viewHolder.getView(R.id.rl_name).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SellerInfoActivity.class);
            intent.putExtra("intent_id", "" + data.getSellerStaffId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Status 1 goes to UnPaidActivity with the order number under intent_id. Any other status,
     * including ones the status switch does not handle, opens the bundled orderDetail page; for
     * example, order A1 with token t gives ...?tradeName=orderDetail&keyId=A1&token=t.
     */
    private void OrderIntent(OrderListEntity data) {
        if (data.getStatus() == 1) {
            Intent intent = new Intent(mContext, UnPaidActivity.class);
            intent.putExtra("intent_id", data.getOrderNo());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String url = "file:///android_asset/widget/index.html?tradeName=orderDetail&keyId=" + data.getOrderNo() + "&token=" + token;
            intent.putExtra("startUrl", url);
            mContext.startActivity(intent);
        }
    }

    /**
     * Works in three passes whose order matters: reset to defaults, apply the order status, then
     * let the return status override. For example, status 3 with cancelStatus 1 first gets the
     * blue shipped label plus the confirm-receipt and return buttons. The return pass then
     * replaces the label with the red return-requested text, hides both buttons and shows the
     * view-return button.
     */
    private void setOrderTypeView(BaseRecyclerViewHolder viewHolder, int type, OrderListEntity data) {
        TextView tv_paytype = viewHolder.getView(R.id.tv_paytype);
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        TextView tv_ordertype = viewHolder.getView(R.id.tv_ordertype);
        View imgContact = viewHolder.getView(R.id.img_contact);
        View imgCancle = viewHolder.getView(R.id.img_cancle);
        View imgTuihuo = viewHolder.getView(R.id.img_lijituihuo);
        View imgPay = viewHolder.getView(R.id.img_pay);
        View imgSure = viewHolder.getView(R.id.img_sure);
        View imgLook = viewHolder.getView(R.id.img_look);
        View imgPingjia = viewHolder.getView(R.id.img_pingjia);
        View ll_paytype = viewHolder.getView(R.id.ll_paytype);
        TextView tv_paytimetext = viewHolder.getView(R.id.tv_paytimetext);
        //----------------------------------------设置通用的----------------------------
        imgContact.setVisibility(View.VISIBLE);
        imgCancle.setVisibility(View.GONE);
        imgTuihuo.setVisibility(View.GONE);
        imgPay.setVisibility(View.GONE);
        imgSure.setVisibility(View.GONE);
        imgLook.setVisibility(View.GONE);
        ll_paytype.setVisibility(View.VISIBLE);
        tv_ordertype.setVisibility(View.VISIBLE);
        tv_ordertype.setText("");
        tv_paytimetext.setText("支付时间");
        // A null or empty pay time leaves the field blank instead of being passed to the date
        // parser.
        if (!TextUtils.isEmpty(data.getPayTime())) {
            tv_time.setText(DateUtil.parseToYMD(data.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_time.setText("");
        }
        // Payment types 1 to 5 map to fixed labels; any other value hides both the label and its
        // surrounding row.
        int payType = data.getPayType();
        tv_paytype.setVisibility(View.VISIBLE);
        if (payType == 1) {
            tv_paytype.setText("微信支付");
        } else if (payType == 2) {
            tv_paytype.setText("货到付款");
        } else if (payType == 3) {
            tv_paytype.setText("白条支付");
        } else if (payType == 4) {
            tv_paytype.setText("支付宝支付");
        } else if (payType == 5) {
            tv_paytype.setText("余额支付");
        } else {
            ll_paytype.setVisibility(View.GONE);
            tv_paytype.setVisibility(View.GONE);
        }
        imgTuihuo.setVisibility(View.GONE);
        imgSure.setVisibility(View.GONE);
        imgCancle.setVisibility(View.GONE);
        imgPay.setVisibility(View.GONE);
        imgPingjia.setVisibility(View.GONE);
        // Statuses outside 1 to 4 keep the defaults: no action buttons and an empty but visible
        // status label.
        switch (type) {
            // Unpaid orders hide the payment row and the status label, show the cancel and pay
            // buttons, and switch the time field to the creation time.
            case 1:
                ll_paytype.setVisibility(View.GONE);
                tv_ordertype.setVisibility(View.GONE);
                imgCancle.setVisibility(View.VISIBLE);
                imgPay.setVisibility(View.VISIBLE);
                tv_paytimetext.setText("下单时间");
                tv_time.setText(DateUtil.parseToYMD(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                break;
            // Statuses 2 and 3 both show the return button; only status 3 also shows confirm
            // receipt.
            case 2:
            case 3:
                imgSure.setVisibility(View.GONE);
                if (data.getStatus() == 2) {
                    tv_ordertype.setText("待发货");
                    tv_ordertype.setTextColor(color_red);
                    imgSure.setVisibility(View.GONE);
                } else if (data.getStatus() == 3) {
                    tv_ordertype.setText("已发货");
                    tv_ordertype.setTextColor(color_blue);
                    imgSure.setVisibility(View.VISIBLE);
                }

                imgTuihuo.setVisibility(View.VISIBLE);
                break;
            case 4:
                // An iseval of 0 shows the red pending-evaluation label and the evaluation button;
                // any other value shows the blue evaluated label.
                if (data.getIseval() == 0) {
                    tv_ordertype.setText("待评价");
                    tv_ordertype.setTextColor(color_red);
                    imgPingjia.setVisibility(View.VISIBLE);
                } else {
                    tv_ordertype.setTextColor(color_blue);
                    imgPingjia.setVisibility(View.GONE);
                    tv_ordertype.setText("已评价");
                }
                break;
        }
        // Runs after the status switch, so its text and color win. Both return states hide the
        // return and confirm-receipt buttons, and values other than 1 and 2 change nothing.
        int cancleStatus = data.getCancelStatus();// 1 已申请退货， 2 退货成功
        switch (cancleStatus) {
            case 1:
                tv_ordertype.setText("已申请退货");
                tv_ordertype.setTextColor(color_red);
                imgLook.setVisibility(View.VISIBLE);
                imgTuihuo.setVisibility(View.GONE);
                imgSure.setVisibility(View.GONE);
                break;
            case 2:
                imgLook.setVisibility(View.GONE);
                tv_ordertype.setText("已退货");
                tv_ordertype.setTextColor(color_blue);
                imgTuihuo.setVisibility(View.GONE);
                imgSure.setVisibility(View.GONE);
                break;
        }

        // Listeners are attached on every bind, so each lambda captures this row's data rather
        // than the order a recycled holder showed before.
        onClickListener(viewHolder, data);
        // Only the dialog's confirm listener calls cancelOrder, and it closes the dialog right
        // after starting the request.
        imgCancle.setOnClickListener(v -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("订单取消后该笔订单将永久消失");
            mDialog.setBtnViewAndTitle("确认取消该订单吗？", "取消", "不取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 取消订单
                    cancelOrder(data.getOrderNo());
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        });

        // After confirmation this opens the rejectedOrder page; imgLook below opens the same page
        // directly, without a dialog, for orders already in return.
        imgTuihuo.setOnClickListener(v -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("退货过程中如有任何问题请联系示例客服处理");
            mDialog.setBtnViewAndTitle("确认立即退货吗？", "确认", "取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SuperWebviewActivity.class);
                    String token = MyApplication.getInstance().getToken();
                    String url = "file:///android_asset/widget/index.html?tradeName=rejectedOrder&keyId=" + data.getOrderNo() + "&token=" + token;
                    intent.putExtra("startUrl", url);
                    mContext.startActivity(intent);
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        });

        imgLook.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String url = "file:///android_asset/widget/index.html?tradeName=rejectedOrder&keyId=" + data.getOrderNo() + "&token=" + token;
            intent.putExtra("startUrl", url);
            mContext.startActivity(intent);
        });

        // Receipt is confirmed only after the dialog is accepted, which calls confirmReceiveOrder.
        imgSure.setOnClickListener(v -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("确认收货后如有任何问题请联系示例客服处理");
            mDialog.setBtnViewAndTitle("确认收货吗？", "确认", "取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //确认收货
                    confirmReceiveOrder(data.getOrderNo());
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        });

        // Opens the orderEval page for this order, with no confirmation.
        imgPingjia.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String url = "file:///android_asset/widget/index.html?tradeName=orderEval&keyId=" + data.getOrderNo() + "&token=" + token;
            intent.putExtra("startUrl", url);
            mContext.startActivity(intent);
        });

        // Pay reuses OrderIntent; the button is shown only for status 1, which leads to
        // UnPaidActivity.
        imgPay.setOnClickListener(v -> OrderIntent(data));

        // The chat starts only when CommonUtil.isLogin returns true; otherwise the click does
        // nothing here.
        imgContact.setOnClickListener(v -> {
            // 跳转到聊天界面
            if (CommonUtil.isLogin(mContext)) {
                ImUtils.startChat(mContext, data.getSellerStaffId());
            }
        });

    }

    /**
     * Sends the request on the IO scheduler and observes on the main thread, so the dialog, toast
     * and callback all run on the UI thread. A response with a non-zero errorCode only dismisses
     * the loading dialog; on error the dialog is dismissed before BaseSubscriber's own handling
     * runs.
     */
    final void cancelOrder(String keyId) {
        mLoadingDialog.show();
        RetrofitProvider.getApiInstance().cancelOrder(keyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        mLoadingDialog.dismiss();
                        if (bean.errorCode == 0) {
                            Toasty.info(mContext, "取消订单成功").show();
                            if (mRefresh != null) {
                                mRefresh.DataOnRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * Uses the same threading and dialog handling as cancelOrder. On errorCode 0 it does not call
     * DataOnRefresh; it posts the string refresh on RxBus under the UpdateCancleOrder tag, and
     * only when a refresh callback is set.
     */
    final void confirmReceiveOrder(String keyId) {
        mLoadingDialog.show();
        RetrofitProvider.getApiInstance().confirmReceiveOrder(keyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        mLoadingDialog.dismiss();
                        if (bean.errorCode == 0) {
                            Toasty.info(mContext, "已确认收货，如有问题请联系示例客服").show();
                            if (mRefresh != null) {
                                RxBus.get().post("UpdateCancleOrder", "refresh");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        super.onError(e);
                    }
                }
        );
    }
}
