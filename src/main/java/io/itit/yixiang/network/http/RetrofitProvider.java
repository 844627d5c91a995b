package io.itit.yixiang.network.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app's server. baseUrl comes from R.string.server_url unless set
 * beforehand (tests set it to their own server); callers append paths that start with "/", so it is
 * kept without a trailing one. When it changes, the next get* call rebuilds both clients and
 * baseImgUrl.
 */
public class RetrofitProvider {

    public static String baseUrl;
    /** Prefix of file/image ids: baseImgUrl + fileId is the download address. */
    public static String baseImgUrl;

    private static String builtFor;
    private static ApiService api;
    private static ApiService apiSign;

    static {
        if (MyApplication.getInstance() != null) {
            baseUrl = MyApplication.getInstance().getString(R.string.server_url);
            baseImgUrl = baseUrl + "/native/downloadFile?fileId=";
        }
    }

    /** Client whose requests carry the stored token (CommonInterceptor). */
    public static synchronized ApiService getApiInstance() {
        build();
        return api;
    }

    /** Client without the token header; the signed upload passes its own token and signature. */
    public static synchronized ApiService getApiInstanceSign() {
        build();
        return apiSign;
    }

    private static void build() {
        if (baseUrl == null) {
            baseUrl = MyApplication.getInstance().getString(R.string.server_url);
        }
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        if (baseUrl.equals(builtFor)) return;
        builtFor = baseUrl;
        baseImgUrl = baseUrl + "/native/downloadFile?fileId=";
        // Message times come as epoch milliseconds.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong())).create();
        api = create(new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).build(), gson);
        apiSign = create(new OkHttpClient.Builder().build(), gson);
    }

    private static ApiService create(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
