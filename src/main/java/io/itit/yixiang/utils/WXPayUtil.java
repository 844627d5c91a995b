package io.itit.yixiang.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat open SDK. The payment result comes back to the app's
 * wxapi.WXPayEntryActivity, not here.
 */
public class WXPayUtil {
    private final IWXAPI mApi;
    private final String mAppId;

    private WXPayUtil(Context context, String appId) {
        mAppId = appId;
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
        mApi.registerApp(appId);
    }

    public static WXPayUtil getInstant(Context context, String appId) {
        return new WXPayUtil(context, appId);
    }

    public boolean checkInstall() {
        return mApi.isWXAppInstalled();
    }

    /** Whether the installed WeChat is new enough to pay. */
    public boolean checkPay() {
        return mApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Hands the server-signed order to WeChat. apiKey is the app id the server signed for (the
     * registered id when empty), mchId the partner id and orderId the prepay id. Returns false
     * when WeChat is missing or refuses the request.
     */
    public boolean pay(String apiKey, String mchId, String orderId, String packageStr, String nonceStr,
                       String timeStamp, String sign) {
        if (!checkInstall()) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = TextUtils.isEmpty(apiKey) ? mAppId : apiKey;
        req.partnerId = mchId;
        req.prepayId = orderId;
        req.packageValue = packageStr;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return mApi.sendReq(req);
    }
}
