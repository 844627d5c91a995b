/*
 * Checks how order cards render in the chat's message adapter. order() builds a bean from a
 * status, a cancel status, an order number and a goods JSON array of n items, each two tyres at
 * 256, and wraps it as an order message. The test receives two such messages into the group chat,
 * then fetches each card's view from the adapter by position. It checks the status text and
 * colour, the goods list size and where a tap on the status row leads.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.order.UnPaidActivity;
import io.rong.imlib.model.Conversation;
import org.junit.Test;

/** rcim.MessageAdapter / RcOrderMessageProvider: order cards in a chat, with status text and colour and at most three goods rows. */
public class RcOrderMessageProviderTest extends RcAppTest {

    private static RcOrderMessage order(String status, String cancelStatus, String orderNo, int goods) {
        RcOrderMessageBean b = new RcOrderMessageBean();
        b.status = status;
        b.cancelStatus = cancelStatus;
        b.orderNo = orderNo;
        b.title = "黔顺轮胎订单";
        b.amount = "1280";
        b.goodsNum = String.valueOf(goods);
        StringBuilder json = new StringBuilder("[");
        // For goods = 2 this yields [{"name":"轮胎1",...},{"name":"轮胎2",...}]; a comma goes before
        // every item but the first.
        for (int i = 1; i <= goods; i++) json.append(i > 1 ? "," : "").append("{\"name\":\"轮胎").append(i).append("\",\"num\":\"2\",\"amount\":256}");
        b.goods = json.append("]").toString();
        return RcOrderMessage.obtain(b);
    }

    @Test
    public void orderCardsShowStatusGoodsAndOpenTheOrder() {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        assertTrue(f.getMessageAdapter() instanceof MessageAdapter);
        receive(GROUP, Conversation.ConversationType.GROUP, order("1", null, "20181115001", 5));
        // Status 3 with cancel status 2 and an empty order number, which must show as 退货中 and lead
        // nowhere when tapped.
        receive(GROUP, Conversation.ConversationType.GROUP, order("3", "2", "", 2));
        ViewGroup parent = (ViewGroup) f.getView();

        View unpaid = f.getMessageAdapter().getView(0, null, parent);
        TextView status = (TextView) byText(unpaid, "待支付");
        assertEquals(chat.getResources().getColor(R.color.color_F82B3E), status.getCurrentTextColor());
        // The summary shows goodsNum 5 and amount 1280 formatted as ¥1,280.00, with grouping and
        // two decimals.
        assertTrue(byText(unpaid, "共5件商品  合计：¥1,280.00") != null);
        RecyclerView goods = find(unpaid, RecyclerView.class);
        // Five goods are sent but only three rows are listed; the third row shows the more marker.
        assertEquals(3, goods.getAdapter().getItemCount());
        RecyclerView.ViewHolder third = goods.getAdapter().createViewHolder(goods, 0);
        goods.getAdapter().bindViewHolder(third, 2);
        assertEquals(View.VISIBLE, third.itemView.findViewById(R.id.tv_more).getVisibility());
        ((View) status.getParent()).performClick();
        // The click on the status text's parent starts the order screen from the application
        // context, so the intent is read from the app's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UnPaidActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("20181115001", open.getStringExtra("intent_id"));

        View returning = f.getMessageAdapter().getView(1, null, parent);
        TextView status2 = (TextView) byText(returning, "退货中");
        assertEquals(chat.getResources().getColor(R.color.warningColor), status2.getCurrentTextColor());
        assertEquals(2, find(returning, RecyclerView.class).getAdapter().getItemCount());
        ((View) status2.getParent()).performClick();
        // The returning card has no order number, so its tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
