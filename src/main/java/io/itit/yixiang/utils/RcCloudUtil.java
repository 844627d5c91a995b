/*
 * Wraps the RongIM chat SDK for the buyer side of buyer–seller group chats. init sets up the SDK
 * once: it registers the custom message types and templates, swaps the default extension module
 * for RcExtensionModule, and installs lazy user and group info providers. connect logs in with a
 * token and then tracks the unread total. The seller-based send methods first ask the server for
 * the group and cache its display name and picture. They then send text, images or voice into it
 * and open the chat when the send succeeds. One TipListener watches every send and every incoming
 * message, and schedules or cancels a delayed reminder alarm per group, with its pending state in
 * an SQLite table.
 */
package io.itit.yixiang.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.RongCloudTipEntity;
import io.itit.yixiang.entity.resp.MePageRespEntity;
import io.itit.yixiang.entity.resp.RcGroupInfoRespEntity;
import io.itit.yixiang.im.NotificationReceiver;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.rcim.RcAddrMessage;
import io.itit.yixiang.rcim.RcAddrMessageProvider;
import io.itit.yixiang.rcim.RcExtensionModule;
import io.itit.yixiang.rcim.RcOrderMessageProvider;
import io.itit.yixiang.rcim.RcAddrPlugin;
import io.itit.yixiang.rcim.RcCallPlugin;
import io.itit.yixiang.rcim.RcCommonMsgPlugin;
import io.itit.yixiang.rcim.RcEmojiPlugin;
import io.itit.yixiang.rcim.RcGroupInfoBean;
import io.itit.yixiang.rcim.RcHistoryPlugin;
import io.itit.yixiang.rcim.RcImagePlugin;
import io.itit.yixiang.rcim.RcMakeOrderPlugin;
import io.itit.yixiang.rcim.RcOrderMessage;
import io.itit.yixiang.rcim.RcSysOrderMessage;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * RongCloud chat: set-up, connecting with the stored Rong token, and sending inquiries into the
 * group chat between the buyer and a seller. Group ids come from the server (chatInitQueryInfo).
 * Every send callback arrives on the main thread.
 */
public class RcCloudUtil {
    /**
     * Passed as the push content and push data of every message this class sends, text, voice and
     * image alike.
     */
    private static final String PUSH_CONTENT = "您有新消息";
    private static final String PUSH_DATA = "点击查看详情";
    /**
     * Shorthand for the only conversation type this class sends into.
     */
    private static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;
    /**
     * Lazily created singleton, guarded by getInstance's class lock.
     */
    private static RcCloudUtil sInstance;
    /**
     * Set under init's lock so the SDK set-up runs once; disConnect also reads it to skip logout
     * when RongIM was never started.
     */
    private boolean mInitDone;
    /** Unanswered this long after a send, a seller's group gets the "may be busy" reminder: a short 2 minutes, picked here (the first commit gives no value). */
    private static final long TIP_DELAY_MS = 2 * 60 * 1000L;
    /**
     * A single instance serves as both the send and the receive listener, so scheduling and
     * cancelling a reminder go through the same SQLite rows and PendingIntents.
     */
    private final TipListener mTipListener = new TipListener();

    /**
     * Held in a field rather than created per connect, so connect's onSuccess can remove it before
     * adding it again and repeated connects never stack observers.
     */
    private final IRongCallback.IUnReadMessageObserver mUnreadObserver = new IRongCallback.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            RxBus.get().post(Consts.BusAction.UpdateRcUnRead, String.valueOf(count));
        }
    };

    /**
     * Synchronized so two threads cannot each build an instance.
     */
    public static synchronized RcCloudUtil getInstance() {
        if (sInstance == null) {
            sInstance = new RcCloudUtil();
        }
        return sInstance;
    }

    /**
     * Once per process: starts RongIM and registers the app's message types, the address card
     * provider, the chat plug-ins and the user/group info providers.
     */
    public synchronized void init(Context context) {
        if (mInitDone) {
            return;
        }
        mInitDone = true;
        // The application context keeps the SDK from holding on to whichever activity called in.
        RongIM.init(context.getApplicationContext());
        RongIM.registerMessageType(RcOrderMessage.class);
        RongIM.registerMessageType(RcAddrMessage.class);
        RongIM.registerMessageType(RcSysOrderMessage.class);
        RongIM.registerMessageTemplate(new RcAddrMessageProvider());
        RongIM.registerMessageTemplate(new RcOrderMessageProvider());
        RongExtensionManager manager = RongExtensionManager.getInstance();
        // Iterates over a copy because unregistering changes the manager's own list; removing the
        // default module leaves RcExtensionModule as the source of the chat input plug-ins.
        for (IExtensionModule module : new ArrayList<>(manager.getExtensionModules())) {
            if (module instanceof DefaultExtensionModule) {
                manager.unregisterExtensionModule(module);
            }
        }
        manager.registerExtensionModule(new RcExtensionModule());
        // Both providers return null at once and start a server fetch; the answer reaches the SDK
        // later through refreshGroupInfoCache or refreshUserInfoCache, and true asks RongIM to
        // cache what it gets.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                fetchGroupInfo(groupId);
                return null;
            }
        }, true);
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                fetchOwnUserInfo(userId);
                return null;
            }
        }, true);
        // The send listener sees each outgoing message before it goes out, and the receive
        // listener sees each incoming one; together they drive the reminder.
        RongIM.getInstance().setSendMessageListener(mTipListener);
        RongIM.setOnReceiveMessageListener(mTipListener);
    }

    /**
     * Connects with token. When it was called from the login screen, a successful login then
     * leaves it for a fresh MainActivity (also when only the chat connection failed, so the user
     * is not stuck there). Unread totals are posted as RxBus UpdateRcUnRead from then on.
     */
    public void connect(final Context context, String token) {
        // A null or empty token does nothing at all: no init, no toast and no navigation, so the
        // caller stays where it is.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        init(context);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Toasty.info(context, "聊天服务连接失败，请重新登录").show();
                leaveLogin(context);
            }

            @Override
            public void onSuccess(String userId) {
                // Removing first makes a second successful connect harmless, since the same
                // observer is never registered twice; counts cover group, private and system
                // conversations.
                RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnreadObserver);
                RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnreadObserver,
                        GROUP, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
                leaveLogin(context);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toasty.info(context, "聊天服务连接失败，请稍后再试").show();
                leaveLogin(context);
            }
        });
    }

    /**
     * Acts only when the caller is LoginActivity and the app records a logged-in user; from any
     * other screen the connect callbacks leave navigation alone.
     */
    private void leaveLogin(Context context) {
        if (context instanceof LoginActivity && MyApplication.getInstance().hasLogin) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("REFRESH", true);
            // Clearing the task drops the login screen from the back stack, so Back from
            // MainActivity cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Logs out of RongCloud (no more pushes for this user) and clears the unread badge. */
    public void disConnect() {
        // Without init the SDK was never started, so there is nothing to log out of and no
        // observer to remove.
        if (!mInitDone) {
            return;
        }
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnreadObserver);
        RongIM.getInstance().logout();
        // Posted by hand because the observer has just been removed and will report nothing more.
        RxBus.get().post(Consts.BusAction.UpdateRcUnRead, "0");
    }

    /** Opens the group chat with the seller. */
    public void startGroupChat(final Context context, int sellerId) {
        // If the group lookup fails, queryGroup shows a toast and this callback never runs, so no
        // chat opens.
        queryGroup(context, sellerId, new GroupReady() {
            @Override
            public void onGroup(RcGroupInfoBean group) {
                RongIM.getInstance().startGroupChat(context, group.groupId, group.groupName);
            }
        });
    }

    public void sendTextMessage(final Context context, final String text, int sellerId) {
        queryGroup(context, sellerId, new GroupReady() {
            @Override
            public void onGroup(RcGroupInfoBean group) {
                // Delegates to the group-id overload; the listener returned by openChatAfter opens
                // the chat only after the server confirms the send.
                sendTextMessage(text, group.groupId, openChatAfter(context, group));
            }
        });
    }

    public void sendImageMessage(final Context context, final ArrayList<String> images, int sellerId) {
        queryGroup(context, sellerId, new GroupReady() {
            @Override
            public void onGroup(RcGroupInfoBean group) {
                sendImageList(images, group.groupId, openChatAfter(context, group));
            }
        });
    }

    public void sendVoice(final Context context, final File voice, final int seconds, int sellerId) {
        queryGroup(context, sellerId, new GroupReady() {
            @Override
            public void onGroup(RcGroupInfoBean group) {
                sendVoiceMessage(voice, seconds, group.groupId, openChatAfter(context, group));
            }
        });
    }

    public void sendTextMessage(String text, String groupId, sendImageIner listener) {
        // A null text is sent as an empty text message rather than failing.
        send(groupId, TextMessage.obtain(text == null ? "" : text), listener);
    }

    public void sendVoiceMessage(File voice, int seconds, String groupId, sendImageIner listener) {
        // A null or missing file reports failure to the listener at once, without calling the SDK.
        if (voice == null || !voice.exists()) {
            report(listener, false, groupId);
            return;
        }
        send(groupId, VoiceMessage.obtain(Uri.fromFile(voice), seconds), listener);
    }

    /**
     * Sends the images one after another; listener hears true once all are sent, false at the
     * first failure. Paths whose file is gone are skipped.
     */
    public void sendImageList(List<String> images, String groupId, sendImageIner listener) {
        // A null list counts as empty, and an empty list reports success straight away, because
        // index 0 is already past the end.
        sendImageAt(images == null ? new ArrayList<String>() : images, 0, groupId, listener);
    }

    /**
     * Each success callback starts the next index, so only one image is in flight and order is
     * kept. Example: for [a, gone, b], a is sent, its success skips gone and sends b, and b's
     * success reaches index 3 of 3, which reports true.
     */
    private void sendImageAt(final List<String> images, final int index, final String groupId, final sendImageIner listener) {
        if (index >= images.size()) {
            report(listener, true, groupId);
            return;
        }
        String path = images.get(index);
        if (path == null || !new File(path).exists()) {
            sendImageAt(images, index + 1, groupId, listener);
            return;
        }
        Uri uri = Uri.fromFile(new File(path));
        RongIM.getInstance().sendImageMessage(GROUP, groupId, ImageMessage.obtain(uri, uri), PUSH_CONTENT, PUSH_DATA,
                new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        // A failure ends the chain: the listener hears false once and the
                        // remaining images are never sent.
                        report(listener, false, groupId);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        sendImageAt(images, index + 1, groupId, listener);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }
                });
    }

    /**
     * Shared by text and voice, which need no upload progress; the listener hears exactly one
     * result per call.
     */
    private void send(final String groupId, MessageContent content, final sendImageIner listener) {
        RongIM.getInstance().sendMessage(GROUP, groupId, content, PUSH_CONTENT, PUSH_DATA, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                report(listener, true, groupId);
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                report(listener, false, groupId);
            }
        });
    }

    /**
     * A null listener is allowed and simply hears nothing.
     */
    private static void report(sendImageIner listener, boolean ok, String groupId) {
        if (listener != null) {
            listener.onSendSuccess(ok, groupId);
        }
    }

    /** After a send from a seller screen: opens the chat on success, says so on failure. */
    private sendImageIner openChatAfter(final Context context, final RcGroupInfoBean group) {
        // group.groupName here is the trimmed display name, because queryGroup runs cacheGroup on
        // the bean before calling onGroup.
        return new sendImageIner() {
            @Override
            public void onSendSuccess(boolean isSuccess, String groupId) {
                if (isSuccess) {
                    RongIM.getInstance().startGroupChat(context, groupId, group.groupName);
                } else {
                    Toasty.info(context, "发送失败，请稍后再试").show();
                }
            }
        };
    }

    /** Asks the server for the buyer–seller group; a missing group is told to the user. */
    private void queryGroup(final Context context, int sellerId, final GroupReady ready) {
        // Calling init here lets the send paths work even if connect has not run in this process.
        init(context);
        RetrofitProvider.getApiInstance().chatInitQueryInfo(sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                    @Override
                    public void onNext(RcGroupInfoRespEntity resp) {
                        super.onNext(resp);
                        RcGroupInfoBean group = resp == null ? null : resp.data;
                        // A null response, a null body or an empty groupId shows a toast, and the
                        // GroupReady callback is skipped.
                        if (group == null || TextUtils.isEmpty(group.groupId)) {
                            Toasty.info(context, "获取聊天信息失败，请稍后再试").show();
                            return;
                        }
                        // Caching first rewrites groupName, so ready.onGroup and the chat title
                        // both see the short name.
                        cacheGroup(group);
                        ready.onGroup(group);
                    }
                });
    }

    private static void cacheGroup(RcGroupInfoBean group) {
        // An empty URL gives the group no picture rather than an empty Uri.
        Uri portrait = TextUtils.isEmpty(group.groupUrl) ? null : Uri.parse(group.groupUrl);
        // The display part of "RCGROUP_<user>_<name>", as NotificationReceiver takes it; the chat
        // titles read it from the group too.
        String[] parts = String.valueOf(group.groupName).split("_");
        // For example "RCGROUP_12_Shop" splits into three parts and becomes "Shop". A null name
        // becomes "null", a single part, and falls back to 对方, as does a name with an empty third
        // part. The bean itself is changed, not only the cached Group.
        group.groupName = parts.length >= 3 && !parts[2].isEmpty() ? parts[2] : "对方";
        RongIM.getInstance().refreshGroupInfoCache(new Group(group.groupId, group.groupName, portrait));
    }

    /** Group name and picture for the chat screens, from the server (chatGroupInfo). */
    private static void fetchGroupInfo(final String groupId) {
        // Both subscribe and observe run on the io scheduler, so cacheGroup runs off the main
        // thread here.
        RetrofitProvider.getApiInstance().chatGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                    @Override
                    public void onNext(RcGroupInfoRespEntity resp) {
                        super.onNext(resp);
                        // A response without a groupName caches nothing, so the SDK keeps no info
                        // for this group.
                        if (resp != null && resp.data != null && resp.data.groupName != null) {
                            // When the body omits the id, the requested id is filled in so the
                            // cache entry lands under the key RongIM asked for.
                            if (TextUtils.isEmpty(resp.data.groupId)) {
                                resp.data.groupId = groupId;
                            }
                            cacheGroup(resp.data);
                        }
                    }

                    // Failures are dropped silently; the group simply stays without cached info.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The server only describes the logged-in user ("RCUSER_" + userId, from meDetail); other
     * users get no info.
     */
    private static void fetchOwnUserInfo(final String userId) {
        MyApplication app = MyApplication.getInstance();
        // Any other user id, or a missing or logged-out app state, returns before any request is
        // made.
        if (app == null || !app.hasLogin || app.loginInfoNew == null
                || !("RCUSER_" + app.loginInfoNew.getUserId()).equals(userId)) {
            return;
        }
        RetrofitProvider.getApiInstance().meDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MePageRespEntity>() {
                    @Override
                    public void onNext(MePageRespEntity resp) {
                        super.onNext(resp);
                        // Only an errorCode of 0 with a body is cached; other replies leave the
                        // user uncached.
                        if (resp != null && resp.errorCode == 0 && resp.data != null) {
                            String img = resp.data.getImgUrl();
                            // Cached under the requested id, which is the "RCUSER_" form checked
                            // above.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, resp.data.getUserName(),
                                    TextUtils.isEmpty(img) ? null : Uri.parse(img)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The "seller may be busy" reminder: a send into a seller's group with no tip row pending
     * (none, or one older than TIP_DELAY_MS) stores one and sets an alarm that broadcasts to
     * NotificationReceiver after TIP_DELAY_MS; a message arriving from the group deletes its row
     * and cancels the alarm.
     */
    private static class TipListener implements RongIM.OnSendMessageListener, RongIMClient.OnReceiveMessageListener {
        /**
         * Uses the wall clock for the stored age but elapsed realtime for the alarm, so the alarm
         * is not moved by clock changes, and WAKEUP lets it fire while the device sleeps.
         */
        @Override
        public Message onSend(Message message) {
            if (message.getConversationType() == GROUP) {
                RongCloudTipEntity tip = SQLiteUtils.getInstance().query(message.getTargetId());
                long now = System.currentTimeMillis();
                // Example: a send at 0 s stores a row and sets an alarm for 120 s; a send at 60 s
                // finds a row 60 000 ms old and changes nothing; a send at 130 s, with no reply,
                // stores a new row and the same PendingIntent replaces the pending alarm.
                if (tip == null || now - tip.getTime() >= TIP_DELAY_MS) {
                    SQLiteUtils.getInstance().insert(new RongCloudTipEntity(message.getTargetId(), now));
                    alarms().set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIP_DELAY_MS,
                            tipBroadcast(message.getTargetId()));
                }
            }
            // The message is returned unchanged, so the SDK sends it as it is.
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            // Returning false leaves the sent result to the SDK's own handling.
            return false;
        }

        @Override
        public boolean onReceived(Message message, int left) {
            // Only received messages are checked; the target id of an incoming group message is
            // the group id, which matches the row key written in onSend.
            RongCloudTipEntity tip = message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    ? SQLiteUtils.getInstance().query(message.getTargetId()) : null;
            if (tip != null) {
                SQLiteUtils.getInstance().delete(tip);
                alarms().cancel(tipBroadcast(tip.getRongId()));
            }
            return false;
        }

        /**
         * Looked up from the application each time, so no Context is stored in this static class.
         */
        private static AlarmManager alarms() {
            return (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        }

        /** The group's reminder broadcast (one per group, by its data); the seller id is the group id's third "_" part. */
        private static PendingIntent tipBroadcast(String groupId) {
            // Read from RongIM's cache, so the name extra is null until the group info has been
            // fetched.
            Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
            Intent intent = new Intent(MyApplication.getInstance(), NotificationReceiver.class)
                    .setData(Uri.fromParts("rong", groupId, null))
                    .putExtra("targetId", groupId)
                    .putExtra("targetName", group == null ? null : group.getName())
                    .putExtra("sellerTargetId", Integer.parseInt(groupId.split("_")[2]));
            // FLAG_UPDATE_CURRENT keeps one PendingIntent per group and refreshes its extras, such
            // as the group name, on each new schedule.
            return PendingIntent.getBroadcast(MyApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Called once, on the main thread, with a group whose id is non-empty and whose name is
     * already trimmed.
     */
    private interface GroupReady {
        void onGroup(RcGroupInfoBean group);
    }

    /**
     * The group id is handed back so one listener can tell apart results from several groups.
     */
    public interface sendImageIner {
        void onSendSuccess(boolean isSuccess, String groupId);
    }
}
