/*
 * Tests the friend list opened from 我的. After login, a second friend is added by posting straight
 * to the server's addUserCon endpoint. ContactActivity must then list both friends with their
 * scope, filter rows by typed text, and open the group chat for the tapped friend. rows renders
 * the adapter as "name scope" strings for compact checks.
 */
package io.itit.yixiang.ui.main.Contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.main.me.MePageTest;
import io.itit.yixiang.ui.main.me.Tap;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** My friends: list, filter by name, open the chat with one. */
public class FriendsTest extends AppTest {

    /** Rows as "name scope", as the list draws them. */
    private static String rows(ListView list) {
        // Builds each row through getView with no recycled view, so it reads adapter content, not
        // what the list laid out.
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.contact_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.contact_info)).getText());
        }
        return rows.toString();
    }

    @Test
    public void listsFiltersAndOpensTheChat() throws Exception {
        login();
        // a second friend, added as the seller page's 加好友 does
        HttpURLConnection add = (HttpURLConnection) new URL(RetrofitProvider.baseUrl + "/native/addUserCon").openConnection();
        // Output enabled turns the request into a POST carrying the form body below.
        add.setDoOutput(true);
        try (OutputStream out = add.getOutputStream()) {
            out.write(("sellerId=603&token=" + app.getToken()).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request. It must succeed before the screen opens, or
        // the list holds one friend.
        assertEquals(200, add.getResponseCode());

        MainActivity main = startApp();
        Tap.on(MePageTest.openMeTab(main).findViewById(R.id.ll_friends));
        ContactActivity friends = follow(main, ContactActivity.class);
        ListView list = friends.findViewById(R.id.friend_member);
        // Friends load asynchronously; both must arrive before the rows are read.
        waitUntil("friends", () -> list.getAdapter().getCount() == 2);
        assertEquals("[黔顺轮胎 经营范围：轮胎、机油, 瓦尔塔电池专营 经营范围：蓄电池、机油]", rows(list));

        EditText filter = friends.findViewById(R.id.friend_member_search_input);
        filter.setText("刹车");
        assertEquals("[]", rows(list));
        // 电池 keeps only the 瓦尔塔 row, while 刹车 matched nothing.
        filter.setText("电池");
        assertEquals("[瓦尔塔电池专营 经营范围：蓄电池、机油]", rows(list));

        // Position 0 of the filtered list is the 603 seller; the view argument is null.
        list.performItemClick(null, 0, 0);
        waitUntil("chat", () -> shadowOf(friends).peekNextStartedActivity() != null);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        // The chat's target id ends with seller id 603, as posted above.
        assertEquals("RCGROUP_1001_603", chat.getData().getQueryParameter("targetId"));
        assertEquals("/conversation/group", chat.getData().getPath());
    }
}
