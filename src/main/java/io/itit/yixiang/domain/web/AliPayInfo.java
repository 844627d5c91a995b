/*
 * Payment reply with string errorCode, message and data fields, plus an orderInfo string.
 */
package io.itit.yixiang.domain.web;

public class AliPayInfo {

    /**
     * errorCode : 0
     * message : 支付方式未创建
     * data :
     */

    public String errorCode;
    public String message;
    public String data;
    public String orderInfo;
}
