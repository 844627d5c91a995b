// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;

/** A plain list dialog; the chosen item's index goes to the listener. */
public class OptionsPopupDialog {
    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    private final Context context;
    private final String[] items;
    private OnOptionsItemClickedListener listener;
    private AlertDialog dialog;

    private OptionsPopupDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] items) {
        return new OptionsPopupDialog(context, items);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener l) {
        listener = l;
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).setItems(items, (d, which) -> {
            d.dismiss();
            if (listener != null) listener.onOptionsItemClicked(which);
        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
