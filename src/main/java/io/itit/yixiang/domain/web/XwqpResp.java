/*
 * Generic response with String data, errorCode and message.
 */
package io.itit.yixiang.domain.web;

public class XwqpResp {

    public String data;
    public String errorCode;
    public String message;
}
