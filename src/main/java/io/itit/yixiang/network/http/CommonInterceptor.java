package io.itit.yixiang.network.http;

import android.text.TextUtils;

import java.io.IOException;

import io.itit.yixiang.MyApplication;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token as the "token" header of every request of the main client. Business
 * calls pass no token themselves, so the server identifies the user by this header.
 */
public class CommonInterceptor implements Interceptor {

    /**
     * Key mixed twice into the upload signature (HdSignActivity); the server knows the same key.
     */
    public static final String MD5_KEY = "yixiang.native.sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = null;
        try {
            token = MyApplication.getInstance().getToken();
        } catch (RuntimeException e) {
            // no login store in this process (ImManager not created): send no token
        }
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
