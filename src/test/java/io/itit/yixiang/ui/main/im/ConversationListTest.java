/*
 * Robolectric test of the own-IM conversation list. Pushed messages create conversations, and the
 * fragment's ListView shows the signed-in user's ones newest first. Search, a new message, taps
 * and a long-press delete are each checked against that order. Rows are read by calling the
 * adapter's getView directly and reading the ConversationItemBinding, so no layout pass is needed.
 */
package io.itit.yixiang.ui.main.im;

import static io.itit.yixiang.im.OwnIm.conv;
import static io.itit.yixiang.im.OwnIm.msg;
import static io.itit.yixiang.im.OwnIm.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.afollestad.materialdialogs.MaterialDialog;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.im.OwnIm;
import io.itit.yixiang.databinding.ConversationItemBinding;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.ui.MainActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Own-IM conversation list (ImManager.getConversations / getTotalUnRead). */
public class ConversationListTest extends AppTest {

    private ListView list;

    /**
     * Passes no convertView, so every call asks the adapter for a row built from its current data.
     */
    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ConversationItemBinding) DataBindingUtil.getBinding(row(i))).txtName.getText().toString());
        }
        return names;
    }

    /**
     * Inserts a conversation straight into the DAO with owner belongId, partner oppositeId and
     * last message last.
     */
    private static void addConversation(long belongId, int oppositeId, String name, String last) {
        MyApplication.imManager.conversationDao.insert(new Conversation(null, 1, oppositeId, belongId,
                new Date(), 5, name, null, null, last));
    }

    @Test
    public void listsMyConversationsNewestFirstAndOpensTheChat() throws Exception {
        login();
        long t = System.currentTimeMillis() - 3_600_000;
        // One text from 601, a picture from 602 and a system message from 0, each one second
        // apart, so the message from 0 is newest. The wait then covers the sellers' names, which
        // arrive asynchronously.
        push(msg("c1", 601, 1, "轮胎到货了", t));
        push(msg("c2", 602, 2, "{\"fileId\":\"x\"}", t + 1000));
        push(msg("c3", 0, 6, "{\"title\":\"订单已发货\"}", t + 2000));
        waitUntil("sellers' names", () -> "安驰刹车".equals(conv(602).getName()) && "黔顺轮胎".equals(conv(601).getName()));
        // Two rows that must not appear: one belongs to 1002, and the other has no last message.
        addConversation(1002, 603, "别人的会话", "不该显示");
        addConversation(1001, 603, "没有消息", null);

        MainActivity main = startApp();
        ConversationFragment fragment = ConversationFragment.newInstance();
        MainActivity.mainFragment.start(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        list = fragment.getView().findViewById(R.id.listview);
        // Newest first gives the system message at t+2000, then 602 at t+1000, then 601 at t. The
        // picture's preview reads [图片].
        assertEquals(List.of("系统消息", "安驰刹车", "黔顺轮胎"), names());
        assertEquals("[图片]", ((ConversationItemBinding) DataBindingUtil.getBinding(row(1))).txtContent.getText().toString());
        // Each of the three pushed messages counts once as unread.
        assertEquals(3, MyApplication.imManager.getTotalUnRead());

        // The search field is the first child of the search_input container. Filtering by 轮胎 keeps
        // only 黔顺轮胎, and clearing the text restores the full list.
        EditText search = (EditText) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.search_input)).getChildAt(0);
        search.setText("轮胎");
        assertEquals(List.of("黔顺轮胎"), names());
        search.setText("");

        // A new message from 601 moves its conversation to the top.
        push(msg("c4", 601, 1, "还要吗", System.currentTimeMillis()));
        assertEquals(List.of("黔顺轮胎", "系统消息", "安驰刹车"), names());

        while (shadowOf(main).getNextStartedActivity() != null) ; // the start-up permission request
        // Row 1 is now the system conversation, and tapping it starts no activity. Row 0 opens
        // ChatActivity with the name, the partner id and the conversation id.
        row(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        row(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("黔顺轮胎", chat.getStringExtra("chat_user"));
        assertEquals(601, chat.getIntExtra("chat_id", 0));
        assertEquals((long) conv(601).getId(), chat.getLongExtra("Conversation_ID", 0));

        // Long-pressing row 2 and choosing menu entry 0 removes 602's conversation from both the
        // table and the list.
        row(2).performLongClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 500, 500);
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(conv(602));
        assertEquals(List.of("黔顺轮胎", "系统消息"), names());
    }
}
