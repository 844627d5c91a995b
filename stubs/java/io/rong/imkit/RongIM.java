// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * IMKit entry point: init/connect, user and group info, message templates, sending (through
 * RongIMClient's in-memory store, after the send listener) and the rong:// intents that open the chat screens.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> TEMPLATES = new HashMap<>();
    private static boolean initDone;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        RongIMClient.init(ctx);
        if (initDone) return;
        initDone = true;
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageTemplate(new VoiceMessageItemProvider());
        registerMessageTemplate(new UnknownMessageItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void init(Context ctx, String appKey) {
        init(ctx);
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onInit(appKey);
    }

    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
                if (callback != null) callback.onTokenIncorrect();
            }

            public void onSuccess(String userId) {
                for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onConnect(token);
                if (callback != null) callback.onSuccess(userId);
            }

            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        });
        return INSTANCE;
    }

    public void disconnect() {
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDisconnect();
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDisconnect();
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Keeps a row provider by the message class named in its @ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        TEMPLATES.put(tag.messageContent(), provider);
    }

    /** The provider for a message class, looking at its superclasses too (MessageContent: fallback). */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            IContainerItemProvider.MessageProvider p = TEMPLATES.get(c);
            if (p != null) return p;
        }
        return null;
    }

    // ---- user and group info ----

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /**
     * The isCacheUserInfo flag is ignored in this stub, so every lookup goes to
     * RongUserInfoManager as it stands; in IMKit the flag decides whether user info returned by
     * the provider is cached by the kit.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    /**
     * The isCacheGroupInfo flag is ignored in this stub; in IMKit it decides whether group info
     * returned by the provider is cached by the kit.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    // ---- messages (delegated to RongIMClient) ----

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, RongIMClient.SendMessageCallback callback) {
        if (onSend(Message.obtain(targetId, type, content)) != null)
            RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (onSend(message) != null) RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, RongIMClient.SendImageMessageCallback callback) {
        if (onSend(Message.obtain(targetId, type, content)) != null)
            RongIMClient.getInstance().sendImageMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        if (onSend(message) != null) RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback);
    }

    /** Told before every send through RongIM (onSent is not called here); a null answer drops the send. */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode { UNKNOWN }

    private static OnSendMessageListener sendListener;

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    private static Message onSend(Message message) {
        return sendListener == null ? message : sendListener.onSend(message);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, ConversationType... types) {
        RongIMClient.getInstance().getUnreadCount(callback, types);
    }

    public void getUnreadCount(ConversationType type, String targetId, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void getLatestMessages(ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void addUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer, ConversationType... types) {
        RongIMClient.getInstance().addUnReadMessageCountChangedObserver(observer, types);
    }

    public void removeUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer) {
        RongIMClient.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    // ---- screens: rong://<package>/... ACTION_VIEW intents ----

    /** Opens rong://pkg/conversation/<type>?targetId=..&title=.. (handled by the app's chat activity). */
    public void startConversation(Context ctx, ConversationType type, String targetId, String title) {
        Uri.Builder b = base(ctx).appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId);
        if (title != null) b.appendQueryParameter("title", title);
        start(ctx, b.build());
    }

    public void startGroupChat(Context ctx, String groupId, String title) {
        startConversation(ctx, ConversationType.GROUP, groupId, title);
    }

    public void startPrivateChat(Context ctx, String userId, String title) {
        startConversation(ctx, ConversationType.PRIVATE, userId, title);
    }

    public void startConversationList(Context ctx) {
        start(ctx, base(ctx).appendPath("conversationlist").build());
    }

    public void startSubConversationList(Context ctx, ConversationType type) {
        start(ctx, base(ctx).appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build());
    }

    private static Uri.Builder base(Context ctx) {
        return Uri.parse("rong://" + ctx.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context ctx, Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, uri).setPackage(ctx.getPackageName());
        if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.w("RongIM", "no activity for " + uri);
        }
    }
}
