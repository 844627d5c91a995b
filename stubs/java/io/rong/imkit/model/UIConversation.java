// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A conversation as shown in the conversation list. */
public class UIConversation {
    public enum UnreadRemindType { NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING }

    private final Conversation conversation;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation getConversation() { return conversation; }

    public Conversation.ConversationType getConversationType() { return conversation.getConversationType(); }

    public String getConversationTargetId() { return conversation.getTargetId(); }

    public MessageContent getMessageContent() { return conversation.getLatestMessage(); }

    public int getLatestMessageId() { return conversation.getLatestMessageId(); }

    public String getConversationSenderId() { return conversation.getSenderUserId(); }

    public Message.SentStatus getSentStatus() { return conversation.getSentStatus(); }

    public long getUIConversationTime() { return Math.max(conversation.getSentTime(), conversation.getReceivedTime()); }

    public int getUnReadMessageCount() { return conversation.getUnreadMessageCount(); }

    public boolean isTop() { return conversation.isTop(); }

    public String getDraft() { return conversation.getDraft(); }

    public UnreadRemindType getUnReadType() { return unreadType; }

    public void setUnreadType(UnreadRemindType type) { unreadType = type; }

    /** Title: the conversation's own title, else the cached group or user name, else the target id. */
    public String getUIConversationTitle() {
        if (conversation.getConversationTitle() != null) return conversation.getConversationTitle();
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(id);
            if (g != null && g.getName() != null) return g.getName();
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(id);
            if (u != null && u.getName() != null) return u.getName();
        }
        return id;
    }

    public Uri getIconUrl() {
        if (conversation.getPortraitUrl() != null) return Uri.parse(conversation.getPortraitUrl());
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(id);
            return g == null ? null : g.getPortraitUri();
        }
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(id);
        return u == null ? null : u.getPortraitUri();
    }
}
