// Stand-in for RongCloud IMLib (not served by any registry): in-process replacement.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

/**
 * The IM client, without a server: connection state, and conversations and messages of the
 * connected user kept in memory. Sends are stored and acknowledged at once; every callback and
 * listener runs on the main thread.
 */
public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Handler main;
    private static Context appContext;
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private String storeOwner;
    private int nextMessageId = 1;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<StoreObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<IRongCallback.IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context, String appKey) {
        // The app key is ignored here, whereas the real client needs it to reach its server.
        init(context);
    }

    public static Context getContext() {
        return appContext;
    }

    /** Runs r now when on the main thread, otherwise posts it there. */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            synchronized (RongIMClient.class) {
                if (main == null) main = new Handler(Looper.getMainLooper());
            }
            main.post(r);
        }
    }

    /**
     * An empty token fails with onTokenIncorrect. Any other token connects; the user id is the
     * "RCUSER_..." id inside the token when there is one, else the token itself. A different user
     * gets a fresh store.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient c = INSTANCE;
        runOnMain(() -> {
            if (token == null || token.trim().isEmpty()) {
                c.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            // The real client has the server check the token and supply the user id. This stub
            // never rejects a non-empty token and takes the id from the token text: for example
            // "abcRCUSER_42x" gives "RCUSER_42x", because \w also matches the trailing letters.
            Matcher m = Pattern.compile("RCUSER_\\w+").matcher(token);
            String uid = m.find() ? m.group() : token.trim();
            synchronized (c) {
                if (!uid.equals(c.storeOwner)) {
                    c.conversations.clear();
                    c.messages.clear();
                }
                c.storeOwner = uid;
                c.currentUserId = uid;
            }
            c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) callback.onSuccess(uid);
            c.changed(null);
        });
        return c;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Registers a custom message type; it must carry @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        TYPES.put(tag.value(), type);
    }

    /** The registered type of an object name ("RC:TxtMsg", "YX:Order"...), or null. */
    public static Class<? extends MessageContent> getMessageType(String objectName) {
        return TYPES.get(objectName);
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        Log.d(TAG, "connection status " + s);
        final ConnectionStatusListener l = statusListener;
        if (l != null) runOnMain(() -> l.onChanged(s));
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        runOnMain(() -> setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
    }

    public void logout() {
        runOnMain(() -> {
            currentUserId = null;
            setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        });
    }

    // ---- sending and receiving ----

    private abstract static class Sink {
        void attached(Message m) {
        }

        abstract void done(Message m, ErrorCode e);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final SendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), false, callback == null ? null : new Sink() {
            void done(Message m, ErrorCode e) {
                if (e == null) callback.onSuccess(m.getMessageId());
                else callback.onError(m.getMessageId(), e);
            }
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        send(message, false, callback == null ? null : new Sink() {
            void attached(Message m) {
                callback.onAttached(m);
            }

            void done(Message m, ErrorCode e) {
                if (e == null) callback.onSuccess(m);
                else callback.onError(m, e);
            }
        });
    }

    public void sendImageMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, SendImageMessageCallback callback) {
        sendImageMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 final SendImageMessageCallback callback) {
        send(message, true, callback == null ? null : new Sink() {
            void attached(Message m) {
                callback.onAttached(m);
            }

            void done(Message m, ErrorCode e) {
                if (e == null) {
                    // The real client reports upload progress in steps as the file goes up; this
                    // stub reports 100 only once, just before success, and never on failure.
                    callback.onProgress(m, 100);
                    callback.onSuccess(m);
                } else {
                    callback.onError(m, e);
                }
            }
        });
    }

    /**
     * Stores the message as sent by the current user (failed when not connected), acknowledges it,
     * and hands it to the receive listener. An image "upload" copies its local URI to the remote one.
     */
    private void send(final Message m, final boolean media, final Sink sink) {
        runOnMain(() -> {
            MessageContent c = m.getContent();
            m.setMessageDirection(Message.MessageDirection.SEND);
            m.setSenderUserId(currentUserId);
            m.setSentStatus(Message.SentStatus.SENDING);
            m.setRead(true);
            store(m, false);
            if (sink != null) sink.attached(m);
            ErrorCode err = null;
            if (c == null || m.getTargetId() == null || m.getConversationType() == null) {
                err = ErrorCode.PARAMETER_ERROR;
            } else if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                err = ErrorCode.RC_NET_CHANNEL_INVALID;
            }
            if (err == null && media && c instanceof ImageMessage && ((ImageMessage) c).getRemoteUri() == null) {
                ImageMessage im = (ImageMessage) c;
                im.setRemoteUri(im.getLocalUri() != null ? im.getLocalUri() : im.getThumUri());
            }
            m.setSentStatus(err == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            touch(m);
            if (sink != null) sink.done(m, err);
            changed(m);
            OnReceiveMessageListener l = receiveListener;
            // In this stub, a successful send also reaches the receive listener as if it had
            // arrived; in the real client that listener gets only messages delivered from
            // elsewhere.
            if (err == null && l != null) l.onReceived(m, 0);
        });
    }

    /**
     * Stand-in entry for a message arriving from another user: stored as received and unread,
     * then passed to the receive listener.
     */
    public void insertIncomingMessage(ConversationType type, String targetId, String senderUserId,
                                      MessageContent content, final ResultCallback<Message> callback) {
        final Message m = Message.obtain(targetId, type, content);
        runOnMain(() -> {
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setSenderUserId(senderUserId);
            m.setSentStatus(Message.SentStatus.RECEIVED);
            store(m, true);
            if (callback != null) callback.onSuccess(m);
            changed(m);
            OnReceiveMessageListener l = receiveListener;
            if (l != null) l.onReceived(m, 0);
        });
    }

    private static String key(ConversationType type, String targetId) {
        return type.getValue() + "|" + targetId;
    }

    private static int flagOf(MessageContent c) {
        MessageTag tag = c == null ? null : c.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    private synchronized void store(Message m, boolean incoming) {
        long now = System.currentTimeMillis();
        m.setMessageId(nextMessageId++);
        m.setSentTime(now);
        m.setReceivedTime(now);
        MessageContent c = m.getContent();
        MessageTag tag = c == null ? null : c.getClass().getAnnotation(MessageTag.class);
        if (tag != null) m.setObjectName(tag.value());
        int flag = flagOf(c);
        if (m.getConversationType() == null || m.getTargetId() == null || (flag & MessageTag.ISPERSISTED) == 0) return;
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) messages.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation conv = conversations.get(k);
        if (conv == null) conversations.put(k, conv = Conversation.obtain(m.getConversationType(), m.getTargetId(), null));
        conv.setLatestMessageId(m.getMessageId());
        if (incoming && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            conv.setUnreadMessageCount(conv.getUnreadMessageCount() + 1);
        }
        touch(m);
    }

    /** Copies a conversation's latest message fields from m when m is that latest message. */
    private synchronized void touch(Message m) {
        Conversation conv = m.getConversationType() == null ? null : conversations.get(key(m.getConversationType(), m.getTargetId()));
        if (conv == null || conv.getLatestMessageId() != m.getMessageId()) return;
        conv.setLatestMessage(m.getContent());
        conv.setObjectName(m.getObjectName());
        conv.setSenderUserId(m.getSenderUserId());
        conv.setSentStatus(m.getSentStatus());
        conv.setSentTime(m.getSentTime());
        conv.setReceivedTime(m.getReceivedTime());
    }

    // ---- queries ----

    private static <T> void answer(final ResultCallback<T> cb, final T value) {
        if (cb != null) runOnMain(() -> cb.onSuccess(value));
    }

    /** Conversations of the given types (all when none given), top ones first, newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        answer(callback, conversations(types));
    }

    public synchronized List<Conversation> conversations(ConversationType... types) {
        List<ConversationType> want = types == null ? Collections.<ConversationType>emptyList() : Arrays.asList(types);
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (want.isEmpty() || want.contains(c.getConversationType())) out.add(c);
        }
        Collections.sort(out, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        answer(callback, unread());
    }

    public void getUnreadCount(ResultCallback<Integer> callback, ConversationType... types) {
        answer(callback, unread(types));
    }

    public synchronized void getUnreadCount(ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Conversation c = conversations.get(key(type, targetId));
        answer(callback, c == null ? 0 : c.getUnreadMessageCount());
    }

    private int unread(ConversationType... types) {
        int n = 0;
        for (Conversation c : conversations(types)) n += c.getUnreadMessageCount();
        return n;
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            had = c != null && c.getUnreadMessageCount() > 0;
            if (c != null) c.setUnreadMessageCount(0);
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) for (Message m : list) m.setRead(true);
        }
        answer(callback, true);
        if (had) changed(null);
    }

    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        answer(callback, removed);
        changed(null);
    }

    /** The newest count messages of a conversation, newest first. */
    public void getLatestMessages(ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        answer(callback, history(type, targetId, oldestMessageId, count));
    }

    public synchronized List<Message> history(ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> out = new ArrayList<>();
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) return out;
        for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
            if (oldestMessageId <= 0 || list.get(i).getMessageId() < oldestMessageId) out.add(list.get(i));
        }
        return out;
    }

    // ---- observers ----

    public void addUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer, ConversationType... types) {
        synchronized (unreadObservers) {
            unreadObservers.put(observer, types);
        }
        final int n = unread(types);
        runOnMain(() -> observer.onCountChanged(n));
    }

    public void removeUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
        }
    }

    /** Stand-in hook: told (on the main thread) about every change of the store. */
    public interface StoreObserver {
        /** changed: the message sent or received, or null for other changes. */
        void onStoreChanged(Message changed);
    }

    public void addStoreObserver(StoreObserver o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public void removeStoreObserver(StoreObserver o) {
        observers.remove(o);
    }

    /** Tells the store observers and the unread observers that something changed. */
    public void changed(final Message m) {
        runOnMain(() -> {
            for (StoreObserver o : observers) o.onStoreChanged(m);
            Map<IRongCallback.IUnReadMessageObserver, ConversationType[]> copy;
            synchronized (unreadObservers) {
                copy = new LinkedHashMap<>(unreadObservers);
            }
            for (Map.Entry<IRongCallback.IUnReadMessageObserver, ConversationType[]> e : copy.entrySet()) {
                e.getKey().onCountChanged(unread(e.getValue()));
            }
        });
    }

    // ---- callback and listener types ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."), CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"), DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."), SERVER_INVALID(5, "Server invalid.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() { return value; }

            public String getMessage() { return message; }
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), PARAMETER_ERROR(33003, "parameter error"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"), RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() { return code; }

        public String getMessage() { return msg; }
    }
}
