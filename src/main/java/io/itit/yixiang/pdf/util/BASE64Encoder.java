package io.itit.yixiang.pdf.util;

import android.util.Base64;

/**
 * Base64 text of a byte array on one line (no line breaks), so it can be put in a URL query.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
