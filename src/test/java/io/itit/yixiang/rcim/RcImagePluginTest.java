/*
 * Exercises the chat's plug-in panel. The 订单 plug-in starts nothing, and the 图片 plug-in asks for
 * content with ACTION_GET_CONTENT and sends the returned file as an image message. The 表情 plug-in
 * shows the emoji board.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Pictures and emoji from the chat's plug-in panel; the 订单 plug-in does nothing. */
public class RcImagePluginTest extends RcAppTest {

    @Test
    public void sendsPickedPictureAndOpensEmojiBoard() throws Exception {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        tapPlugin(f, "订单");
        // Null means the tap started no activity.
        assertNull(shadowOf(chat).getNextStartedActivity());

        tapPlugin(f, "图片");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // A tiny file in the cache dir is enough, because the assertions compare the URI carried
        // by the sent message, not the picture.
        File picture = new File(app.getCacheDir(), "brake.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        // Feeds the picker result back to the chat as if the user had chosen the file; the plug-in
        // sends it and the adapter then holds one message.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        ImageMessage sent = (ImageMessage) RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, GROUP, -1, 1).get(0).getContent();
        assertEquals(Uri.fromFile(picture), sent.getRemoteUri());
        assertEquals(1, f.getMessageAdapter().getCount());

        tapPlugin(f, "表情");
        // The test expects the board container at child 1 of the extension, with the emoji board
        // as its second child; both must be visible.
        ViewGroup board = (ViewGroup) f.getRongExtension().getChildAt(1);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.VISIBLE, board.getChildAt(1).getVisibility());
    }
}
