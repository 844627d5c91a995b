package io.itit.yixiang.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay through com.alipay.sdk.app.PayTask. The pay call blocks, so it runs on a background
 * thread; the listener gets the numeric resultStatus (9000 paid, 8000 being processed, 6001
 * cancelled, 4000 failed...; -1 if there is none) on the main thread.
 */
public class AliPayUtil {
    private final Activity mActivity;

    private AliPayUtil(Activity activity) {
        mActivity = activity;
    }

    public static AliPayUtil getInstant(Activity activity) {
        return new AliPayUtil(activity);
    }

    public void pay(final String orderInfo, final OnAliPayListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                int status;
                try {
                    status = Integer.parseInt(result.get("resultStatus"));
                } catch (RuntimeException e) {
                    status = -1;
                }
                final int code = status;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(code);
                        }
                    }
                });
            }
        }, "AliPay").start();
    }

    public interface OnAliPayListener {
        void onResult(int status);
    }
}
