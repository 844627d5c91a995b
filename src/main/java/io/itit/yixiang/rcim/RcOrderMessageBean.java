/*
 * Holds the order data carried by an order chat message. Gson maps its public fields to and from
 * JSON keys, and Parcel transport uses the same eleven fields. Status text and colour are derived
 * lazily from the string fields status and cancelStatus, then cached in transient fields that Gson
 * ignores. getOrderStatusString prefers a non-empty server-supplied statusMsg over the derived
 * text.
 */
package io.itit.yixiang.rcim;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.rong.common.ParcelUtils;

public class RcOrderMessageBean implements Parcelable {

    public String orderId;
    public String status;

    public String getPayType() {
        // An empty value, a null, or the literal "null" becomes "0". For example, "null" gives "0"
        // and "2" gives "2".
        return TextUtils.isEmpty(payType) || payType.equals("null") ? "0" : payType ;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String payType;
    public String cancelStatus;
    public String title;
    public String content;
    public String goods;
    public String amount;
    public String goodsNum;
    public String statusMsg;
    public String orderNo;

    /**
     * Marked transient so that Gson neither writes nor reads these derived values.
     */
    private transient String orderStatusMsg;
    private transient ColorStateList orderStatusColor;

    private void tryInitColorAndMsg() {
        // The cache is keyed on the colour. For a status outside 1 to 6, nothing is assigned, so
        // the switch runs again on every call and both derived values stay null.
        if (orderStatusColor == null) {
            // These defaults apply when parsing fails. A bad or null status throws before
            // cancelStatus is parsed, so the order shows as "待支付". With status "2" and
            // cancelStatus null, cancelStatus stays 0 and the text is "已支付待发货".
            int status = 1;
            int cancelStatus = 0;
            try {
                status = Integer.parseInt(this.status);
                cancelStatus = Integer.parseInt(this.cancelStatus);
            } catch (NumberFormatException ignored) {
            }
            switch (status) {
                case 1:
                    orderStatusMsg = "待支付";
                    orderStatusColor = MyApplication.getInstance().getResources().getColorStateList(R.color.color_F82B3E);
                    break;
                case 2:
                    // Example: status 2 with cancelStatus 3 falls in the cancel range, which gives
                    // "退货中" in the warning colour.
                    orderStatusMsg = inCancel(cancelStatus) ? "退货中" : "已支付待发货";
                    orderStatusColor = MyApplication.getInstance().getResources().getColorStateList(inCancel(cancelStatus) ? R.color.warningColor : R.color.color_EE4000);
                    break;
                case 3:
                    orderStatusMsg = inCancel(cancelStatus) ? "退货中" : "已发货待收货";
                    orderStatusColor = MyApplication.getInstance().getResources().getColorStateList(inCancel(cancelStatus) ? R.color.warningColor : R.color.color_EE4000);
                    break;
                case 4:
                // Statuses 4 and 6 both display as completed, with the same colour.
                case 6:
                    orderStatusMsg = "已完成";
                    orderStatusColor = MyApplication.getInstance().getResources().getColorStateList(R.color.color_3F73F4);
                    break;
                case 5:
                    orderStatusMsg = "已取消";
                    orderStatusColor = MyApplication.getInstance().getResources().getColorStateList(R.color.color_3F73F4);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean inCancel(int cancelStatus) {
        // The range 1 to 5 is inclusive, and each value in it counts as an active cancellation.
        return cancelStatus >= 1 && cancelStatus <= 5;
    }

    /**
     * Maps cancelStatus 1 to 5 to a label; any other value yields null.
     */
    private String getCancelStr(int cancelStatus) {
        String str = null;
        switch (cancelStatus) {
            case 1:
                str = "申请取消";
                break;
            case 2:
                str = "同意取消";
                break;
            case 3:
                str = "撤回取消";
                break;
            case 4:
                str = "待退款";
                break;
            case 5:
                str = "已退款";
                break;
            default:

                break;
        }
        return str;
    }

    public ColorStateList getOrderStatusColor() {

        tryInitColorAndMsg();
        return orderStatusColor;
    }

    public String getOrderStatusString() {
        tryInitColorAndMsg();
        // The derived values are still initialised first, so the colour cache is filled even when
        // statusMsg takes precedence.
        if (!TextUtils.isEmpty(this.statusMsg)) {
            return statusMsg;
        } else{
            return orderStatusMsg;

        }
    }

    public RcOrderMessageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below and the field layout that
        // RcOrderMessage uses in its own parcel.
        ParcelUtils.writeToParcel(dest,orderId);
        ParcelUtils.writeToParcel(dest,status);
        ParcelUtils.writeToParcel(dest,payType);
        ParcelUtils.writeToParcel(dest,cancelStatus);
        ParcelUtils.writeToParcel(dest,title);
        ParcelUtils.writeToParcel(dest,content);
        ParcelUtils.writeToParcel(dest,goods);
        ParcelUtils.writeToParcel(dest,amount);
        ParcelUtils.writeToParcel(dest,goodsNum);
        ParcelUtils.writeToParcel(dest,statusMsg);
        ParcelUtils.writeToParcel(dest,orderNo);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected RcOrderMessageBean(Parcel in) {
        this.orderId = ParcelUtils.readFromParcel(in);
        this.status = ParcelUtils.readFromParcel(in);
        this.payType = ParcelUtils.readFromParcel(in);
        this.cancelStatus = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.goods = ParcelUtils.readFromParcel(in);
        this.amount = ParcelUtils.readFromParcel(in);
        this.goodsNum = ParcelUtils.readFromParcel(in);
        this.statusMsg = ParcelUtils.readFromParcel(in);
        this.orderNo = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<RcOrderMessageBean> CREATOR = new Parcelable.Creator<RcOrderMessageBean>() {
        @Override
        public RcOrderMessageBean createFromParcel(Parcel source) {
            return new RcOrderMessageBean(source);
        }

        @Override
        public RcOrderMessageBean[] newArray(int size) {
            return new RcOrderMessageBean[size];
        }
    };
}
