/*
 * Robolectric tests of a category's seller list. The first test opens part 1 (机油), checks its two
 * sellers, opens the second seller's detail and starts a Rong chat with it. The second test opens
 * the screen's inquiry dialog and sends a text, a picked picture and a held voice note, each of
 * which must reach both sellers' groups. The DONE toast marks each send, and toasts are reset
 * between sends so an earlier DONE cannot end a later wait.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.lzy.imagepicker.bean.ImageItem;
import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcConversationActivity;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.utils.VoiceRecorder;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/** The sellers of a category and a chat with one; one inquiry sent to every seller. */
public class SellerListTest extends HomeAppTest {

    /**
     * Toast shown once an inquiry has been sent, used as the signal to stop waiting.
     */
    private static final String DONE = "询单信息已发送，详情请查看消息页面";

    @Test
    public void sellersOfACategoryOpenDetailAndChat() {
        MainActivity main = home("13800000001", "123456");
        connectRong();
        // Part 1 of the home grid is 机油, whose sellers are 601 and 603.
        SellerListActivity list = sellerList(main, 1);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals("机油", ((TextView) list.findViewById(R.id.tv_carname)).getText());
        assertEquals(2, rows.getAdapter().getItemCount());
        View second = row(rows, 1);
        assertEquals("瓦尔塔电池专营", ((TextView) second.findViewById(R.id.tv_name)).getText());

        second.performClick();
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(SellerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The second row is seller 603.
        assertEquals("603", info.getStringExtra("intent_id"));

        second.findViewById(R.id.tv_xundan).performClick();
        // A row's own 询单 button opens a rong: chat with that seller's group.
        Intent chat = started(list, i -> i.getData() != null && "rong".equals(i.getData().getScheme()));
        assertEquals("RCGROUP_1001_603", chat.getData().getQueryParameter("targetId"));
        // The rong: intent resolves through the manifest to the conversation screen.
        assertEquals(RcConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    /**
     * Only direct children of the title's parent are searched, since findViewById could return a
     * row's button with the same id; the dialog it opens is returned.
     */
    private Dialog inquiry(SellerListActivity list) {
        // the screen's own 询单 button, next to the list whose rows have buttons of the same id
        ViewGroup screen = (ViewGroup) list.findViewById(R.id.tv_carname).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.tv_xundan) screen.getChildAt(i).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void inquiryGoesToEverySellerAsTextPictureAndVoice() throws Exception {
        // Granted up front so no runtime permission request interrupts recording or picking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        MainActivity main = home("13800000001", "123456");
        connectRong();
        SellerListActivity list = sellerList(main, 1);
        Dialog dialog = inquiry(list);

        // An empty text is refused
        dialog.findViewById(R.id.dialog_search_send).performClick();
        // With an empty text, send only shows a toast and nothing goes out.
        assertEquals("您还什么都没写呢...", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.dialog_search_edittext)).setText("5W-30机油有货吗");
        dialog.findViewById(R.id.dialog_search_send).performClick();
        waitUntil("text sent", () -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        // Each seller's group gets its own copy; index 0 of the history is taken as the newest
        // message.
        for (int seller : new int[]{601, 603}) {
            assertEquals("5W-30机油有货吗", ((TextMessage) group(seller).get(0).getContent()).getContent());
        }

        // A picture picked in the image picker
        File picture = new File(app.getCacheDir(), "part.jpg");
        // A three-byte file is enough for the image message to be built.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        dialog.findViewById(R.id.dialog_search_image).performClick();
        // The picker is started for a result, and that intent is used to answer it.
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Clears the toast left by the text send.
        ShadowToast.reset();
        // Answers the picker with result code 1004 and the picked items under extra_result_items.
        shadowOf(list).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        waitUntil("picture sent", () -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        for (int seller : new int[]{601, 603}) {
            assertTrue(group(seller).get(0).getContent() instanceof ImageMessage);
        }

        // Hold to talk: released at once it is too short; held for a second it is sent
        View speak = dialog.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // Releasing straight after pressing is refused as too short, and nothing is sent.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Reads the dialog's private recorder by reflection to find the file it records into.
        Field recorder = dialog.getClass().getDeclaredField("voiceRecorder");
        recorder.setAccessible(true);
        File voice = ((VoiceRecorder) recorder.get(dialog)).mVoiceFile;
        Files.write(voice.toPath(), new byte[]{1, 2, 3}); // what the microphone would have recorded
        // Holds the button for a real second, which the duration check below expects.
        Thread.sleep(1000);
        // Clears the toasts left by the picture send and the too-short attempt.
        ShadowToast.reset();
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitUntil("voice sent", () -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        for (int seller : new int[]{601, 603}) {
            // The one-second hold is sent with a duration of 1 to each seller.
            assertEquals(1, ((VoiceMessage) group(seller).get(0).getContent()).getDuration());
        }
    }

    /**
     * A touch at (10,10) stamped with the current uptime.
     */
    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0);
    }
}
