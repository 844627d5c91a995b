/*
 * Seeds conversations with different message types, starts the app and opens the 消息 tab, then
 * checks the tab badge, each row's preview text and the group names that load later. It then opens
 * a chat, which lowers the badge by one, and checks that search filters by name. The list fragment
 * is found by type, the rows are read through the ListView's adapter and the search results
 * through RcConversationSearchFragment's static instance.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.widget.BottomBar;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** The 消息 tab lists the chats with custom previews, searches them and badges the tab. */
public class RcConversationListTest extends RcAppTest {

    @Test
    public void messageTabListsChatsSearchesAndBadges() {
        connect();
        RcOrderMessageBean order = new RcOrderMessageBean();
        // The order with status 3 and cancel status 2 is the one whose preview is expected to read
        // as a return in progress.
        order.status = "3";
        order.cancelStatus = "2";
        receive("RCGROUP_1001_601", Conversation.ConversationType.GROUP, RcOrderMessage.obtain(order));
        receive("RCGROUP_1001_602", Conversation.ConversationType.GROUP, RcAddrMessage.obtain("张三", "13800000001", "花果园大街1号"));
        // The system conversation's preview is the fixed text 系统消息.
        receive("sysuser", Conversation.ConversationType.SYSTEM, new RcSysOrderMessage("{\"orderNo\":\"1\"}".getBytes()));
        MainActivity main = startApp();
        waitUntil("main", () -> MainActivity.mainFragment != null && MainActivity.mainFragment.getView() != null);
        BottomBar bar = MainActivity.mainFragment.getView().findViewById(R.id.bottomBar);
        // Item 1 of the bottom bar is the message tab.
        bar.getItem(1).performClick();
        idle();
        RcConversationListFragment tab = null;
        for (Fragment f : MainActivity.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof RcConversationListFragment) tab = (RcConversationListFragment) f;
        }
        // A fourth chat gets a message after the tab is shown. With one unread message in each of
        // the four chats, the badge reads 4.
        receive("RCGROUP_1001_603", Conversation.ConversationType.GROUP, TextMessage.obtain("电池到货了"));
        assertEquals(4, bar.getItem(1).getUnreadCount());

        ViewGroup host = tab.getView().findViewById(R.id.rc_conversation_list_container);
        // The ListView is the first child of the container's first child.
        ListView list = (ListView) ((ViewGroup) host.getChildAt(0)).getChildAt(0);
        assertEquals(4, list.getAdapter().getCount());
        Set<String> previews = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView custom = row.findViewById(R.id.rc_conversation_content2);
            // A custom preview goes to content2 when that view is visible; otherwise the standard
            // content view holds the text.
            previews.add((custom.getVisibility() == View.VISIBLE ? custom : (TextView) row.findViewById(R.id.rc_conversation_content)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("电池到货了", "系统消息", "[地址]", "[您有退货中订单]")), previews);
        // Group names arrive asynchronously, so the test polls until row 0 shows one.
        waitUntil("group names", () -> byText(list.getAdapter().getView(0, null, list), "瓦尔塔电池专营") != null);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        RcConversationActivity chat = open(main, RcConversationActivity.class);
        assertEquals("瓦尔塔电池专营", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // Opening the chat marks its one message read, so the badge drops from 4 to 3.
        assertEquals(3, bar.getItem(1).getUnreadCount());

        EditText search = tab.getView().findViewById(R.id.search_edit);
        search.setText("安驰");
        // Search results appear in a separate fragment's list; "安驰" matches one conversation.
        waitUntil("search result", () -> RcConversationSearchFragment.instance.getView().findViewById(R.id.listView) != null
                && ((ListView) RcConversationSearchFragment.instance.getView().findViewById(R.id.listView)).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rc_conversation_search_container).getVisibility());
        search.setText("安驰刹车片");
        // The longer query matches nothing, and it is checked right away without waiting.
        assertEquals(0, ((ListView) RcConversationSearchFragment.instance.getView().findViewById(R.id.listView)).getAdapter().getCount());
    }
}
