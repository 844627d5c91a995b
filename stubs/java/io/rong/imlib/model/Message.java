// Stand-in for RongCloud IMLib (not served by any registry): in-process replacement.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/** A stored message: envelope (ids, direction, times, status) around a MessageContent. */
public class Message implements Parcelable {
    public enum MessageDirection {
        SEND(1), RECEIVE(2);
        private final int value;

        MessageDirection(int v) { value = v; }

        public int getValue() { return value; }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);
        private final int value;

        SentStatus(int v) { value = v; }

        public int getValue() { return value; }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private SentStatus sentStatus;
    private boolean read;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public void setConversationType(Conversation.ConversationType t) { conversationType = t; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String id) { targetId = id; }

    public int getMessageId() { return messageId; }

    public void setMessageId(int id) { messageId = id; }

    public MessageDirection getMessageDirection() { return messageDirection; }

    public void setMessageDirection(MessageDirection d) { messageDirection = d; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String id) { senderUserId = id; }

    public SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(SentStatus s) { sentStatus = s; }

    public boolean isRead() { return read; }

    public void setRead(boolean r) { read = r; }

    public long getReceivedTime() { return receivedTime; }

    public void setReceivedTime(long t) { receivedTime = t; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long t) { sentTime = t; }

    public String getObjectName() { return objectName; }

    public void setObjectName(String n) { objectName = n; }

    public MessageContent getContent() { return content; }

    public void setContent(MessageContent c) { content = c; }

    public String getExtra() { return extra; }

    public void setExtra(String e) { extra = e; }

    public String getUId() { return uId; }

    public void setUId(String u) { uId = u; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, conversationType == null ? null : conversationType.getValue());
        ParcelUtils.writeToParcel(dest, targetId);
        dest.writeInt(messageId);
        ParcelUtils.writeToParcel(dest, messageDirection == null ? null : messageDirection.name());
        ParcelUtils.writeToParcel(dest, senderUserId);
        ParcelUtils.writeToParcel(dest, sentStatus == null ? null : sentStatus.name());
        dest.writeInt(read ? 1 : 0);
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        ParcelUtils.writeToParcel(dest, objectName);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, uId);
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            Integer type = ParcelUtils.readIntFromParcel(in);
            m.conversationType = type == null ? null : Conversation.ConversationType.setValue(type);
            m.targetId = ParcelUtils.readFromParcel(in);
            m.messageId = in.readInt();
            String dir = ParcelUtils.readFromParcel(in);
            m.messageDirection = dir == null ? null : MessageDirection.valueOf(dir);
            m.senderUserId = ParcelUtils.readFromParcel(in);
            String st = ParcelUtils.readFromParcel(in);
            m.sentStatus = st == null ? null : SentStatus.valueOf(st);
            m.read = in.readInt() == 1;
            m.receivedTime = in.readLong();
            m.sentTime = in.readLong();
            m.objectName = ParcelUtils.readFromParcel(in);
            m.extra = ParcelUtils.readFromParcel(in);
            m.uId = ParcelUtils.readFromParcel(in);
            m.content = ParcelUtils.readFromParcel(in, MessageContent.class);
            return m;
        }

        public Message[] newArray(int size) { return new Message[size]; }
    };
}
