/*
 * Opens the credit-orders pager from the 月结 tab's white-balance entry and checks its three lists.
 * It checks the first order number of the to-finish and paid-off lists and the empty view of the
 * returned list. It also checks that the second header selects pager index 1 and which detail web
 * page a row opens. firstOrder returns null until a list has an adapter with rows, so waitUntil
 * can poll it.
 */
package io.itit.yixiang.ui.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import io.itit.yixiang.ui.main.ScreenTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import java.time.Duration;
import org.junit.Test;

/** The 白条 orders pager: to finish, paid off, returned. */
public class CreditOrdersTest extends ScreenTest {

    private static String firstOrder(Fragment list) {
        RecyclerView r = recycler(list.getView().findViewById(R.id.loadmore_recyclerview));
        // Returning null while the list is loading or empty keeps the poll waiting instead of
        // reading child 0 of a list with no rows.
        if (r.getAdapter() == null || r.getAdapter().getItemCount() == 0) return null;
        tall(r);
        return ((TextView) r.getChildAt(0).findViewById(R.id.tv_orderno)).getText().toString();
    }

    @Test
    public void creditOrdersInThreeLists() {
        login();
        startApp();
        waitUntil("main", () -> MainActivity.mainFragment != null);
        // Index 3 of the bottom bar is the tab whose BalanceGetFragment holds the white-balance
        // entry.
        tab(3);
        MainActivity main = MainActivity.instance;
        fragment(main, BalanceGetFragment.class).getView().findViewById(R.id.ll_whitebalance).performClick();
        OrderWhiteActivity orders = follow(main, OrderWhiteActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the lists start after their views

        Fragment toFinish = fragment(orders, OrderWaitFragment.class);
        Fragment paidOff = fragment(orders, OrderPayFragment.class);
        Fragment returned = fragment(orders, OrderWhiteReturnFragment.class);
        // All three conditions must hold in one poll, since each list loads on its own.
        waitUntil("lists", () -> "20261118100004".equals(firstOrder(toFinish)) && "20261015100005".equals(firstOrder(paidOff))
                && returned.getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        // Tapping the second header moves the pager to index 1.
        orders.findViewById(R.id.rl_second).performClick();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        // The tapped row is the first one in the to-finish list, so the detail is for that list's
        // first order.
        recycler(toFinish.getView().findViewById(R.id.loadmore_recyclerview)).getChildAt(0)
                .findViewById(R.id.ll_itemview).performClick();
        Intent page = shadowOf(orders).getNextStartedActivity();
        // The detail page is asked for by tradeName orderDetail with the order number as keyId.
        assertTrue(page.getStringExtra("startUrl").contains("tradeName=orderDetail&keyId=20261118100004"));
    }
}
