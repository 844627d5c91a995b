/*
 * Builds outgoing chat Message objects of five content kinds: text, image, voice, delivery address
 * and order. Each gets a fresh random UUID as localId, the logged-in user from MyApplication as
 * sender, type and status 1, and new create and update times. Every kind except text serializes a
 * MessageContent to JSON with fastjson as the message body. The content type codes 1 to 5 match
 * the labels that ImUtils.getLastMsg shows for them.
 */
package io.itit.yixiang.utils;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.web.MessageContent;
import io.itit.yixiang.domain.web.OrderInfo;
import io.itit.yixiang.domain.web.StaffDetail;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class IMMessage {
    /**
     * The recipient is the order's buyerId rather than a parameter. num counts goods entries and
     * amount sums their amounts. For example, goods A (num 2, amount 10) and B (num 1, amount 5)
     * give goods "Ax2  Bx1  ", num 2 and amount 15.
     */
    public static Message generateOrderMessage(OrderInfo orderInfo, long coversationId) {
        String msgUUID = UUID.randomUUID().toString();
        Message message = new Message();
        MessageContent content = new MessageContent();
        content.goods = "";
        content.num = orderInfo.goodsList.size();
        content.detail = "--";
        content.amount = 0;
        content.id = orderInfo.order.id;
        content.status = 1;
        for (int i = 0; i < orderInfo.goodsList.size(); i++) {
            content.goods = content.goods + orderInfo.goodsList.get(i).name + "x" + orderInfo.goodsList.get(i).num + "  ";
            content.amount += orderInfo.goodsList.get(i).amount;
        }
        message.setContent(JSON.toJSONString(content));
        message.setToId(orderInfo.order.buyerId);
        message.setConversionId(coversationId);
        // Reads the sender from loginInfoNew, so a login must have populated it before any of
        // these builders run.
        message.setFromId(MyApplication.getInstance().loginInfoNew.userId);
        message.setType(1);
        message.setStatus(1);
        message.setContentType(5);
        message.setCreateTime(new Date());
        message.setUpdateTime(new Date());
        message.localId = msgUUID;
        return message;
    }

    /**
     * userId is the recipient; the buyer only supplies the receiver name, phone and address copied
     * into the content.
     */
    public static Message generateAddressMessage(int userId, StaffDetail.InfoBean.BuyerBean buyer, long coversationId) {
        String msgUUID = UUID.randomUUID().toString();
        Message message = new Message();
        MessageContent content = new MessageContent();
        content.name = buyer.receiverName;
        content.tel = buyer.receiverTel;
        content.address = buyer.receiveAddress;
        message.setContent(JSON.toJSONString(content));
        message.setToId(userId);
        message.setConversionId(coversationId);
        message.setFromId(MyApplication.getInstance().loginInfoNew.userId);
        message.setType(1);
        message.setStatus(1);
        message.setContentType(4);
        message.setCreateTime(new Date());
        message.setUpdateTime(new Date());
        message.localId = msgUUID;
        return message;
    }

    @NonNull
    public static Message generateMessage(int userId, String content, long coversationId) {
        String msgUUID = UUID.randomUUID().toString();
        Message message = new Message();
        message.setContent(content);
        message.setToId(userId);
        message.setConversionId(coversationId);
        message.setFromId(MyApplication.getInstance().loginInfoNew.userId);
        message.setType(1);
        message.setStatus(1);
        message.setContentType(1);
        message.setCreateTime(new Date());
        message.setUpdateTime(new Date());
        message.localId = msgUUID;
        return message;
    }

    @NonNull
    public static Message generateVoiceMessage(int userId, int lengh, File file, long coversationId) {
        String msgUUID = UUID.randomUUID().toString();
        Message message = new Message();
        MessageContent content = new MessageContent();
        content.localFileId = file.getAbsolutePath();
        content.fileSize = file.length();
        content.length = lengh;
        message.setContent(JSON.toJSONString(content));
        message.setLocal_postion(file.getAbsolutePath());
        message.setLength(lengh);
        message.setToId(userId);
        message.setConversionId(coversationId);
        message.setFromId(MyApplication.getInstance().loginInfoNew.userId);
        message.setType(1);
        message.setStatus(1);
        message.setContentType(3);
        message.setCreateTime(new Date());
        message.setUpdateTime(new Date());
        message.localId = msgUUID;
        return message;
    }

    @NonNull
    public static Message generateImageMessage(int userId, File file, long coversationId) {
        String msgUUID = UUID.randomUUID().toString();
        Message message = new Message();
        MessageContent content = new MessageContent();
        content.localFileId = file.getAbsolutePath();
        content.fileSize = file.length();
        message.setContent(JSON.toJSONString(content));
        message.setLocal_postion(file.getAbsolutePath());
        message.setToId(userId);
        message.setConversionId(coversationId);
        message.setFromId(MyApplication.getInstance().loginInfoNew.userId);
        message.setType(1);
        message.setStatus(1);
        message.setContentType(2);
        message.setCreateTime(new Date());
        message.setUpdateTime(new Date());
        message.localId = msgUUID;
        return message;
    }
}
