/*
 * Same reply shape as BaseMessage, except that errorCode is a string, so it is compared as text
 * rather than as a number.
 */
package io.itit.yixiang.domain.web;

public class BaseMessageMain {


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
