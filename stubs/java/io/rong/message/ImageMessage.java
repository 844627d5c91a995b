// Stand-in for RongCloud IMLib message types (not served by any registry): in-process replacement.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** An image: thumbnail and local file before upload, remote URI after (set by the in-process send). */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String extra;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, TextMessage.UTF8));
            remoteUri = uri(o.optString("imageUri", null));
            localUri = uri(o.optString("localPath", null));
            thumUri = uri(o.optString("thumbUri", null));
            full = o.optBoolean("isFull");
            extra = o.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(o.optJSONObject("user")));
        } catch (Exception ignored) {
        }
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getThumUri() { return thumUri; }

    public void setThumUri(Uri u) { thumUri = u; }

    public Uri getLocalUri() { return localUri; }

    public void setLocalUri(Uri u) { localUri = u; }

    public Uri getRemoteUri() { return remoteUri; }

    public void setRemoteUri(Uri u) { remoteUri = u; }

    public Uri getMediaUrl() { return remoteUri; }

    public boolean isFull() { return full; }

    public void setIsFull(boolean f) { full = f; }

    public String getExtra() { return extra; }

    public void setExtra(String e) { extra = e; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            if (remoteUri != null) o.put("imageUri", remoteUri.toString());
            if (localUri != null) o.put("localPath", localUri.toString());
            if (thumUri != null) o.put("thumbUri", thumUri.toString());
            o.put("isFull", full);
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
        ParcelUtils.writeToParcel(dest, thumUri);
        ParcelUtils.writeToParcel(dest, localUri);
        ParcelUtils.writeToParcel(dest, remoteUri);
        dest.writeInt(full ? 1 : 0);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = obtain(ParcelUtils.readFromParcel(in, Uri.class), ParcelUtils.readFromParcel(in, Uri.class));
            m.remoteUri = ParcelUtils.readFromParcel(in, Uri.class);
            m.full = in.readInt() == 1;
            m.extra = ParcelUtils.readFromParcel(in);
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return m;
        }

        public ImageMessage[] newArray(int size) { return new ImageMessage[size]; }
    };
}
