/*
 * Opens the local greenDAO database "im-db" and handles the app's chat data on top of it: login,
 * logout, receiving pushed messages, sending messages, and reading stored messages and
 * conversations. login sends the device and credential form through Retrofit, and loginSuccess
 * stores the returned record, the token and the preference keys that checkLoginStatus later reads
 * back into MyApplication. Pushed socket messages arrive on the RxBus tag REC_MSG, and
 * parseMessage turns them into stored Message rows while updating or creating the Conversation for
 * the other party. Each send method inserts or reuses a local Message, uploads a file first where
 * there is one, calls sendMessage, and on the reply sets status 2 and the server times, then
 * refreshes the conversation. The UI hears about every step only through RxBus tags such as
 * SendMsg, ReceiveMsg, UpdateUnRead and SendMsgResult.
 */
package io.itit.yixiang.im;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.ContacterDao;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.ConversationDao;
import io.itit.yixiang.domain.DaoMaster;
import io.itit.yixiang.domain.DaoSession;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.MessageDao;
import io.itit.yixiang.domain.QuickTextDao;
import io.itit.yixiang.domain.RongCloudTipEntityDao;
import io.itit.yixiang.domain.SearchHistoryEntityDao;
import io.itit.yixiang.domain.web.BaseMessage;
import io.itit.yixiang.domain.web.LoginInfoNew;
import io.itit.yixiang.domain.web.LoginInfoNewDao;
import io.itit.yixiang.domain.web.MessageContent;
import io.itit.yixiang.domain.web.OrderInfo;
import io.itit.yixiang.domain.web.SendReply;
import io.itit.yixiang.domain.web.Staff;
import io.itit.yixiang.domain.web.StaffDetail;
import io.itit.yixiang.entity.CarSqveEntityDao;
import io.itit.yixiang.entity.resp.LoginRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.network.socket.ResponseMessage;
import io.itit.yixiang.ui.main.im.ChatActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.IMMessage;
import io.itit.yixiang.utils.IOUtil;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.utils.RcCloudUtil;
import io.itit.yixiang.utils.SoundPlayUtils;
import io.itit.yixiang.utils.SystemUtil;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImManager {

    /**
     * Every DAO comes from the single DaoSession built in the constructor and is public, so other
     * classes read and write tables through these fields directly.
     */
    public ContacterDao contacterDao;
    public LoginInfoNewDao loginInfoNewDao;
    public MessageDao messageDao;
    public ConversationDao conversationDao;
    public QuickTextDao quickTextDao;
    public RongCloudTipEntityDao rongCloudTipEntityDao;
    public SearchHistoryEntityDao searchHistoryDao;
    public CarSqveEntityDao mCarDao;
    public Context context;
    /**
     * DevOpenHelper is greenDAO's development helper. On a schema version upgrade it drops and
     * recreates all tables, so stored messages and login records do not survive that upgrade.
     */
    private final DaoMaster.DevOpenHelper helper;

    /**
     * getWritableDb opens or creates the database file on the calling thread. Each new ImManager
     * builds its own helper and session over the same "im-db" file.
     */
    public ImManager(Context context) {
        helper = new DaoMaster.DevOpenHelper(context, "im-db");
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        contacterDao = daoSession.getContacterDao();
        loginInfoNewDao = daoSession.getLoginInfoNewDao();
        messageDao = daoSession.getMessageDao();
        conversationDao = daoSession.getConversationDao();
        quickTextDao = daoSession.getQuickTextDao();
        rongCloudTipEntityDao = daoSession.getRongCloudTipEntityDao();
        searchHistoryDao = daoSession.getSearchHistoryEntityDao();
        mCarDao = daoSession.getCarSqveEntityDao();
    }

    /**
     * 检查登录状态
     */
    public static boolean checkLoginStatus() {
        // The login record is looked up by the user id that loginSuccess saved under "loginIdNew".
        // Any exception, for example from imManager not being set yet, reports "not logged in" and
        // leaves hasLogin and the token as they were.
        LoginInfoNew info;
        try {
            info = MyApplication.getInstance().imManager.loginInfoNewDao.load(PreferencesUtils.getLong(MyApplication.getInstance(), "loginIdNew"));
        } catch (Exception e) {
            return false;
        }
        // No stored record, for example after logout has written -1 to loginIdNew, clears hasLogin
        // and the token. A found record restores the token, the login info, and the socket host
        // and port from preferences.
        if (info == null) {
            MyApplication.getInstance().hasLogin = false;
            MyApplication.getInstance().setToken("");
        } else {
            MyApplication.getInstance().loginInfoNew = info;
            MyApplication.getInstance().setToken(info.token);
            MyApplication.getInstance().hasLogin = true;
            MyApplication.getInstance().port = PreferencesUtils.getInt(MyApplication.getInstance(), "PORT");
            MyApplication.getInstance().host = PreferencesUtils.getString(MyApplication.getInstance(), "HOST");
        }
        return MyApplication.getInstance().hasLogin;
    }

    /**
     * Runs the request on the io scheduler and delivers the reply on the main thread. A reply with
     * errorCode 0 goes to loginSuccess together with the typed name and password, and any other
     * code shows the server's message as a toast.
     */
    public void login(Activity mContext, String name, String pwd) {

        Map<String, String> options = new HashMap<>();
        options.put("loginName", name);
        options.put("loginPwd", pwd);
        options.put("appId", "io.itit.yixiang");
        options.put("appName", "示例应用");
        options.put("appVersion", SystemUtil.packageName(mContext));
        options.put("systemType", "android");
        options.put("systemVersion", SystemUtil.getSystemVersion());
        // deviceId is sent only when the IMEI is non-empty and CommonUtil.initPermissionState
        // passes for this context. Otherwise the key is left out of the form entirely.
        if (!TextUtils.isEmpty(SystemUtil.getIMEI(mContext)) && CommonUtil.initPermissionState(mContext))
            options.put("deviceId", SystemUtil.getIMEI(mContext));
        options.put("deviceModel", SystemUtil.getSystemModel());
        options.put("deviceName", SystemUtil.getDeviceBrand());
        options.put("operator", SystemUtil.getOperators(mContext));
        options.put("connectionType", SystemUtil.getNetWorkStatus(mContext));

        RetrofitProvider.getApiInstance().login(options).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<LoginRespEntity>(true) {
            @Override
            public void onNext(LoginRespEntity loginInfo) {
                if (loginInfo.errorCode == 0) {
                    loginSuccess(loginInfo.data, name, pwd);
                } else {
                    Toasty.info(mContext, loginInfo.message).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Success and failure are both posted on the same "LoginSuccess" tag, and only the string
     * payload tells them apart. A null record or null token returns before any preference or flag
     * is changed.
     */
    public void loginSuccess(LoginInfoNew loginInfo, String name, String pwd) {
        if ((loginInfo == null) || (loginInfo.token == null)) {
            RxBus.get().post("LoginSuccess", "登录失败，请稍后再试");
            return;
        } else {
            // The name is saved in both branches. The password is saved only when the login_rember
            // flag is false, and it is set to empty when the flag is true.
            if (!PreferencesUtils.getBoolean(MyApplication.getInstance(), "login_rember")) {
                PreferencesUtils.putString(MyApplication.getInstance(), "login_name", name);
                PreferencesUtils.putString(MyApplication.getInstance(), "login_pwd", pwd);
            } else {
                PreferencesUtils.putString(MyApplication.getInstance(), "login_name", name);

                PreferencesUtils.putString(MyApplication.getInstance(), "login_pwd", "");
            }
            // checkLoginStatus later loads this row by the userId written to loginIdNew below, so
            // the record must be stored before that id is published.
            loginInfoNewDao.insertOrReplace(loginInfo);
        }
        MyApplication.getInstance().setToken(loginInfo.token);
        MyApplication.getInstance().hasLogin = true;
        PreferencesUtils.putLong(MyApplication.getInstance(), "loginIdNew", loginInfo.userId);

        // A null tag becomes "" so the preference always holds a string.
        if (loginInfo.tag == null) {
            loginInfo.tag = "";
        }
        PreferencesUtils.putString(MyApplication.getInstance(), "tag", loginInfo.tag);
        MyApplication.getInstance().resetRcToken();
        // Posted once the record is stored and loginIdNew points at it: subscribers read the Rong token.
        RxBus.get().post("LoginSuccess", "登录成功");
    }

    /**
     * Runs on the main thread for every LOG_OUT post, including the one recMessage sends when a
     * token has expired. It disconnects the chat connection, clears the launcher badge, drops the
     * token and hasLogin, and cancels every notification of the app. Writing -1 to loginIdNew
     * makes checkLoginStatus find no record on the next launch. The login row itself stays in the
     * table.
     */
    @Subscribe(
            tags = {
                    @Tag("LOG_OUT")
            },
            thread = EventThread.MAIN_THREAD

    )
    public void logout(Boolean needToast) {
        if (needToast) {
            Toasty.info(MyApplication.getInstance(), "登录过期,请重新登录!").show();
        }
        RcCloudUtil.getInstance().disConnect();
        ShortcutBadger.removeCount(MyApplication.getInstance());
        MyApplication.getInstance().hasLogin = false;
        MyApplication.getInstance().setToken("");
        PreferencesUtils.putLong(MyApplication.getInstance(), "loginIdNew", -1);
        ((NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Accepts a socket frame only when statusCode is 0; any other status shows statusMsg and drops
     * the frame. The payload is parsed twice: first as BaseMessage to detect an expired token,
     * then, when requestId is 0, as a Message for parseMessage with notify on. Frames with a
     * non-zero requestId hit the switch, and no case in it does anything. Any parse or processing
     * exception is swallowed, so an unreadable payload is dropped without a trace beyond the
     * verbose log.
     */
    @Subscribe(
            tags = {
                    @Tag("REC_MSG")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void recMessage(ResponseMessage message) {
        Log.v("SOCKET", "rec message " + JSON.toJSONString(message));
        if (message.statusCode != 0) {
            //服务端处理错误
            Toasty.info(MyApplication.getInstance(), message.statusMsg).show();
            return;
        }
        try {
            BaseMessage baseMessage = JSON.parseObject(message.payload, BaseMessage.class);
            if (baseMessage.errorCode == Consts.ErrorCode.TOKEN_EXP) {
                RxBus.get().post("LOG_OUT", true);
                return;
            }
            if (message.requestId == 0) {
                //收到推送消息
                Message m = JSON.parseObject(message.payload, Message.class);
                parseMessage(m, true);
            } else {
                switch (message.serviceId) {
                    case "YxwlService.login":
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            //消息体无法识别
        }
    }

    /**
     * synchronized on this instance, so two pushes cannot both pass the localId check at once.
     * Callbacks that run later on io threads are outside this lock, which is why they check
     * getMessageByLocalId again. A duplicate localId returns here, before any vibration or sound.
     */
    public synchronized void parseMessage(Message message, boolean notify) {

        //多线程防重
        if (getMessageByLocalId(message.localId) != null) return;

        // With notify true, vibration (1000 ms) and sound run unless the user turned off the
        // VIBRATION or SOUND preference; both default to true when unset.
        if (notify) {
            if (PreferencesUtils.getBoolean(MyApplication.getInstance(), "VIBRATION", true)) {
                //震动
                Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            }
            if (PreferencesUtils.getBoolean(MyApplication.getInstance(), "SOUND", true)) {
                SoundPlayUtils.play(2);
            }
        }


        // For contentType 3 the content JSON carries a fileId and a length. The length is copied
        // onto the message, which is marked unread, and the file download starts on an io thread.
        // It finishes independently of the insert further down.
        if (message.contentType == 3) {
            MessageContent content = JSON.parseObject(message.content, MessageContent.class);
            message.setLength(content.length);
            message.setReaded(false);
            RetrofitProvider.getApiInstance().downloadFile(content.fileId).
                    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody body) {
                            // getExternalFilesDir can return null. isInsideDir then measures
                            // against the working directory instead.
                            File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                            // The file is named by the server's fileId. A fileId such as "../x"
                            // resolves outside dir, so the check below closes the body and saves
                            // nothing.
                            File file = new File(dir, content.fileId);
                            if (!isInsideDir(dir, file)) {
                                body.close();
                                return;
                            }
                            InputStream is = body.byteStream();
                            IOUtil.saveToFile(is, file);
                            message.setLocal_postion(file.getAbsolutePath());
                            // Until parseMessage has stored it, the path goes in with that insert.
                            if (getMessageByLocalId(message.localId) != null) messageDao.insertOrReplace(message);
                        }
                    });
        }
        //更新对应的conversation
        Conversation conversation;
        // A conversation is keyed by the other party: toId for the user's own messages, fromId
        // otherwise. fromId is a long narrowed to int for the lookup.
        if (ImUtils.isMyMessage(message)) {
            conversation = getConversationByUserId(message.toId);
        } else {
            conversation = getConversationByUserId((int) message.fromId);
        }
        if (conversation != null) {
            //conversation已经存在
            message.conversionId = conversation.getId();
            message.headImage = conversation.getHeadImage();
            //插入数据库 ，更新各种数据
            try {
                // This is the second duplicate check, made just before the write. A failed insert
                // returns without touching the conversation or posting any event.
                if (getMessageByLocalId(message.localId) != null) return;

                long id = messageDao.insert(message);
                message.setPid(id);
            } catch (Exception e) {
                return;
            }
            //再次更新conversation本地数据
            conversation.setLast_message(ImUtils.getLastMsg(message));
            conversation.setUpdate_time(message.createTime);
            conversation.setNew_message_count(conversation.getNew_message_count() + 1);
            conversationDao.update(conversation);
            //通知界面刷新
            RxBus.get().post("ReceiveMsg", message);
            RxBus.get().post("UpdateUnRead", "");
        } else {
            //conversation不存在的情况下
            //插入一个
            Conversation c = new Conversation();
            c.setChat_type(1);
            int staffid = 0;
            if (ImUtils.isMyMessage(message)) {
                staffid = message.toId;
            } else {
                staffid = (int) message.fromId;
            }
            c.setOpposite_id(staffid);
            c.setBelong_id(MyApplication.getInstance().GetUserInfoId());
            c.setUpdate_time(message.createTime);
            c.setNew_message_count(1);
            c.setLast_message(ImUtils.getLastMsg(message));
            if (message.fromId == 0) {
                //消息来源是系统
                c.setName("系统消息");
            }
            // The insert goes through the application-wide instance's DAO. The generated id is
            // copied back because the staff callback and the system branch both need it.
            long cid = MyApplication.getInstance().imManager.conversationDao.insert(c);
            c.setId(cid);
            if (staffid != 0) {
                //不是系统消息，要查询用户信息
                Conversation finalConversation = c;
                // For a real person the message is stored only inside onNext, after the staff
                // lookup answers. That lookup also fills in the conversation's name, head image
                // and mobile number. The localId check guards against a duplicate that arrived
                // while the request was pending.
                RetrofitProvider.getApiInstance().getStaff(MyApplication.getInstance().getToken(), staffid)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<Staff>() {
                    @Override
                    public void onNext(Staff staff) {
                        finalConversation.setHeadImage(staff.staff.imageId);
                        finalConversation.setName(staff.staff.name);
                        finalConversation.setMobile(staff.staff.mobileNo);
                        conversationDao.update(finalConversation);
                        message.headImage = finalConversation.getHeadImage();
                        message.conversionId = finalConversation.getId();
                        if (getMessageByLocalId(message.localId) == null) {
                            messageDao.insertOrReplace(message);
                            RxBus.get().post("ReceiveMsg", message);
                            RxBus.get().post("UpdateUnRead", "");
                        }
                    }
                });
            } else {
                // System messages have no staff to fetch, so they are stored and announced right
                // away.
                message.conversionId = cid;
                messageDao.insert(message);
                RxBus.get().post("ReceiveMsg", message);
                RxBus.get().post("UpdateUnRead", "");
            }
        }
    }

    /**
     * 发送图片消息
     *
     * @param userId
     * @param imagesPath
     * @param conversationId
     */
    public void sendImageMessagesFromList(int userId, ArrayList<String> imagesPath, long conversationId) {
        // Luban compresses each path in turn into the app's DCIM files dir and leaves files under
        // 300 KB as they are. onSuccess runs once per image. Each image is uploaded, and only
        // after the upload returns is its Message created, inserted and posted as SendMsg. The
        // upload's attachId and the bitmap's dimensions are then written into the content, saved
        // and posted as UpdateMessage, and finally sent. A failed compression only logs.
        Luban.with(MyApplication.getInstance())
                .load(imagesPath)
                .ignoreBy(300)
                .setTargetDir(MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.e("压缩开始");
                    }

                    @Override
                    public void onSuccess(File createFile) {
                        Logger.e("压缩结束");
                        // getBitmapOpt supplies outWidth and outHeight, which go into the content
                        // JSON that is sent.
                        BitmapFactory.Options opt = CommonUtil.getBitmapOpt(createFile.getAbsolutePath());
                        RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", createFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), createFile)))
                                .observeOn(Schedulers.io())
                                .flatMap(s -> {
                                    Logger.d(createFile.getCanonicalPath());
                                    Message m = IMMessage.generateImageMessage(userId, createFile, conversationId);
                                    insertSendMessageToDB(m);
                                    RxBus.get().post("SendMsg", m);
                                    MessageContent mc = JSON.parseObject(m.content, MessageContent.class);
                                    mc.fileId = s.attachId;
                                    mc.height = opt.outHeight;
                                    mc.width = opt.outWidth;
                                    m.setContent(JSON.toJSONString(mc));
                                    m.setLocal_postion(createFile.getAbsolutePath());
                                    messageDao.update(m);
                                    RxBus.get().post("UpdateMessage", m);
                                    Logger.d(JSON.toJSONString(mc));
                                    // The last sendMessage argument is 2 for every image send.
                                    // Text sends use 1, voice 3, address 4 and order 5.
                                    return RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), m.localId, userId, 1, JSON.toJSONString(mc), 2);
                                })
                                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
                            @Override
                            public void onNext(SendReply sendReply) {
                                Logger.v("发送成功:" + JSON.toJSONString(sendReply));
                                // The stored row is found again by the reply's localId. If it has
                                // been deleted meanwhile, nothing is updated and no SendMsgResult
                                // is posted.
                                Message message = ImManager.this.getMessageByLocalId(sendReply.localId);
                                if (message != null) {
                                    message.status = 2;
                                    message.createTime = new Date(sendReply.serverTime);
                                    message.updateTime = new Date(sendReply.serverTime);
                                    messageDao.update(message);
                                    RxBus.get().post("SendMsgResult", sendReply);
                                    updateConversationByMessage(message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "压缩失败");
                    }
                }).launch();
    }

    /**
     * Same flow as sendImageMessagesFromList, but the conversation id is read once from
     * ChatActivity.conversationID at call time. Images that finish later still go to that
     * conversation even if the user has switched chats.
     */
    public void sendImageMessages(int staffId, ArrayList<String> images) {
        long conversationId = ChatActivity.conversationID;
        Luban.with(MyApplication.getInstance())
                .load(images)
                .ignoreBy(300)
                .setTargetDir(MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.e("压缩开始");
                    }

                    @Override
                    public void onSuccess(File createFile) {
                        Logger.e("压缩结束");
                        BitmapFactory.Options opt = CommonUtil.getBitmapOpt(createFile.getAbsolutePath());
                        RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", createFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), createFile)))
                                .observeOn(Schedulers.io())
                                .flatMap(s -> {
                                    Logger.d(createFile.getCanonicalPath());
                                    Message m = IMMessage.generateImageMessage(staffId, createFile, conversationId);
                                    insertSendMessageToDB(m);
                                    RxBus.get().post("SendMsg", m);
                                    MessageContent mc = JSON.parseObject(m.content, MessageContent.class);
                                    mc.fileId = s.attachId;
                                    mc.height = opt.outHeight;
                                    mc.width = opt.outWidth;
                                    m.setContent(JSON.toJSONString(mc));
                                    m.setLocal_postion(createFile.getAbsolutePath());
                                    messageDao.update(m);
                                    RxBus.get().post("UpdateMessage", m);
                                    Logger.d(JSON.toJSONString(mc));
                                    return RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), m.localId, staffId, 1, JSON.toJSONString(mc), 2);
                                })
                                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
                            @Override
                            public void onNext(SendReply sendReply) {
                                Logger.v("发送成功:" + JSON.toJSONString(sendReply));
                                Message message = ImManager.this.getMessageByLocalId(sendReply.localId);
                                if (message != null) {
                                    message.status = 2;
                                    message.createTime = new Date(sendReply.serverTime);
                                    message.updateTime = new Date(sendReply.serverTime);
                                    messageDao.update(message);
                                    RxBus.get().post("SendMsgResult", sendReply);
                                    updateConversationByMessage(message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "压缩失败");
                    }
                }).launch();
    }

    /**
     * Resends an existing message. If its content has no fileId yet, the image is compressed,
     * uploaded, and the fileId, dimensions and local path are saved onto msg before sending. If a
     * fileId is already there, the stored content is sent as is with no upload. Neither path
     * inserts a row or posts SendMsg; msg must already be stored.
     */
    public void sendImageMessage(String path, Message msg) {
        File file = new File(path);
        MessageContent mc = JSON.parseObject(msg.content, MessageContent.class);
        if (StringUtils.isEmpty(mc.fileId)) {
            Luban.with(MyApplication.getInstance())
                    .load(file)
                    .ignoreBy(300)
                    .setTargetDir(MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.e("压缩开始");
                        }

                        @Override
                        public void onSuccess(File createFile) {
                            Logger.e("压缩结束");
                            BitmapFactory.Options opt = CommonUtil.getBitmapOpt(createFile.getAbsolutePath());
                            RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", createFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), createFile)))
                                    .observeOn(Schedulers.io())
                                    .flatMap(s -> {
                                        MessageContent m = JSON.parseObject(msg.content, MessageContent.class);
                                        m.fileId = s.attachId;
                                        m.height = opt.outHeight;
                                        m.width = opt.outWidth;
                                        msg.setContent(JSON.toJSONString(m));
                                        msg.setLocal_postion(createFile.getAbsolutePath());
                                        messageDao.update(msg);
                                        Logger.d(JSON.toJSONString(m));
                                        return RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, msg.toId, 1, JSON.toJSONString(m), 2);
                                    }).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
                                @Override
                                public void onNext(SendReply sendReply) {
                                    super.onNext(sendReply);
                                    if (msg != null) {
                                        msg.status = 2;
                                        msg.createTime = new Date(sendReply.serverTime);
                                        msg.updateTime = new Date(sendReply.serverTime);
                                        messageDao.update(msg);
                                        RxBus.get().post("SendMsgResult", sendReply);
                                        updateConversationByMessage(msg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, "压缩失败");
                        }
                    }).launch();
        } else {

            // No observeOn here, so onNext and its database writes run on the io scheduler.
            RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, msg.toId, 1, JSON.toJSONString(mc), 2).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
                @Override
                public void onNext(SendReply sendReply) {
                    super.onNext(sendReply);
                    if (msg != null) {
                        msg.status = 2;
                        msg.createTime = new Date(sendReply.serverTime);
                        msg.updateTime = new Date(sendReply.serverTime);
                        messageDao.update(msg);
                        RxBus.get().post("SendMsgResult", sendReply);
                        updateConversationByMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * A null message11 creates and inserts a new voice message; a non-null one is a resend of that
     * stored row. The raw voice file is uploaded without compression. The fileId is put only into
     * the JSON that is sent, and msg.content keeps its earlier value. SendMsg is posted only after
     * the server replies, unlike text sends.
     */
    public void sendVoiceMessageFromList(long conversationId, int toId, File voiceFile, int length, Message message11) {
        Message msg;
        if (message11 == null) {
            msg = IMMessage.generateVoiceMessage(toId, length, voiceFile, conversationId);
            insertSendMessageToDB(msg);
        } else {
            msg = message11;
        }

        RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", voiceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile)))
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    MessageContent mc = JSON.parseObject(msg.content, MessageContent.class);
                    mc.fileId = s.attachId;
                    Logger.d(JSON.toJSONString(mc));
                    return RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, toId, 1, JSON.toJSONString(mc), 3);
                })
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                Logger.v("发送成功:" + JSON.toJSONString(sendReply));
                // The row's existence is checked by the reply's localId, but the fields are then
                // written onto msg itself.
                Message message = ImManager.this.getMessageByLocalId(sendReply.localId);
                if (message != null) {
                    msg.status = 2;
                    msg.createTime = new Date(sendReply.serverTime);
                    msg.updateTime = new Date(sendReply.serverTime);
                    messageDao.update(msg);
                    RxBus.get().post("SendMsgResult", sendReply);
                    RxBus.get().post("SendMsg", msg);
                    updateConversationByMessage(msg);
                }
            }
        });
    }

    /**
     * Same as sendVoiceMessageFromList with the conversation taken from
     * ChatActivity.conversationID. It skips the existence check, so the reply always updates and
     * posts for msg.
     */
    public void sendVoiceMessage(int toId, File voiceFile, int length, Message message11) {
        long conversationId = ChatActivity.conversationID;
        Message msg;
        if (message11 == null) {
            msg = IMMessage.generateVoiceMessage(toId, length, voiceFile, conversationId);
            insertSendMessageToDB(msg);
        } else {
            msg = message11;
        }

        RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", voiceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile)))
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    MessageContent mc = JSON.parseObject(msg.content, MessageContent.class);
                    mc.fileId = s.attachId;
                    Logger.d(JSON.toJSONString(mc));
                    return RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, toId, 1, JSON.toJSONString(mc), 3);
                })
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                msg.status = 2;
                msg.createTime = new Date(sendReply.serverTime);
                msg.updateTime = new Date(sendReply.serverTime);
                messageDao.update(msg);
                RxBus.get().post("SendMsgResult", sendReply);
                RxBus.get().post("SendMsg", msg);
                updateConversationByMessage(msg);
            }
        });
    }

    /**
     * SendMsg is posted before the request so the UI can show the message while it is pending. The
     * reply is handled on the main thread. When resending with m, the content argument is what
     * goes to the server, not m.content.
     */
    public void sendTextMessage(int toId, String content, Message m) {
        long conversationId = ChatActivity.conversationID;
        Message msg;
        if (m == null) {
            msg = IMMessage.generateMessage(toId, content, conversationId);
            insertSendMessageToDB(msg);
        } else {
            msg = m;
        }

        RxBus.get().post("SendMsg", msg);
        RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, toId, 1, content, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                msg.status = 2;
                msg.createTime = new Date(sendReply.serverTime);
                msg.updateTime = new Date(sendReply.serverTime);
                messageDao.update(msg);
                RxBus.get().post("SendMsgResult", sendReply);
                updateConversationByMessage(msg);
            }
        });
    }

    /**
     * Same as sendTextMessage, except the caller supplies the conversation id used for a newly
     * generated message.
     */
    public void sendTextMessagefromList(int toId, String content, Message m, long id) {
        Message msg;
        if (m == null) {
            msg = IMMessage.generateMessage(toId, content, id);
            insertSendMessageToDB(msg);
        } else {
            msg = m;
        }

        RxBus.get().post("SendMsg", msg);
        RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, toId, 1, content, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                msg.status = 2;
                msg.createTime = new Date(sendReply.serverTime);
                msg.updateTime = new Date(sendReply.serverTime);
                messageDao.update(msg);
                RxBus.get().post("SendMsgResult", sendReply);
                updateConversationByMessage(msg);
            }
        });
    }

    /**
     * Sends the content that generateAddressMessage built, or that the resent message already
     * holds, rather than a separate text argument.
     */
    public void sendAddressMessage(int toId, StaffDetail.InfoBean.BuyerBean buyer, Message m) {
        long conversationId = ChatActivity.conversationID;
        Message msg;
        if (m == null) {
            msg = IMMessage.generateAddressMessage(toId, buyer, conversationId);
            insertSendMessageToDB(msg);
        } else {
            msg = m;
        }
        RxBus.get().post("SendMsg", msg);
        RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, toId, 1, msg.content, 4)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                msg.status = 2;
                msg.createTime = new Date(sendReply.serverTime);
                msg.updateTime = new Date(sendReply.serverTime);
                messageDao.update(msg);
                RxBus.get().post("SendMsgResult", sendReply);
                updateConversationByMessage(msg);
            }
        });
    }

    /**
     * The recipient comes from orderInfo.order.buyerStaffId, not from a toId parameter.
     */
    public void sendOrderMessage(OrderInfo orderInfo, Message m) {
        long conversationId = ChatActivity.conversationID;
        Message msg;
        if (m == null) {
            msg = IMMessage.generateOrderMessage(orderInfo, conversationId);
            insertSendMessageToDB(msg);
        } else {
            msg = m;
        }
        RxBus.get().post("SendMsg", msg);
        RetrofitProvider.getApiInstance().sendMessage(MyApplication.getInstance().getToken(), msg.localId, orderInfo.order.buyerStaffId, 1, msg.content, 5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SendReply>() {
            @Override
            public void onNext(SendReply sendReply) {
                super.onNext(sendReply);
                msg.status = 2;
                msg.createTime = new Date(sendReply.serverTime);
                msg.updateTime = new Date(sendReply.serverTime);
                messageDao.update(msg);
                RxBus.get().post("SendMsgResult", sendReply);
                updateConversationByMessage(msg);
            }
        });
    }


    /**
     * Pages one conversation oldest first by UpdateTime. For example, limit 20 with offset 40
     * returns the 41st to 60th oldest messages.
     */
    public List<Message> getMessageByConversationID(Long conversionId, int limit, int offset) {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.ConversionId.eq(conversionId));
        qb.orderAsc(MessageDao.Properties.UpdateTime);
        qb.limit(limit);
        qb.offset(offset);
        return qb.list();
    }

    /**
     * Same paging with the newest first. Offset 0 and limit 1 give the latest message.
     */
    public List<Message> getMessageDescByConversationID(Long conversionId, int limit, int offset) {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.ConversionId.eq(conversionId));
        qb.orderDesc(MessageDao.Properties.UpdateTime);
        qb.limit(limit);
        qb.offset(offset);
        return qb.list();
    }

    /**
     * Filters on the sender only, with no check of which logged-in user owns the conversation.
     */
    public List<Message> getMessageByFromId(Long fromId, int limit, int offset) {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.FromId.eq(fromId));
        qb.orderAsc(MessageDao.Properties.UpdateTime);
        qb.limit(limit);
        qb.offset(offset);
        return qb.list();
    }

    /**
     * Scoped to conversations owned by the current user id. If several rows match, the first one
     * the query returns is used, and none gives null.
     */
    public Conversation getConversationByUserId(int staffId) {
        QueryBuilder<Conversation> qb = conversationDao.queryBuilder();
        qb.where(ConversationDao.Properties.Opposite_id.eq(staffId));
        qb.where(ConversationDao.Properties.Belong_id.eq(MyApplication.getInstance().GetUserInfoId()));
        List<Conversation> c = qb.list();
        return c.size() == 0 ? null : c.get(0);
    }

    /**
     * A plain insert with no localId check, unlike parseMessage. Callers generate a fresh message
     * before calling it.
     */
    public void insertSendMessageToDB(Message m) {
        Logger.d("inser message into " + m.conversionId);
        messageDao.insert(m);
    }

    /**
     * Loads the conversation by the message's conversionId and expects it to exist. It sets the
     * last message text and the update time from createTime, which the send callbacks have just
     * replaced with the server time. The unread count is not touched.
     */
    public void updateConversationByMessage(Message m) {
        Conversation c = conversationDao.load(m.conversionId);
        c.setLast_message(ImUtils.getLastMsg(m));
        c.setUpdate_time(m.createTime);
        conversationDao.update(c);
    }

    /**
     * Lists only the current user's conversations that have a non-null last message, most recently
     * updated first.
     */
    public List<Conversation> getConversations() {
        QueryBuilder<Conversation> qb = conversationDao.queryBuilder();
        qb.where(ConversationDao.Properties.Belong_id.eq(MyApplication.getInstance().GetUserInfoId()));
        qb.where(ConversationDao.Properties.Last_message.isNotNull());
        qb.orderDesc(ConversationDao.Properties.Update_time);
        return qb.list();
    }

    /**
     * Needs an exact match on both the stored local path and the conversation id; the first match
     * or null.
     */
    public Message getMessageByFilePath(long conversionId, String path) {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Local_postion.eq(path));
        qb.where(MessageDao.Properties.ConversionId.eq(conversionId));
        List<Message> c = qb.list();
        return c.size() == 0 ? null : c.get(0);
    }

    /**
     * Returns the largest server id among stored messages, or 0 when the table is empty.
     */
    public int getMaxMessageId() {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderDesc(MessageDao.Properties.Id);
        qb.limit(1);
        List<Message> c = qb.list();
        int maxMessageId = 0;
        if (!ListUtils.isEmpty(c)) {
            maxMessageId = c.get(0).id;
        }
        return maxMessageId;
    }

    /**
     * Used for duplicate detection in parseMessage and to find a sent row again from a SendReply.
     * The first match is returned, or null when there is none.
     */
    public Message getMessageByLocalId(String localId) {
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.LocalId.eq(localId));
        List<Message> c = qb.list();
        return c.size() == 0 ? null : c.get(0);
    }

    /**
     * Adds up new_message_count over getConversations, so conversations without a last message are
     * not counted. For example, counts 2, 0 and 5 give 7.
     */
    public int getTotalUnRead() {
        List<Conversation> list = getConversations();
        int total = 0;
        for (int i = 0; i < list.size(); i++
                ) {
            total += list.get(i).getNew_message_count();
        }
        Logger.d("total unread is " + total);
        return total;
    }

    /**
     * Deletes only the conversation row. Its messages stay in the message table with their old
     * conversionId.
     */
    public void deleteConversation(Conversation c) {
        conversationDao.delete(c);
    }

    /**
     * After the delete, the conversation's last message is taken from the newest remaining message
     * by UpdateTime. When none remain it is set to "". The conversation must still exist; it is
     * loaded and used without a null check.
     */
    public void deleteMessage(Message message) {
        messageDao.delete(message);
        Conversation c = conversationDao.load(message.conversionId);
        //刷新最后一条消息
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.ConversionId.eq(c.getId()));
        qb.orderDesc(MessageDao.Properties.UpdateTime);
        qb.limit(1);
        qb.offset(0);
        List<Message> list = qb.list();
        if (!ListUtils.isEmpty(list)) {
            c.setLast_message(ImUtils.getLastMsg(list.get(0)));
            conversationDao.update(c);
        } else {
            //全部删除
            c.setLast_message("");
            conversationDao.update(c);
        }
    }


    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The separator appended to
     * the base stops a sibling such as "/data/music2/x" from matching "/data/music". Any
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            File base = dir != null ? dir : new File("");
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    //取出来所有的图片
    public List<Message> getAllPicturesInConversation(long conversationId) {
        // Returns every message of contentType 2 in the conversation, the value image sends pass
        // to sendMessage, oldest first with no paging.
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.ConversionId.eq(conversationId));
        qb.where(MessageDao.Properties.ContentType.eq(2));
        qb.orderAsc(MessageDao.Properties.UpdateTime);
        List<Message> list = qb.list();
        return list;
    }
}
