/*
 * Drives the chat screen under Robolectric: each test connects to the IM through the base class,
 * opens a chat with seller 601 or another conversation type, then checks the views, the plug-in
 * list, the sent history and the started intents. The reminder tests share inquire(), which turns
 * on automatic alarm firing before sending an inquiry. Advancing the main looper's clock then
 * fires any alarm the app scheduled, and the tests read notification id 601 from the shadowed
 * NotificationManager.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Chat with a seller (and rcim.RcExtensionModule), its seller strip and plug-ins; the system channel; the "seller may be busy" reminder. */
public class RcConversationTest extends RcAppTest {

    @Test
    public void sellerChatShowsScopeLinksToSellerAndSends() {
        connect();
        RcConversationActivity chat = openChat(601);
        TextView info = chat.findViewById(R.id.tv_info);
        // The scope text arrives asynchronously, so the test polls until the view is non-empty
        // before comparing it.
        waitUntil("business scope", () -> info.getText().length() > 0);
        assertEquals("经营范围：轮胎、机油", info.getText().toString());
        assertEquals("黔顺轮胎", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RcConversationFragment f = fragment(chat);
        List<String> titles = new ArrayList<>();
        // Collects each plug-in's title in panel order, so the expected list fixes both the count
        // of seven and their order.
        for (IPluginModule p : f.getRongExtension().getPluginModules()) titles.add(p.obtainTitle(chat));
        assertEquals(Arrays.asList("图片", "表情", "收货地址", "常用语", "历史消息", "电话", "订单"), titles);

        f.getRongExtension().getInputEditText().setText("这个轮胎有货吗");
        // Sends through the extension's own 发送 button rather than calling the client, so the
        // message takes the path a user's tap does.
        byText(f.getRongExtension(), "发送").performClick();
        idle();
        // Reads one message of the group chat starting from the newest (-1); its text must be
        // exactly what was typed.
        assertEquals("这个轮胎有货吗", ((TextMessage) RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, GROUP, -1, 1).get(0).getContent()).getContent());

        chat.findViewById(R.id.tv_moreinfo).performClick();
        // Tapping the more-info link must start SellerInfoActivity with the seller number 601 as a
        // string extra.
        Intent seller = shadowOf(chat).getNextStartedActivity();
        assertEquals(SellerInfoActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("601", seller.getStringExtra("intent_id"));
        idle();
        // The close button hides the strip's rl_back container.
        chat.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.rl_back).getVisibility());
    }

    @Test
    public void groupWithoutSellerNumberClosesAndChatsWithoutSellerShowNoSeller() {
        connect();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The group id has no seller number after its prefix, so the chat screen toasts an error
        // and finishes itself.
        RongIM.getInstance().startGroupChat(from, "RCGROUP_1001_x", "x");
        RcConversationActivity bad = open(from, RcConversationActivity.class);
        assertEquals("聊天模块异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());

        // The system message is received before the chat opens, so the message list holds exactly
        // one item.
        receive("sysuser", Conversation.ConversationType.SYSTEM, TextMessage.obtain("您的订单已发货"));
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.SYSTEM, "sysuser", "系统消息");
        RcConversationActivity sys = open(from, RcConversationActivity.class);
        idle();
        RcConversationFragment f = fragment(sys);
        // System chats get no input bar, no plug-ins and no seller strip.
        assertEquals(View.GONE, f.getRongExtension().getVisibility());
        assertTrue(f.getRongExtension().getPluginModules().isEmpty());
        assertEquals(View.GONE, sys.findViewById(R.id.ll_info).getVisibility());
        assertEquals(1, f.getMessageAdapter().getCount());

        // A private chat has no seller either: no seller strip
        RongIM.getInstance().startPrivateChat(from, "RCUSER_2", "张三");
        RcConversationActivity one = open(from, RcConversationActivity.class);
        assertEquals(View.GONE, one.findViewById(R.id.ll_info).getVisibility());
    }

    /** Sends an inquiry from the seller's chat; the reminder notifications, with alarms firing as the clock runs. */
    private ShadowNotificationManager inquire() {
        // Set first so that any alarm the app schedules fires when the looper's clock passes its
        // time.
        ShadowAlarmManager.setAutoSchedule(true);
        connect();
        RcConversationFragment f = fragment(openChat(601));
        f.getRongExtension().getInputEditText().setText("这个轮胎有货吗");
        byText(f.getRongExtension(), "发送").performClick();
        idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void unansweredInquiryRemindsThatTheSellerMayBeBusy() {
        ShadowNotificationManager shown = inquire();
        // The reminder is due at 120 s. At 119 s nothing has been posted, and one more second
        // posts notification 601, whose text ends with the busy-seller sentence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertNull(shown.getNotification(601));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(String.valueOf(shown.getNotification(601).extras.getCharSequence(Notification.EXTRA_TEXT))
                .endsWith("黔顺轮胎可能较忙，您可通过拨打电话联系对方"));
    }

    @Test
    public void sellerAnsweringFirstCancelsTheReminder() {
        ShadowNotificationManager shown = inquire();
        // The seller's reply arrives before the 120 s mark. Three minutes later there is still no
        // reminder, so the reply must cancel it.
        receive(GROUP, Conversation.ConversationType.GROUP, TextMessage.obtain("有货"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNull(shown.getNotification(601));
    }
}
