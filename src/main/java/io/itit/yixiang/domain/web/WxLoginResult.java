/*
 * Login response with a String code and a message.
 */
package io.itit.yixiang.domain.web;

public class WxLoginResult {

    /**
     * errorCode : 0
     * message :
     */

    public String errorCode;
    public String message;

    public boolean isResultOk() {
        // Calling equals on the literal is null-safe, so a null errorCode gives false.
        return "0".equals(errorCode);
    }
}
