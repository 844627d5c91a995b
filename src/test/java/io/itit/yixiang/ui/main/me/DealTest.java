/*
 * Drives the trade-partner screen opened from the me page's trade entry. It checks the first row
 * order and each row's full text, then taps the amount header twice and the time header twice. Two
 * keyword searches follow, and the one remaining row is tapped to check the seller screen it
 * starts. rows reads the visible rows off a laid-out RecyclerView, and expect polls until the name
 * list matches, because the list fills asynchronously.
 */
package io.itit.yixiang.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static io.itit.yixiang.ui.main.ScreenTest.recycler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Trade partners: list, sort by time or amount, search, open a seller. */
public class DealTest extends AppTest {

    /** Rows as "name amount scope date", or names only. */
    private static String rows(DealActivity deal, boolean full) {
        // The list is found through the shared recycler helper on the screen's recycler id, so
        // each call reads the list as it is now.
        RecyclerView list = recycler(deal.findViewById(R.id.recycler));
        // Measuring and laying the list out 1000 by 5000 pixels makes it bind its rows as
        // children, so getChildCount counts them rather than reading an empty, unlaid list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(MePageTest.text(row, R.id.tv_name) + (full ? " " + MePageTest.text(row, R.id.tv_money) + " "
                    + MePageTest.text(row, R.id.tv_jinying) + " " + MePageTest.text(row, R.id.tv_time) : ""));
        }
        // List.toString gives the bracketed, comma-and-space form the expectations use: three
        // names become "[a, b, c]" and no rows become "[]".
        return rows.toString();
    }

    private static void expect(DealActivity deal, String names) {
        // Compares names only, since only the order and filtering change after a sort or search;
        // names also serves as the label waitUntil reports.
        waitUntil(names, () -> rows(deal, false).equals(names));
    }

    @Test
    public void sortsSearchesAndOpensASeller() {
        login();
        MainActivity main = startApp();
        Tap.on(MePageTest.openMeTab(main).findViewById(R.id.ll_jiaoyi));
        DealActivity deal = follow(main, DealActivity.class);
        expect(deal, "[黔顺轮胎, 瓦尔塔电池专营, 安驰刹车]");
        assertEquals("[黔顺轮胎 ¥980.00 经营范围：轮胎、机油 最后交易时间：2026-11-20, "
                + "瓦尔塔电池专营 ¥1,080.00 经营范围：蓄电池、机油 最后交易时间：2026-11-18, "
                + "安驰刹车 ¥240.00 经营范围：刹车片 最后交易时间：2026-10-10]", rows(deal, true));

        // The first tap on the amount header puts the largest amount first (1,080.00 before 980.00
        // before 240.00); the second tap on it reverses that order.
        Tap.on(deal.findViewById(R.id.ll_money));
        expect(deal, "[瓦尔塔电池专营, 黔顺轮胎, 安驰刹车]");
        Tap.on(deal.findViewById(R.id.ll_money));
        expect(deal, "[安驰刹车, 黔顺轮胎, 瓦尔塔电池专营]");
        // The first tap on the time header lists the latest trade first, as on opening; the second
        // tap puts the oldest first.
        Tap.on(deal.findViewById(R.id.ll_time));
        expect(deal, "[黔顺轮胎, 瓦尔塔电池专营, 安驰刹车]");
        Tap.on(deal.findViewById(R.id.ll_time));
        expect(deal, "[安驰刹车, 瓦尔塔电池专营, 黔顺轮胎]");

        EditText search = deal.findViewById(R.id.search_infoedit);
        search.setText("米其林");
        // Sending the search action to the field runs the screen's search as the keyboard's search
        // key would; a keyword no partner matches leaves the list empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(deal, "[]");
        search.setText("安驰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(deal, "[安驰刹车]");

        // After the last search only one partner is left, so child 0 is that row.
        Tap.on(recycler(deal.findViewById(R.id.recycler)).getChildAt(0));
        Intent seller = shadowOf(deal).getNextStartedActivity();
        assertEquals(SellerInfoActivity.class.getName(), seller.getComponent().getClassName());
        // The seller screen gets the partner's id as the intent_id extra.
        assertEquals("602", seller.getStringExtra("intent_id"));
    }
}
