/*
 * Minimal reply shape made of a numeric errorCode and a message text.
 */
package io.itit.yixiang.domain.web;

public class BaseMessage {
    public int errorCode;
    public String message;
}
