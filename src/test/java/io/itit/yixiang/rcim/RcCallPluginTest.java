/*
 * Opens the chat with seller 601 and taps its call button, which shows a CallListPhoneDialog
 * listing two staff numbers. Confirming with nothing chosen shows a toast. Choosing the second row
 * and confirming opens the dialler for that number. The 电话 plug-in then opens another such dialog.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.dialog.CallListPhoneDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone the seller's staff from a chat, by the call button or the 电话 plug-in. */
public class RcCallPluginTest extends RcAppTest {

    @Test
    public void callButtonListsStaffAndDialsTheChosenOne() {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        f.getView().findViewById(R.id.rc_btn_call).performClick();
        // The list appears asynchronously, so the test polls for the dialog.
        waitUntil("phone list", () -> ShadowDialog.getLatestDialog() instanceof CallListPhoneDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dlg_list);
        assertEquals(2, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.dlg_right).performClick();
        // With no row selected, the confirm button only shows this prompt.
        assertEquals("请选择要拨打的电话", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.dlg_right).performClick();
        // The dial intent is read from the application's shadow, where it was recorded.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13900000611", dial.getDataString());

        tapPlugin(f, "电话");
        // Checking against the first dialog ensures that the plug-in opened a new dialog instead
        // of the test matching the old one.
        waitUntil("phone list again", () -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog() instanceof CallListPhoneDialog);
    }
}
