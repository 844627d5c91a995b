/*
 * Payment response with a String errorCode, a message and a po parameter block.
 */
package io.itit.yixiang.domain.web;

public class WxPayInfoNew {

    public String errorCode;
    public String message;
    public WxPayParam po;


    /**
     * Not static, so a WxPayParam can only be created through an existing WxPayInfoNew instance.
     */
    public class WxPayParam {

        public String apiKey;
        public String mchId;
        public String nonceStr;
        public String orderId;
        public String packageStr;
        public String sign;
        public String timeStamp;

    }
}
