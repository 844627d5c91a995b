// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.model;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A message as shown in the chat list. */
public class UIMessage {
    private final Message message;
    private int progress;

    public UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() { return message; }

    public MessageContent getContent() { return message.getContent(); }

    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }

    public void setSentStatus(Message.SentStatus s) { message.setSentStatus(s); }

    public int getMessageId() { return message.getMessageId(); }

    public String getTargetId() { return message.getTargetId(); }

    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }

    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }

    public String getSenderUserId() { return message.getSenderUserId(); }

    public long getSentTime() { return message.getSentTime(); }

    public long getReceivedTime() { return message.getReceivedTime(); }

    public String getObjectName() { return message.getObjectName(); }

    public String getExtra() { return message.getExtra(); }

    public int getProgress() { return progress; }

    public void setProgress(int p) { progress = p; }

    /** The sender's info: the cached one, else the one attached to the content. */
    public UserInfo getUserInfo() {
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        return u != null || message.getContent() == null ? u : message.getContent().getUserInfo();
    }
}
