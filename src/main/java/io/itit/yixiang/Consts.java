/*
 * Shared constants grouped into nested holders by use: event-bus action names, intent keys and a
 * request code, a server error code, preference keys, IM keys and message codes, plus a socket
 * service name and two server paths. The buyer flag and WeChat app id are copied from the build
 * configuration, so build variants decide them. MyApplication reads Pref.LOGIN_ID to find the
 * stored login record.
 */
package io.itit.yixiang;

public class Consts {
    /**
     * Both fields are constant literals, so this value is inlined at compile time wherever it is
     * used.
     */
    public static final boolean IS_BUYER = BuildConfig.IS_BUYER;

    public static String LOG_TAG = "ITIT";

    //微信appid
    public static final String WX_APPID = BuildConfig.WX_ID;

    public static final String PATH_BALANCE = "/app/balance/balance_main.do";
    public static final String PATH_ORDER_DETAIL = "/app/appOrder/order_detail";

    public static class Service {
        public static final String SOCKET_LOGIN = "YxwlService.login";
    }

    /**
     * Each value equals its field name; a post reaches a subscriber only when both sides use the
     * same string.
     */
    public static class BusAction {
        public static final String LoginSuccess = "LoginSuccess";
        public static final String LoginFailed = "LoginFailed";
        public static final String ReceiveMsg = "ReceiveMsg";
        public static final String SendMsgResult = "SendMsgResult";
        public static final String SendMsg = "SendMsg";
        public static final String UpdateUnRead = "UpdateUnRead";
        public static final String EmojiClicked = "EmojiClicked";

        public static final String REC_MSG = "REC_MSG";
        public static final String LOG_OUT = "LOG_OUT";
        public static final String UpdateMessage = "UpdateMessage";

        public static final String UpdateCancleOrder = "UpdateCancleOrder";
        public static final String PAY_FINISH = "PAY_FINISH";
        public static final String UpdateRcUnRead = "UpdateRcUnRead";

        public static final String SHOW_LOADING="SHOW_LOADING";
        //显示toast信息
        public static final String TOAST = "TOAST";
        //刷新融云会话列表
        public static final String REFRESH_RONGLIST = "REFRESH_RONGLIST";

    }

    public static class Intent {
        /**
         * Request code passed when starting image picking and matched again when the result comes
         * back.
         */
        public static final int IMAGE_PICKER = 10086;//获取图片请求Code
        public static final String CHAT_ID = "chat_id";
        public static final String Conversation_ID = "Conversation_ID";
        public static final String CHAT_USER = "chat_user";
        public static final String INTENT_ID = "intent_id";
    }

    public static class ErrorCode {
        //token过期
        public static final int TOKEN_EXP = 1001;
    }

    /**
     * Keys for stored preferences; changing a key's value leaves data saved under the old key
     * unread.
     */
    public static class Pref {
        public static final String TAG = "tag";

        public static final String LOGIN_REMBER = "login_rember";
        public static final String LOGIN_NAME = "login_name";
        public static final String LOGIN_PWD = "login_pwd";
        public static final String REC_MESSAGE = "REC_MESSAGE";
        public static final String SOUND = "SOUND";
        public static final String VIBRATION = "VIBRATION";
        public static final String HOST = "HOST";
        public static final String PORT = "PORT";
        /**
         * The value differs from the field name; MyApplication reads a long under this key, and if
         * no record matches it, the token getters find nothing and GetUserInfoId logs out.
         */
        public static final String LOGIN_ID = "loginIdNew";
        public static final String PLAY_VIA_EAR = "PLAY_VIA_EAR";
        public static final String UNREAD_COUNT = "unread_count";
        public static final String UPDATE_VERSION = "update_version";
        public static final String DEVICE_ID = "deviceId";
    }

    public interface IMConstants {
        public static final String UserInfo = "UserInfo";                        //获得用户信息
        public static final String URL = "URL";                                    //链接
        public static final String ID = "id";                                    //用户id
        /**
         * The three message codes are consecutive and must stay distinct to be told apart.
         */
        public static final int MSG_UPDATE_RECORD_DURATION = 0x2c0;            //更新录制时间
        public static final int RECORD_STATUS_RECORD_STOP = 0x2c1;            //停止录制
        public static final int RECORD_STATUS_RECORDING = 0x2c2;            //正在录制
    }

    /**
     * Default socket connect timeout; it is not final, so it can be changed at runtime.
     */
    public static int SOCKET_CONNECT_TIME_OUT = 10000;
}
