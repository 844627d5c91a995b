package io.itit.yixiang.im;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.network.socket.ResponseMessage;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Test helpers for the app's own IM: what the missing socket client and other users would do. */
public final class OwnIm {
    private OwnIm() {
    }

    /** A message as the server pushes it. */
    public static Message msg(String localId, long fromId, int contentType, String content, long time) {
        Message m = new Message();
        m.localId = localId;
        m.fromId = fromId;
        m.toId = (int) MyApplication.getInstance().GetUserInfoId();
        m.type = 1;
        m.status = 2;
        m.contentType = contentType;
        m.content = content;
        m.createTime = new Date(time);
        m.updateTime = new Date(time);
        return m;
    }

    /** Posts a socket frame on REC_MSG, as the socket client would, and runs its delivery. */
    public static void frame(int requestId, int statusCode, String statusMsg, String payload) {
        ResponseMessage r = new ResponseMessage();
        r.requestId = requestId;
        r.statusCode = statusCode;
        r.statusMsg = statusMsg;
        r.payload = payload;
        r.serviceId = "YxwlService.login";
        RxBus.get().post("REC_MSG", r);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A server push (requestId 0) of the message. */
    public static void push(Message m) {
        frame(0, 0, null, JSON.toJSONString(m));
    }

    /** The logged-in user's conversation with that user, or null. */
    public static Conversation conv(int userId) {
        return MyApplication.imManager.getConversationByUserId(userId);
    }

    /** A server session of buyer 13800000002 (id 1002), the other side of the tests' chats. */
    public static String otherBuyerToken() {
        Map<String, String> form = new HashMap<>();
        form.put("loginName", "13800000002");
        form.put("loginPwd", "abcdef");
        return RetrofitProvider.getApiInstance().login(form).blockingFirst().data.token;
    }

    /** Buyer 1002 sends these texts to user toId through the server. */
    public static void otherBuyerSends(int toId, String... texts) {
        String token = otherBuyerToken();
        for (String text : texts) {
            RetrofitProvider.getApiInstance().sendMessage(token, "o-" + text, toId, 1, text, 1).blockingFirst();
        }
    }
}
