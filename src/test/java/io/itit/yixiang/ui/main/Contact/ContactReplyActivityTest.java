/*
 * Tests forwarding a received chat picture to a friend, using RcAppTest's IM setup. A first chat
 * is opened and torn down before the second, and the long-press menu must still offer exactly one
 * 转发图片. The picture arrives as a group message whose URI points at the test server. Choosing the
 * item starts ContactReplyActivity, which lists friends, filters them by name and, on a tap, sends
 * the picture. The toast and GROUP's latest history message confirm the send.
 */
package io.itit.yixiang.ui.main.Contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcAppTest;
import io.itit.yixiang.rcim.RcConversationActivity;
import io.itit.yixiang.rcim.RcConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Long-press a chat picture, 转发图片 (offered once, also after an earlier chat was left), pick a friend: the picture goes to the friend's chat. */
public class ContactReplyActivityTest extends RcAppTest {

    @Test
    public void forwardsPictureToTappedFriend() {
        connect();
        openChat(601);
        // Runs opened through pause, stop and destroy, so the next chat is opened after an earlier
        // one was left.
        opened.pause().stop().destroy();
        RcConversationActivity chat = openChat(602);
        RcConversationFragment f = fragment(chat);
        Uri pic = Uri.parse("http://127.0.0.1:" + server.port() + "/img/pads.jpg");
        ImageMessage received = ImageMessage.obtain(pic, null);
        // The remote URI is set because the check at the end compares the sent message's remote
        // URI with pic.
        received.setRemoteUri(pic);
        receive("RCGROUP_1001_602", Conversation.ConversationType.GROUP, received);
        View row = f.getMessageAdapter().getView(0, null, (ViewGroup) f.getView());
        // Long-presses the row's long-clickable view to bring up the options dialog.
        find(row, View.class, View::isLongClickable).performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(options).getItems();
        assertEquals("[转发图片]", java.util.Arrays.toString(items));
        shadowOf(options).clickOnItem(0);
        // The menu's started intent is what the friend screen is built from below.
        Intent forward = shadowOf(chat).getNextStartedActivity();

        ContactReplyActivity friends = Robolectric.buildActivity(ContactReplyActivity.class, forward).setup().get();
        ListView list = friends.findViewById(R.id.friend_member);
        // Friends load asynchronously; exactly one is expected.
        waitUntil("friends", () -> list.getAdapter().getCount() == 1);
        EditText filter = friends.findViewById(R.id.friend_member_search_input);
        // A name with no match empties the list; 黔顺 brings the friend back as row 0.
        filter.setText("安驰");
        assertEquals(0, list.getAdapter().getCount());
        filter.setText("黔顺");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals("图片转发成功", ShadowToast.getTextOfLatestToast());
        // Reads one message from GROUP's history; it must carry the same remote URI as the
        // received picture.
        ImageMessage sent = (ImageMessage) RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, GROUP, -1, 1).get(0).getContent();
        assertEquals(pic, sent.getRemoteUri());
    }
}
