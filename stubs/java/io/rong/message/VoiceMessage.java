// Stand-in for RongCloud IMLib message types (not served by any registry): in-process replacement.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A voice clip: a local audio file URI and its length in seconds. */
@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, TextMessage.UTF8));
            String u = o.optString("uri", null);
            uri = u == null ? null : Uri.parse(u);
            duration = o.optInt("duration");
            extra = o.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(o.optJSONObject("user")));
        } catch (Exception ignored) {
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public Uri getUri() { return uri; }

    public void setUri(Uri u) { uri = u; }

    public int getDuration() { return duration; }

    public void setDuration(int d) { duration = d; }

    public String getExtra() { return extra; }

    public void setExtra(String e) { extra = e; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            // The library VoiceMessage puts the audio file's bytes, Base64-encoded, under
            // "content"; this stub writes only the file's URI string under "uri", so the encoded
            // form holds no audio.
            if (uri != null) o.put("uri", uri.toString());
            o.put("duration", duration);
            o.putOpt("extra", extra);
            o.putOpt("user", getJSONUserInfo());
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(TextMessage.UTF8);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri);
        dest.writeInt(duration);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        public VoiceMessage createFromParcel(Parcel in) {
            VoiceMessage m = obtain(ParcelUtils.readFromParcel(in, Uri.class), in.readInt());
            m.extra = ParcelUtils.readFromParcel(in);
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return m;
        }

        public VoiceMessage[] newArray(int size) { return new VoiceMessage[size]; }
    };
}
