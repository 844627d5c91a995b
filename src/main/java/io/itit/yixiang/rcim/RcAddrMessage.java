/*
 * Carries a shipping address through Rong IM in two forms. encode writes JSON bytes and the byte
 * constructor reads them back; writeToParcel writes a Parcel that the Parcel constructor, through
 * CREATOR, reads back. obtain builds a new message from the three values, and the getters expose
 * them.
 */
package io.itit.yixiang.rcim;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.Charset;

/**
 * A shipping address sent into a chat: message type "YX:Addr", body {name, tel, address} as UTF-8
 * JSON. Counted as unread and stored, like the order message.
 */
@MessageTag(flag = (MessageTag.ISCOUNTED | MessageTag.ISPERSISTED), value = "YX:Addr")
public class RcAddrMessage extends MessageContent {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String name;
    private String tel;
    private String address;

    public RcAddrMessage() {
    }

    public static RcAddrMessage obtain(String name, String tel, String address) {
        RcAddrMessage message = new RcAddrMessage();
        message.name = name;
        message.tel = tel;
        message.address = address;
        return message;
    }

    public RcAddrMessage(byte[] data) {
        try {
            // Any parse or type failure is swallowed, so fields not yet read stay null. A key that
            // is missing or holds JSON null also gives null, so a partly filled body still
            // decodes.
            JsonObject json = new Gson().fromJson(new String(data, UTF_8), JsonObject.class);
            name = json.has("name") && !json.get("name").isJsonNull() ? json.get("name").getAsString() : null;
            tel = json.has("tel") && !json.get("tel").isJsonNull() ? json.get("tel").getAsString() : null;
            address = json.has("address") && !json.get("address").isJsonNull() ? json.get("address").getAsString() : null;
        } catch (RuntimeException ignored) {
        }
    }

    public RcAddrMessage(Parcel in) {
        name = ParcelUtils.readFromParcel(in);
        tel = ParcelUtils.readFromParcel(in);
        address = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        // Gson writes a null field as JSON null, and the byte constructor turns that back into
        // null.
        json.addProperty("name", name);
        json.addProperty("tel", tel);
        json.addProperty("address", address);
        return json.toString().getBytes(UTF_8);
    }

    public static final Creator<RcAddrMessage> CREATOR = new Creator<RcAddrMessage>() {
        @Override
        public RcAddrMessage createFromParcel(Parcel source) {
            return new RcAddrMessage(source);
        }

        @Override
        public RcAddrMessage[] newArray(int size) {
            return new RcAddrMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: name, tel, address, then the sender's
        // user info. Changing one side without the other shifts every value read.
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, tel);
        ParcelUtils.writeToParcel(dest, address);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }
}
