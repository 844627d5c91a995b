/*
 * Runs with a screen 1200dp high. The test connects to the IM, opens the chat with seller 601 and
 * taps the 收货地址 plug-in. A cancelled pick sends nothing. Picking the second address and confirming
 * sends an RcAddrMessage to the group, which the chat draws as an address card.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.me.AddressActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Send my shipping address into a chat, drawn as the address card. */
@Config(qualifiers = "h1200dp")
public class RcAddrPluginTest extends RcAppTest {

    @Test
    public void pickedAddressIsSentAsCard() {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        tapPlugin(f, "收货地址");
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // The address screen is asked for with ISRONG set to 1.
        assertEquals(1, asked.intent.getIntExtra("ISRONG", 0));
        // A cancelled result with no data leaves the chat without messages.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, f.getMessageAdapter().getCount());

        tapPlugin(f, "收货地址");
        asked = shadowOf(chat).getNextStartedActivityForResult();
        // The address screen is built from the requested intent, so the pick can be driven through
        // its UI.
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, asked.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.address_recycler);
        // The addresses load asynchronously; the test expects two rows.
        waitUntil("addresses", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.ll_item).performClick();
        picker.findViewById(R.id.image_select).performClick();
        // Confirming finishes with result code 123, which is then handed back to the chat.
        assertEquals(123, shadowOf(picker).getResultCode());
        shadowOf(chat).receiveResult(asked.intent, 123, shadowOf(picker).getResultIntent());
        idle();

        // The newest message in the group's history is the one that was sent.
        RcAddrMessage sent = (RcAddrMessage) RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, GROUP, -1, 1).get(0).getContent();
        assertEquals("张三(仓库)", sent.getName());
        // A null convert view makes the adapter inflate the card row afresh.
        View card = f.getMessageAdapter().getView(0, null, null);
        assertEquals("13800000011", ((TextView) card.findViewById(R.id.row_phone)).getText().toString());
        assertEquals("黔灵西路66号", ((TextView) card.findViewById(R.id.row_rc_text2)).getText().toString());
    }
}
