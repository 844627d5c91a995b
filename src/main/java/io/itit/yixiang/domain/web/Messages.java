/*
 * Reply with an int errorCode and a batch of Message records in list.
 */
package io.itit.yixiang.domain.web;

import io.itit.yixiang.domain.Message;

import java.util.List;

public class Messages {
    public int errorCode;
    public List<Message> list;
}
