/*
 * Defines a custom chat message type tagged "YX:Order" that carries one RcOrderMessageBean. A
 * message to send is built with obtain. encode turns the bean into UTF-8 JSON via Gson, and the
 * byte[] constructor rebuilds it from received data. For Parcel transport, the eleven bean fields
 * are written in a fixed order followed by the sender's user info, and the Parcel constructor
 * reads them back in the same order, so both sides must change together.
 */
package io.itit.yixiang.rcim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * The combined flags mark these messages as counted toward unread totals and stored persistently
 * by the SDK.
 */
@MessageTag(flag = (MessageTag.ISCOUNTED | MessageTag.ISPERSISTED), value = "YX:Order")
public class RcOrderMessage extends MessageContent {

    private RcOrderMessageBean mRcOrderMessageBean;

    /**
     * Leaves the bean null; encode on such an instance returns null.
     */
    public RcOrderMessage() {

    }

    public static RcOrderMessage obtain(RcOrderMessageBean rcOrderMessageBean) {
        RcOrderMessage rcOrderMessage = new RcOrderMessage();
        rcOrderMessage.mRcOrderMessageBean = rcOrderMessageBean;
        return rcOrderMessage;
    }

    /**
     * If decoding or JSON parsing fails, the exception is swallowed and the bean stays null.
     */
    public RcOrderMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Gson gson = new Gson();
            mRcOrderMessageBean = gson.fromJson(jsonStr, RcOrderMessageBean.class);

        } catch (JsonSyntaxException | UnsupportedEncodingException ignored) {
        }
    }

    public RcOrderMessage(Parcel in) {
        // A fresh instance always has a null bean here, so a new bean is created before its fields
        // are filled.
        if (mRcOrderMessageBean == null) {
            mRcOrderMessageBean = new RcOrderMessageBean();
        }
        try {

            mRcOrderMessageBean.orderId = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.status = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.payType = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.cancelStatus = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.title = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.content = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.goods = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.amount = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.goodsNum = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.statusMsg = ParcelUtils.readFromParcel(in);
            mRcOrderMessageBean.orderNo = ParcelUtils.readFromParcel(in);

            // User info is read last, matching its position at the end of writeToParcel.
            setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
        } catch (Exception e) {

        }


    }


    @Override
    public byte[] encode() {
        byte[] data = null;
        // Without a bean no bytes are produced, and null is returned.
        if (mRcOrderMessageBean != null) {
            try {

                Gson gson = new Gson();
                String jsonString = gson.toJson(mRcOrderMessageBean).toString();

                data = gson.toJson(mRcOrderMessageBean).toString().getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Rebuilds messages through the Parcel constructor, which relies on the field order of
     * writeToParcel.
     */
    public static final Creator<RcOrderMessage> CREATOR = new Creator<RcOrderMessage>() {
        @Override
        public RcOrderMessage createFromParcel(Parcel source) {
            return new RcOrderMessage(source);
        }

        @Override
        public RcOrderMessage[] newArray(int size) {
            return new RcOrderMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The field order here must stay identical to the reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.orderId);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.status);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.payType);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.cancelStatus);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.title);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.content);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.goods);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.amount);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.goodsNum);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.statusMsg);
        ParcelUtils.writeToParcel(dest,mRcOrderMessageBean.orderNo);

        ParcelUtils.writeToParcel(dest,getUserInfo());
    }


    public RcOrderMessageBean getRcOrderMessageBean() {
        return mRcOrderMessageBean;
    }

    public void setRcOrderMessageBean(RcOrderMessageBean rcOrderMessageBean) {
        this.mRcOrderMessageBean = rcOrderMessageBean;
    }
}
