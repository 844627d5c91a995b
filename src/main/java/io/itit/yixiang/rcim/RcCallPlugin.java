package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.resp.CallListResp;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.dialog.CallListPhoneDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Looks up the phone numbers for the current chat's seller and shows them in a dialog.
 */
public class RcCallPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_telephone);
    }

    @Override
    public String obtainTitle(Context context) {
        return "电话";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Reads the static id set by RcConversationActivity; non-group chats leave it at -1 and
        // have no staff phones to look up. The request runs on io and the result is observed on
        // the main thread, so the dialog is shown from the UI thread.
        if (RcConversationActivity.mYxTargetId == -1) {
            return;
        }
        RetrofitProvider.getApiInstance().queryUserPhone(RcConversationActivity.mYxTargetId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<CallListResp>() {
                    @Override
                    public void onNext(CallListResp staff) {
                        // A null response or null data shows nothing.
                        if (staff != null && staff.data != null) {
                            CallListPhoneDialog callPhoneDialog = new CallListPhoneDialog(fragment.getActivity());
                            callPhoneDialog.setPhone(staff.data);
                            callPhoneDialog.show();
                        }


                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
