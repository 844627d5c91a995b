package io.itit.yixiang.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import io.itit.yixiang.R;

/**
 * Input dialog for a new quick phrase: "确定" runs the setmClick action, which reads getEtData().
 */
public class CommonMsgDialog extends CustomDialog {
    private final EditText mEditText;

    public CommonMsgDialog(Context context) {
        super(context, true);
        setBtnViewAndTitle("添加常用语", null, null);
        mMsgTv.setVisibility(View.GONE);
        mEditText = (EditText) findViewById(R.id.dlg_edit);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint("请输入常用语");
    }

    /**
     * The typed text without leading and trailing blanks.
     */
    public String getEtData() {
        return mEditText.getText().toString().trim();
    }

    public void setEtView(String text) {
        mEditText.setText(text);
    }
}
