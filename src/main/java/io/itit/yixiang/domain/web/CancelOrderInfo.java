/*
 * Reply to an order cancellation with string errorCode and message, and a toString that prints
 * both quoted, e.g. CancelOrderInfo{errorCode='0', message='...'}.
 */
package io.itit.yixiang.domain.web;

public class CancelOrderInfo {


    /**
     * errorCode : 0
     * message : 取消成功
     */

    public String errorCode;
    public String message;


    @Override
    public String toString() {
        return "CancelOrderInfo{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
