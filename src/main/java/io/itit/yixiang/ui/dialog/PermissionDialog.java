/*
 * Shows a centered confirmation dialog built from the dialog_custom_common layout. Its message,
 * title and two button labels are stored by setters and copied into the views once, when onCreate
 * calls init. Taps are handled by two caller-supplied listeners: mClick serves the close icon and
 * the negative button, and mDismissClick serves the positive button. The setters therefore need to
 * run before the dialog is first shown. The context must be an Activity, because init casts it to
 * read the window width.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.views.Utils;

public class PermissionDialog extends Dialog {

    private View view;
    private Context mcontext;
    public String msg;
    private String title;
    private String leftText;
    private String rightText;

    public String phone;
    private View.OnClickListener mClick;
    private View.OnClickListener mDismissClick;

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * A null argument leaves the layout's own text on that view, because init only overwrites
     * non-null values.
     */
    public void setBtnViewAndTitle(String title, String leftText, String rightText) {
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public PermissionDialog(Context context) {
        super(context);
        this.mcontext = context;
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_custom_common, null);
        setContentView(view);
        init();
    }

    private TextView txt_msg, btn_neg, btn_pos;


    private void init() {
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lLayout_bg.getLayoutParams();
        // Example: a window width of 1080 gives (int)(1080 * 0.85) = 918 pixels. The cast throws
        // ClassCastException if the dialog was built with a context that is not an Activity.
        layoutParams.width = (int) (Utils.getWindowWidth((Activity) mcontext) * 0.85); // 屏幕宽度
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        lLayout_bg.setLayoutParams(layoutParams);

        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);

        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        if (msg != null) {
            txt_msg.setText(msg);
        }

        if (title != null) {
            txt_title.setText(title);
        }


        if (leftText != null) {
            btn_neg.setText(leftText);
        }

        if (rightText != null) {
            btn_pos.setText(rightText);
        }

        // mClick is read when the icon is tapped, so a setmClick call made after show() still
        // takes effect here.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v);
            }
        });

        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDismissClick.onClick(v);
            }
        });

        // Unlike the close icon, the negative button gets the listener value held at init time, so
        // a later setmClick call does not reach it.
        btn_neg.setOnClickListener(mClick);


    }


    public View.OnClickListener getmClick() {
        return mClick;
    }

    public View.OnClickListener getmDismissClick() {
        return mDismissClick;
    }

    public void setmDismissClick(View.OnClickListener mDismissClick) {
        this.mDismissClick = mDismissClick;
    }

    public void setmClick(View.OnClickListener mClick) {
        this.mClick = mClick;
    }

}
