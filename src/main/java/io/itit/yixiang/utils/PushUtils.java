package io.itit.yixiang.utils;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PushUtils {

    private PushUtils() {
    }

    /**
     * Turns a pass-through push message (a JSON object) into broadcast extras: one String extra
     * per top-level key, nested objects and arrays kept as their JSON text.
     */
    public static Bundle decode(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        Bundle bundle = new Bundle();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = obj.get(key);
            bundle.putString(key, value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return bundle;
    }
}
