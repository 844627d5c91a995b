/*
 * Robolectric tests of the home page. After login it checks the server data: four parts in the
 * grid, three local sellers, the city in the toolbar, the first notice in the ticker and the
 * unread sound played two seconds later. It then checks that a part opens the seller list with the
 * part's id, that a single-tag seller shows only one tag and that a seller row opens the seller
 * detail. Logged out, the city is empty and tapping a part shows a toast and starts login.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.utils.SoundPlayUtils;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home page (parts grid, local sellers, notices, city). */
public class HomeTest extends HomeAppTest {

    @Test
    public void homeShowsServerDataAndOpensSellers() {
        MainActivity main = home("13800000002", "abcdef");
        GridView grid = main.findViewById(R.id.gridView);
        RecyclerView sellers = main.findViewById(R.id.rc_localseller);
        // Adapter counts are the server's four parts and three local sellers; the empty image
        // stays hidden because the seller list is not empty.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("刹车片", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_name)).getText());
        assertEquals(3, sellers.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.image_empty).getVisibility());
        assertEquals("遵义", ((TextView) main.findViewById(R.id.tv_loaclcity)).getText());
        // All four parts laid out in the grid; the city beside the search box, not under it
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts laid-out child views, not adapter items, so 4 means all four parts
        // fit after the looper ran the layout.
        assertEquals(4, grid.getChildCount());
        View title = main.findViewById(R.id.toolbar);
        assertEquals("遵义", ((TextView) title.findViewById(R.id.tv_lefttitle)).getText());
        // The city's right edge must not pass the search box's left edge, which rules out the two
        // overlapping on one row.
        assertTrue(title.findViewById(R.id.tv_lefttitle).getRight() <= title.findViewById(R.id.rl_search).getLeft());
        // The switcher's current view is the TextView now on screen.
        TextView notice = (TextView) ((TextSwitcher) main.findViewById(R.id.text_switcher)).getCurrentView();
        assertEquals("平台春节物流安排", notice.getText());
        // two unread notices: the unread sound 2 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // idleFor advances the looper clock by two seconds, so the delayed playback has run by the
        // time the shadow is asked.
        assertTrue(shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.yx_unreadmessage));

        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll_info).performClick();
        // Intents are popped in start order, so this one is from the grid tap just above.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SellerListActivity.class.getName(), list.getComponent().getClassName());
        // The part at index 1 carries the id c2 into the seller list.
        assertEquals("c2", list.getStringExtra("intent_id"));

        View oneTag = row(sellers, 1); // a seller with one tag shows that tag alone
        assertEquals("以旧换新", ((TextView) oneTag.findViewById(R.id.tv_support1)).getText());
        assertEquals(View.GONE, oneTag.findViewById(R.id.tv_support2).getVisibility());

        View first = row(sellers, 0);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        first.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(SellerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The shown name is the failure message, so a failure shows which seller was first.
        assertTrue(name, name.equals("黔顺轮胎") && "601".equals(info.getStringExtra("intent_id")));
    }

    @Test
    public void loggedOutHomeHasNoCityAndPartsAskForLogin() {
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.gridView);
        // The grid fills with four parts even without login, so home data does not need a token.
        waitUntil("home data", () -> grid.getAdapter().getCount() == 4);
        // Logged out, no city is shown at all, not a default one.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_loaclcity)).getText().toString());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_info).performClick();
        assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
