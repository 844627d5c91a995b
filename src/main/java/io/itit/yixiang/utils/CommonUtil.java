package io.itit.yixiang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.ScrollView;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.download.MyService;
import io.itit.yixiang.network.http.CommonInterceptor;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.widget.toasty.Toasty;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonUtil {
    /** Update JSON {url, updateMessage, forceUpdate, versionCode} read by download.MyService. */
    public static final String PATH_VERSION = "/native/version?systemType=android";
    /** Tells the server a WeChat/Alipay payment failed, so the balance deduction of record recordId is undone. */
    public static final String PATH_CORRECT_DISCOUNT = "/native/orderCorrectDiscount";

    private CommonUtil() {
    }

    /**
     * True when a user is logged in (MyApplication.hasLogin, kept by ImManager). Otherwise it says
     * so and opens LoginActivity, and returns false.
     */
    public static boolean isLogin(Context context) {
        if (MyApplication.getInstance() != null && MyApplication.getInstance().hasLogin) {
            return true;
        }
        Toasty.info(context, "您尚未登录,请先登录").show();
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Money text: two decimals (half up) with thousands separators, e.g. 3800 -> "3,800.00".
     */
    public static String getDecimalForTHree(double value) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * a - b without binary rounding noise (120.1 - 30 gives 90.1).
     */
    public static double towDoubleSubtract(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Opens the dialler with the number filled in (nothing is dialled without the user).
     */
    public static void Call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the version check: download.MyService receives the update JSON and shows the update
     * dialog or the "no new version" toast. isManual is true when the user asked for the check
     * (the web page), false for the check at start-up; only the former tells that there is none.
     */
    public static void updateApp(Context context, boolean isManual) {
        RetrofitProvider.getApiInstance();
        VersionParams params = new VersionParams.Builder()
                .setRequestUrl(RetrofitProvider.baseUrl + PATH_VERSION)
                .setService(MyService.class)
                .setManual(isManual)
                .build();
        AllenChecker.startVersionCheck(context, params);
    }

    /**
     * Whether WeChat is installed, asked through the WeChat SDK; if not, says so.
     */
    public static boolean IsInstallWx(Context context) {
        boolean installed = WXAPIFactory.createWXAPI(context, Consts.WX_APPID).isWXAppInstalled();
        if (!installed) {
            Toasty.info(context, "请先安装微信").show();
        }
        return installed;
    }

    public static int dipToPixel(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pixelToDip(int pixel) {
        return (int) (pixel / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the whole content of the scroll view (also the part scrolled out of sight) on white.
     */
    public static Bitmap getBitmapByView(Activity activity, ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Reads only the image size (outWidth/outHeight) of the file, without decoding the pixels.
     */
    public static BitmapFactory.Options getBitmapOpt(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Whether the phone-state permission (needed for the device id) is granted.
     */
    public static boolean initPermissionState(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After a failed online payment, asks the server (in the background, with the login token) to
     * give back the balance deduction held by payment record recordId. The answer is not needed.
     */
    public static void orderCorrectDiscount(String recordId) {
        RetrofitProvider.getApiInstance();
        Request request = new Request.Builder()
                .url(RetrofitProvider.baseUrl + PATH_CORRECT_DISCOUNT)
                .post(new FormBody.Builder().add("recordId", recordId == null ? "" : recordId).build())
                .build();
        new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
