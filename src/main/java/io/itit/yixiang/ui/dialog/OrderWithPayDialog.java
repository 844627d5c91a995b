package io.itit.yixiang.ui.dialog;

import android.content.Context;

/**
 * Confirm dialog whose right button ("确定" unless changed) runs the setmClick action and whose left
 * button ("取消") closes it: used to confirm a payment type and to confirm deleting an address.
 */
public class OrderWithPayDialog extends CustomDialog {

    public OrderWithPayDialog(Context context) {
        super(context, true);
    }
}
