/*
 * Shows each order in a list row with its seller, number, total, item count and the goods in a
 * nested list. Each row also gets a status label and action buttons chosen from the order's
 * cancel, order and review state. onBind fills the fields, builds the inner goods list and hands
 * off to setOrderTypeView, which sets which buttons are visible and wires their clicks. Taps open
 * the native unpaid screen, an asset web page or the seller screen, or call cancelOrder or
 * confirmReceiveOrder. Those two calls share one loading dialog and, on success, ask the host to
 * reload through the refresh callback or an RxBus event.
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

public class UnPaidOrderHeaderApapter extends BaseRecycleViewAdapter<OrderListEntity> {
    Context mContext;
    GestureDetector gestureDetector;
    /**
     * Currency prefix read once from resources and put before every formatted total in onBind.
     */
    private String money;
    /**
     * Red marks states still waiting on the buyer or seller, such as pending payment, shipment,
     * review or a return request; blue marks finished states.
     */
    private int color_red;
    private int color_blue;
    private int mTpe;
    private List<OrderListEntity> mData;
    /**
     * Optional host callback; cancelOrder calls it after a successful cancel, and
     * confirmReceiveOrder checks that it is set before posting its RxBus event.
     */
    private refresh mRefresh;
    /**
     * One loading dialog for this adapter, shown by cancelOrder and confirmReceiveOrder and
     * dismissed in both success and error paths.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the most recently opened confirmation dialog; each button's inner click handler
     * dismisses whatever this field holds when the handler runs.
     */
    CustomDialog mDialog;
    public void setmRefresh(refresh mRefresh){
            this.mRefresh=mRefresh;
    }

    /**
     * Lets the hosting screen reload its data after an order is cancelled from a row.
     */
    public interface refresh{
        void DataOnRefresh();
    }


    public UnPaidOrderHeaderApapter(Context context, List<OrderListEntity> dataList) {
        super(context, dataList);

        // Only onSingleTapUp returns true, so the touch listener set in onBind sees a handled
        // event for a completed tap and not for scrolls, flings or presses.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        mContext=context;
        // Resources are resolved once here, so each row bind can reuse them.
        money=mContext.getResources().getString(R.string.app_money);
        color_red=mContext.getResources().getColor(R.color.color_F82B3E);
        color_blue=mContext.getResources().getColor(R.color.color_3F73F4);
        mData=dataList;
        mLoadingDialog=new LoadingDialog(mContext);
    }


    public void setOrderType(int type){
        mTpe=type;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_unpaid;
    }

    /**
     * RecyclerView calls this for each visible row; recycled holders keep the last order's views,
     * which is why setOrderTypeView resets visibility before applying state.
     */
    @Override
    public void onBind(final BaseRecyclerViewHolder viewHolder, final int position, final OrderListEntity data) {
        ((TextView)viewHolder.getView(R.id.tv_name)).setText(data.getSellerName());
        ((TextView)viewHolder.getView(R.id.tv_orderno)).setText(data.getOrderNo());
        ((TextView)viewHolder.getView(R.id.tv_allmoney)).setText(money+ CommonUtil.getDecimalForTHree(data.getAmount()));
        ((TextView)viewHolder.getView(R.id.tv_num)).setText(data.getGoodsNum());
        // Status views and click listeners are set here, before the nested list is built.
        setOrderTypeView(viewHolder,data.getStatus(),data);
        RecyclerView recyclerView= (RecyclerView) viewHolder.getView(R.id.rl_datarecyclerview);
        // A new layout manager and OrderInfoAdapter are created on every bind, so the inner list
        // always shows this order's goods and not those of a recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderInfoAdapter mAdapter=new OrderInfoAdapter( mContext,data.getGoods());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        recyclerView.setOnClickListener(view -> OrderIntent(data));

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The && short-circuits: performClick runs only when the detector reports a tap.
                // That fires the row's click listener and opens the order, while drags still
                // scroll the outer list.
                return gestureDetector.onTouchEvent(event) && v.performClick();
            }
        });

    }
    /**
     * Makes the whole row and the goods list open the order, and the seller name area open the
     * seller screen. The goods-list listener replaces the one set in onBind with the same action.
     */
    private void onClickListener(BaseRecyclerViewHolder viewHolder, final OrderListEntity data){
        viewHolder.getView(R.id.ll_itemview).setOnClickListener(view -> OrderIntent(data));
        viewHolder.getView(R.id.rl_datarecyclerview).setOnClickListener(view -> OrderIntent(data));
        viewHolder.getView(R.id.rl_name).setOnClickListener(view -> {
            Intent intent=new Intent();
            intent.setClass(mContext , SellerInfoActivity.class);
            // The seller staff id is turned into a string because the seller screen reads this
            // extra as text.
            intent.putExtra("intent_id",""+data.getSellerStaffId());
            mContext.startActivity(intent);
        });

    }

    /**
     * Chooses the screen by status: status 1 opens the native unpaid-order screen keyed by order
     * number; every other status opens the bundled web page. For example, order "A1" with status 3
     * loads the page with tradeName=orderDetail&keyId=A1&token=<current token>.
     */
    private void OrderIntent(OrderListEntity data){
        if (data.getStatus()==1){
            Intent intent=new Intent(mContext , UnPaidActivity.class);
            intent.putExtra("intent_id",data.getOrderNo());
            mContext.startActivity(intent);
            return;
        }
        Intent intent=new Intent(mContext , SuperWebviewActivity.class);
        String token= MyApplication.getInstance().getToken();
        String url="file:///android_asset/widget/index.html?tradeName=orderDetail"+"&keyId="+data.getOrderNo()+"&token="+token;
        intent.putExtra("startUrl", url);
        mContext.startActivity(intent);
    }
    /**
     * Sets the status label, payment row, time and buttons for one row. A non-zero cancelStatus of
     * 1 or 2 takes precedence over the order status; only other values fall through to the status
     * switch.
     */
    private void setOrderTypeView(BaseRecyclerViewHolder viewHolder,final int type ,final OrderListEntity data){
        final TextView tv_paytype,tv_time,tv_ordertype;
        final View ll_paytype,img_contact,img_cancle,img_tuihuo,img_pay,img_sure,img_look,img_pingjia;
        tv_paytype=(TextView)viewHolder.getView(R.id.tv_paytype);
        tv_time=(TextView)viewHolder.getView(R.id.tv_time);
        tv_ordertype=(TextView)viewHolder.getView(R.id.tv_ordertype);
        img_contact=viewHolder.getView(R.id.img_contact);
        img_cancle=viewHolder.getView(R.id.img_cancle);
        img_tuihuo=viewHolder.getView(R.id.img_lijituihuo);
        img_pay=viewHolder.getView(R.id.img_pay);
        img_sure=viewHolder.getView(R.id.img_sure);
        img_look=viewHolder.getView(R.id.img_look);
        img_pingjia=viewHolder.getView(R.id.img_pingjia);
        ll_paytype=viewHolder.getView(R.id.ll_paytype);
        TextView tv_paytimetext= (TextView) viewHolder.getView(R.id.tv_paytimetext);
        // All action buttons are reset first, because recycled holders still show the previous
        // order's buttons; contact stays visible in every state.
        img_contact.setVisibility(View.VISIBLE);
        img_cancle.setVisibility(View.GONE);
        img_tuihuo.setVisibility(View.GONE);
        img_pay.setVisibility(View.GONE);
        img_sure.setVisibility(View.GONE);
        img_look.setVisibility(View.GONE);
        ll_paytype.setVisibility(View.VISIBLE);
        tv_paytimetext.setText("支付时间");

        // An empty pay time clears the text, so a recycled row never shows another order's time.
        if (!TextUtils.isEmpty(data.getPayTime())){
            tv_time.setText(DateUtil.parseToYMD(data.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
        }else{
            tv_time.setText("");
        }
        // Payment types 1 to 5 each map to a label; any other value hides the payment row and its
        // text.
        int payType=data.getPayType();
        tv_paytype.setVisibility(View.VISIBLE);
        if (payType==1){
            tv_paytype.setText("微信支付");
        }else if (payType==2){
            tv_paytype.setText("货到付款");
        }else if (payType==3){
            tv_paytype.setText("白条支付");
        }else if (payType==4){
            tv_paytype.setText("支付宝支付");
        }else if (payType==5){
            tv_paytype.setText("余额支付");
        }else{
            ll_paytype.setVisibility(View.GONE);
            tv_paytype.setVisibility(View.GONE);
        }
        img_tuihuo.setVisibility(View.GONE);
        img_sure.setVisibility(View.GONE);
        img_cancle.setVisibility(View.GONE);
        img_pay.setVisibility(View.GONE);
        img_pingjia.setVisibility(View.GONE);
        int cancleStatus = data.getCancelStatus();
        // cancelStatus 1 means a return was requested and shows the view-return button; 2 means
        // the return is done and shows no action.
        switch (cancleStatus) {
            case 1:
                tv_ordertype.setText("已申请退货");
                tv_ordertype.setTextColor(color_red);
                tv_ordertype.setVisibility(View.VISIBLE);
                img_look.setVisibility(View.VISIBLE);
                img_tuihuo.setVisibility(View.GONE);
                img_sure.setVisibility(View.GONE);
                break;
            case 2:
                img_look.setVisibility(View.GONE);
                tv_ordertype.setText("已退货");
                tv_ordertype.setTextColor(color_blue);
                tv_ordertype.setVisibility(View.VISIBLE);
                img_tuihuo.setVisibility(View.GONE);
                img_sure.setVisibility(View.GONE);
                break;
            default:
                switch (data.getStatus()) {
                    // For an unpaid order the payment row is hidden, cancel and pay are shown, and
                    // the time row switches to the creation time with its own label.
                    case 1:
                        ll_paytype.setVisibility(View.GONE);
                        tv_ordertype.setText("待支付");
                        tv_ordertype.setTextColor(color_red);
                        img_cancle.setVisibility(View.VISIBLE);
                        img_pay.setVisibility(View.VISIBLE);
                        tv_paytimetext.setText("下单时间");
                        tv_time.setText(DateUtil.parseToYMD(data.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                        break;
                    // Statuses 2 and 3 both allow a return; only status 3 also allows confirming
                    // receipt.
                    case 2:
                    case 3:
                        img_sure.setVisibility(View.GONE);
                        if (data.getStatus() == 2) {
                            tv_ordertype.setText("待发货");
                            tv_ordertype.setTextColor(color_red);
                            img_sure.setVisibility(View.GONE);
                        } else if (data.getStatus() == 3) {
                            tv_ordertype.setText("已发货");
                            tv_ordertype.setTextColor(color_blue);
                            img_sure.setVisibility(View.VISIBLE);
                        }
                        img_tuihuo.setVisibility(View.VISIBLE);
                        break;
                    // Statuses 4 and 6 show the review button only while getIseval is 0; any other
                    // value shows the order as reviewed.
                    case 4:
                    case 6:
                        if (data.getIseval() == 0) {
                            tv_ordertype.setText("待评价");
                            tv_ordertype.setTextColor(color_red);
                            img_pingjia.setVisibility(View.VISIBLE);
                        } else {
                            tv_ordertype.setTextColor(color_blue);
                            img_pingjia.setVisibility(View.GONE);
                            tv_ordertype.setText("已评价");
                        }
                        break;
                    // Any other status clears the label text but keeps the buttons as reset above.
                    default:
                        tv_ordertype.setText("");
                        break;
                }
                break;
        }

        // Listeners are attached on every bind, whatever the buttons' visibility, so each one
        // captures this row's data.
        onClickListener(viewHolder,data);
        // Cancelling needs a confirmation; only the dialog's confirm click sends the cancel
        // request.
        img_cancle.setOnClickListener(view -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("订单取消后该笔订单将永久消失");
            mDialog.setBtnViewAndTitle("确认取消该订单吗？","取消","不取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(data.getOrderNo());
                    mDialog.dismiss();
                }
            });
            mDialog.show();

        });
        // After confirmation this opens the return flow in the web page with
        // tradeName=rejectedOrder, for the order number and the current token.
        img_tuihuo.setOnClickListener(view -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("退货过程中如有任何问题请联系云帆客服处理");
            mDialog.setBtnViewAndTitle("确认立即退货吗？", "确认", "取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext , SuperWebviewActivity.class);
                    String token= MyApplication.getInstance().getToken();
                    String url="file:///android_asset/widget/index.html?tradeName=rejectedOrder"+"&keyId="+data.getOrderNo()+"&token="+token;
                    intent.putExtra("startUrl", url);
                    mContext.startActivity(intent);
                    mDialog.dismiss();
                }
            });
            mDialog.show();

        });
        // Opens the same return page as the return button, but straight away, to view a return
        // already requested.
        img_look.setOnClickListener(view -> {
            Intent intent=new Intent(mContext , SuperWebviewActivity.class);
            String token= MyApplication.getInstance().getToken();
            String url="file:///android_asset/widget/index.html?tradeName=rejectedOrder"+"&keyId="+data.getOrderNo()+"&token="+token;
            intent.putExtra("startUrl", url);
            mContext.startActivity(intent);

        });
        // After confirmation this calls confirmReceiveOrder with the order number.
        img_sure.setOnClickListener(view -> {
            mDialog = new CustomDialog(mContext);
            mDialog.setMsg("确认收货后如有任何问题请联系云帆客服处理");
            mDialog.setBtnViewAndTitle("确认收货吗？", "确认", "取消");
            mDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmReceiveOrder(data.getOrderNo());
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        });
        img_pingjia.setOnClickListener(view -> {
            Intent intent=new Intent(mContext , SuperWebviewActivity.class);
            String token= MyApplication.getInstance().getToken();
            String url="file:///android_asset/widget/index.html?tradeName=orderEval"+"&keyId="+data.getOrderNo()+"&token="+token;
            intent.putExtra("startUrl", url);
            mContext.startActivity(intent);

        });
        // For an unpaid order OrderIntent opens the unpaid-order screen, which is where payment is
        // made.
        img_pay.setOnClickListener(view -> OrderIntent(data));
        img_contact.setOnClickListener(view -> {
            // Chat opens only when CommonUtil.isLogin passes; otherwise the tap does nothing here.
            if (CommonUtil.isLogin(mContext)){
                ImUtils.startChat(mContext,data.getSellerStaffId());
            }
        });

    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, so the
     * dialog and toast can be touched safely. Only errorCode 0 counts as success; any other code
     * just closes the dialog, with no message.
     */
    final void cancelOrder(String keyId) {
        mLoadingDialog.show();
        RetrofitProvider.getApiInstance().cancelOrder(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>() {

            @Override
            public void onNext(BaseEntity bean) {
                mLoadingDialog.dismiss();
                if (bean.errorCode==0){
                    Toasty.info(mContext,"取消订单成功").show();
                    if(mRefresh!=null){
                        mRefresh.DataOnRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                // The dialog is closed before BaseSubscriber's own error handling runs, so it is
                // closed on every path.
                super.onError(e);
            }

        });

    }
    /**
     * Same threading and errorCode rule as cancelOrder. On success it shows a toast and, when a
     * refresh callback is set, posts "refresh" under the tag "UpdateCancleOrder" to RxBus rather
     * than calling the callback.
     */
    final void confirmReceiveOrder(String keyId) {
        mLoadingDialog.show();
        RetrofitProvider.getApiInstance().confirmReceiveOrder(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>() {

            @Override
            public void onNext(BaseEntity bean) {
                mLoadingDialog.dismiss();
                if (bean.errorCode==0){
                    Toasty.info(mContext,"已确认收货，如有问题请联系云帆客服").show();
                    if(mRefresh!=null){
                        // Subscribers to this RxBus tag, not this adapter, reload the order list.
                        RxBus.get().post("UpdateCancleOrder","refresh");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                super.onError(e);
            }

        });

    }




}
