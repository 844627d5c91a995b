/*
 * Generic reply with string errorCode, message and data. toString prints all three quoted, so a
 * null message shows as 'null', e.g. Result{errorCode='0', message='null', data='x'}.
 */
package io.itit.yixiang.domain.web;

public class Result {
    public String errorCode;
    public String message;
    public String data;

    @Override
    public String toString() {
        return "Result{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
