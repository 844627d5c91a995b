package io.itit.yixiang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.itit.yixiang.R;

/**
 * Confirm dialog: title, message and two buttons. The left button runs the listener given to
 * setmClick (which dismisses the dialog itself); the right one only closes it. The views exist
 * from construction, so the setters work before and after show().
 */
public class CustomDialog extends Dialog {
    protected final TextView mTitleTv;
    protected final TextView mMsgTv;
    protected final TextView mLeftBtn;
    protected final TextView mRightBtn;
    private final boolean mActionOnRight;
    private View.OnClickListener mClick;

    public CustomDialog(Context context) {
        this(context, false);
    }

    /**
     * actionOnRight moves the setmClick action to the right button; the left one then closes.
     */
    protected CustomDialog(Context context, boolean actionOnRight) {
        super(context);
        mActionOnRight = actionOnRight;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        mTitleTv = (TextView) findViewById(R.id.dlg_title);
        mMsgTv = (TextView) findViewById(R.id.dlg_msg);
        mLeftBtn = (TextView) findViewById(R.id.dlg_left);
        mRightBtn = (TextView) findViewById(R.id.dlg_right);
        if (actionOnRight) {
            setBtnViewAndTitle(null, "取消", "确定");
        }
        mLeftBtn.setOnClickListener(v -> onButton(v, !mActionOnRight));
        mRightBtn.setOnClickListener(v -> onButton(v, mActionOnRight));
    }

    private void onButton(View v, boolean isAction) {
        if (isAction && mClick != null) {
            mClick.onClick(v);
        } else {
            dismiss();
        }
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }

    /**
     * A null argument keeps the current text.
     */
    public void setBtnViewAndTitle(String title, String leftText, String rightText) {
        if (title != null) mTitleTv.setText(title);
        if (leftText != null) mLeftBtn.setText(leftText);
        if (rightText != null) mRightBtn.setText(rightText);
    }

    public void setmClick(View.OnClickListener click) {
        mClick = click;
    }
}
