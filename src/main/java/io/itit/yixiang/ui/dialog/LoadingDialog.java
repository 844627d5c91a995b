package io.itit.yixiang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import io.itit.yixiang.R;

/**
 * Modal "loading" indicator: a spinner and a short text. An outside touch does not close it; the
 * back key does.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMsgTv;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        mMsgTv = (TextView) findViewById(R.id.dlg_loading_msg);
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }
}
