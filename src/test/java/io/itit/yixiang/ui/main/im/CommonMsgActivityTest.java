/*
 * Robolectric test of the 常用语 plug-in in the Rong IM conversation screen. Tapping the plug-in
 * starts CommonMsgActivity for a result; the test builds that activity from the captured intent,
 * then checks, edits and uses its list. The picked phrase reaches the chat through receiveResult,
 * and the chat's newest group message must carry its text. The h1600dp qualifier gives a tall
 * screen, so all rows are laid out as children at once.
 */
package io.itit.yixiang.ui.main.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcAppTest;
import io.itit.yixiang.rcim.RcConversationActivity;
import io.itit.yixiang.rcim.RcConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stock phrases from the chat's 常用语 plug-in: add and delete own ones, send one. */
@Config(qualifiers = "h1600dp")
public class CommonMsgActivityTest extends RcAppTest {

    @Test
    public void addDeleteAndSendPhrase() {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        tapPlugin(f, "常用语");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        CommonMsgActivity phrases = Robolectric.buildActivity(CommonMsgActivity.class, asked.intent).setup().get();
        RecyclerView rows = find(phrases.findViewById(R.id.recyclerView), RecyclerView.class);
        // Four rows load. Row 0 hides its delete icon while row 3 shows one.
        waitUntil("phrases", () -> rows.getChildCount() == 4);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.img_delete).getVisibility());

        phrases.findViewById(R.id.tv_addmsg).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.dlg_right).performClick();
        // Confirming with an empty box only shows a toast; once there is text, one row is added.
        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.dlg_edit)).setText("明天上午送到店里");
        add.findViewById(R.id.dlg_right).performClick();
        waitUntil("added", () -> rows.getChildCount() == 5);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Deleting row 3 and confirming with dlg_left leaves four rows, with the new phrase moved
        // up into position 3.
        rows.getChildAt(3).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_left).performClick();
        waitUntil("deleted", () -> rows.getChildCount() == 4);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("明天上午送到店里", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

        // Tapping row 1 finishes with result code 123. The test hands that result to the chat
        // itself, and history(..., -1, 1) reads back the newest group message.
        rows.getChildAt(1).findViewById(R.id.ll_name).performClick();
        assertEquals(123, shadowOf(phrases).getResultCode());
        shadowOf(chat).receiveResult(asked.intent, 123, shadowOf(phrases).getResultIntent());
        idle();
        TextMessage sent = (TextMessage) RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, GROUP, -1, 1).get(0).getContent();
        assertEquals("这个配件有货吗？", sent.getContent());
    }
}
