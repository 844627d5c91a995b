/*
 * Holds one payment reply as text fields with getters only; which group is filled depends on the
 * chosen pay method, so the unused ones stay null.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * Reply of payOrder: the WeChat pay request fields, or zfbMsg (the Alipay order string); recordId
 * identifies the payment record.
 */
public class PayOrderEntity implements Serializable {
    private String apiKey;
    private String mchId;
    private String orderId;
    private String packageStr;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String recordId;
    /**
     * Only this field belongs to the Alipay path; apiKey through sign form the WeChat request.
     */
    private String zfbMsg;

    public String getApiKey() {
        return apiKey;
    }

    public String getMchId() {
        return mchId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getZfbMsg() {
        return zfbMsg;
    }
}
