// Stand-in for RongCloud IMLib (not served by any registry): in-process replacement.
package io.rong.imlib.model;

/** One local conversation: its latest message and unread count, kept by RongIMClient's store. */
public class Conversation {
    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
        CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"), PUBLIC_SERVICE(8, "public_service"), PUSH_SERVICE(9, "push_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        public String getName() { return name; }

        /** The type with this numeric value (PRIVATE when unknown). */
        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) if (t.value == code) return t;
            return PRIVATE;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private int unreadMessageCount;
    private boolean isTop;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String objectName;
    private String senderUserId;
    private Message.SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String draft;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    public ConversationType getConversationType() { return conversationType; }

    public void setConversationType(ConversationType t) { conversationType = t; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String id) { targetId = id; }

    public String getConversationTitle() { return conversationTitle; }

    public void setConversationTitle(String title) { conversationTitle = title; }

    public String getPortraitUrl() { return portraitUrl; }

    public void setPortraitUrl(String url) { portraitUrl = url; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(int n) { unreadMessageCount = n; }

    public boolean isTop() { return isTop; }

    public void setTop(boolean top) { isTop = top; }

    public MessageContent getLatestMessage() { return latestMessage; }

    public void setLatestMessage(MessageContent m) { latestMessage = m; }

    public int getLatestMessageId() { return latestMessageId; }

    public void setLatestMessageId(int id) { latestMessageId = id; }

    public String getObjectName() { return objectName; }

    public void setObjectName(String n) { objectName = n; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String id) { senderUserId = id; }

    public Message.SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(Message.SentStatus s) { sentStatus = s; }

    public long getReceivedTime() { return receivedTime; }

    public void setReceivedTime(long t) { receivedTime = t; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long t) { sentTime = t; }

    public String getDraft() { return draft; }

    public void setDraft(String d) { draft = d; }
}
