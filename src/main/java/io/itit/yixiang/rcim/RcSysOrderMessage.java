package io.itit.yixiang.rcim;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

/**
 * A system notice about an order, sent by the server into the system channel: message type
 * "YX:SysOrder", its body kept as the UTF-8 text it came in. The conversation list shows it as
 * "系统消息".
 */
@MessageTag(flag = (MessageTag.ISCOUNTED | MessageTag.ISPERSISTED), value = "YX:SysOrder")
public class RcSysOrderMessage extends MessageContent {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String content;

    public RcSysOrderMessage() {
    }

    public RcSysOrderMessage(byte[] data) {
        content = data == null ? null : new String(data, UTF_8);
    }

    public RcSysOrderMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        return content == null ? null : content.getBytes(UTF_8);
    }

    public static final Creator<RcSysOrderMessage> CREATOR = new Creator<RcSysOrderMessage>() {
        @Override
        public RcSysOrderMessage createFromParcel(Parcel source) {
            return new RcSysOrderMessage(source);
        }

        @Override
        public RcSysOrderMessage[] newArray(int size) {
            return new RcSysOrderMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getContent() {
        return content;
    }
}
