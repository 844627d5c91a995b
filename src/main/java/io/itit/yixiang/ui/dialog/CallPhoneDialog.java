/*
 * Confirm dialog whose right button dismisses first and then dials mPhone through the shared dial
 * helper, which CallListPhoneDialog also uses.
 */
package io.itit.yixiang.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.itit.yixiang.widget.toasty.Toasty;

/**
 * Asks before calling one number: "呼叫" opens the dialer with the number set by setPhone.
 */
public class CallPhoneDialog extends CustomDialog {
    private String mPhone;

    public CallPhoneDialog(Context context) {
        super(context, true);
        setBtnViewAndTitle("拨打电话", "取消", "呼叫");
        setmClick(v -> {
            dismiss();
            dial(getContext(), mPhone);
        });
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    static void dial(Context context, String phone) {
        // A null or empty number only shows a toast, and no dialer opens.
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(context, "号码为空").show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets dial start the dialer from any context, including one that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
