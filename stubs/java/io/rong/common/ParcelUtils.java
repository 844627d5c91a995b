// Stand-in for RongCloud common utilities (not served by any registry): in-process replacement.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Null-safe Parcel helpers: every value is written as a presence flag followed by the value. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String s) {
        out.writeInt(s == null ? 0 : 1);
        if (s != null) out.writeString(s);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static void writeToParcel(Parcel out, Integer i) {
        out.writeInt(i == null ? 0 : 1);
        if (i != null) out.writeInt(i);
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : null;
    }

    public static void writeToParcel(Parcel out, Long l) {
        out.writeInt(l == null ? 0 : 1);
        if (l != null) out.writeLong(l);
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : null;
    }

    public static void writeToParcel(Parcel out, Parcelable p) {
        out.writeInt(p == null ? 0 : 1);
        if (p != null) out.writeParcelable(p, 0);
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? cls.cast(in.readParcelable(cls.getClassLoader())) : null;
    }
}
