// Stand-in for the Alipay SDK (not served by any registry): billing is not rebuilt, so nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Every payment answers resultStatus 6001 (not paid: the user cancelled) without charging anything. */
public class PayTask {
    private static final String STATUS = "6001";
    private static final String MEMO = "支付未完成：本版本不支持支付宝付款";

    public PayTask(Activity activity) {
    }

    /** Classic string result: resultStatus={6001};memo={...};result={}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
