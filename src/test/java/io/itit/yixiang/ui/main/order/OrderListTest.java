/*
 * Checks the five status lists of the orders tab: header count and total, row text, goods lines,
 * the pay type of one row and paging on the unpaid list. Before opening the tab it appends ten
 * copies of the table's second entry, one per day, so the unpaid list has more than one page.
 * Scrolling to the end loads the next page. Every list's empty view stays hidden once rows are
 * there.
 */
package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.itit.yixiang.R;
import org.junit.Test;

/** The orders tab's five status lists with paging, row amounts (CommonUtil) and times (DateUtil). */
public class OrderListTest extends OrderScreens {

    @Test
    public void fiveStatusListsShowTheirOrdersPageByPage() {
        JsonArray table = orderTable();
        // Each copy's number and time come from its day: day 1 gives order number 20261111900000
        // and the time zero-padded to day 01, 08:00:00.
        for (int day = 1; day <= 10; day++) {
            JsonObject o = table.get(1).getAsJsonObject().deepCopy();
            o.addProperty("orderNo", "202611" + (10 + day) + "900000");
            o.addProperty("createTime", String.format("2026-11-%02d 08:00:00", day));
            table.add(o);
        }
        openOrders();

        RecyclerView unpaid = list(0);
        // Before paging the list holds 11 items while its header counts 12 orders, so not all of
        // them are loaded yet.
        assertEquals(11, unpaid.getAdapter().getItemCount());
        View header = row(unpaid, 0);
        assertEquals("12 ¥2,900.00", text(header, R.id.tv_orderno) + " " + text(header, R.id.tv_ordermoney));
        View first = row(unpaid, 2);
        assertEquals("20261201100001 ¥920.00 2026-12-10 待支付 下单时间",
                text(first, R.id.tv_orderno) + " " + text(first, R.id.tv_allmoney) + " " + text(first, R.id.tv_time)
                        + " " + text(first, R.id.tv_ordertype) + " " + text(first, R.id.tv_paytimetext));
        View goods = ((RecyclerView) first.findViewById(R.id.rl_datarecyclerview)).getChildAt(0);
        assertEquals("米其林轮胎 205/55R16 ×2 ¥450.00",
                text(goods, R.id.tv_infoname) + " " + text(goods, R.id.tv_infonum) + " " + text(goods, R.id.tv_infoprice));
        // Scrolling past the tenth row loads page 2.
        row(unpaid, 0);
        // Scrolling far past the end reaches the last row and makes the list load its next page,
        // which brings 13 items.
        unpaid.scrollBy(0, 100_000);
        waitUntil("page 2", () -> unpaid.getAdapter().getItemCount() == 13);
        // The copy stamped day 1 is the oldest order, so it comes last.
        assertEquals("20261111900000", text(row(unpaid, 12), R.id.tv_orderno));

        assertEquals("2 ¥1,780.00 | 20261120100003 ¥780.00 2026-11-20 待发货 | 20261118100004 ¥1,000.00 2026-11-18 已发货",
                texts(list(1)));
        // The second row of the to-ship list was paid with 白条.
        assertEquals("白条支付", text(row(list(1), 2), R.id.tv_paytype));
        assertEquals("2 ¥440.00 | 20261015100005 ¥200.00 2026-10-15 待评价 | 20261010100006 ¥240.00 2026-10-10 已评价",
                texts(list(2)));
        assertEquals("1 ¥80.00 | 20261105100007 ¥80.00 2026-11-05 已申请退货", texts(list(3)));
        assertEquals("1 ¥200.00 | 20260920100008 ¥200.00 2026-09-20 已退货", texts(list(4)));
        // No "暂无数据" under the rows
        ViewPager pager = orders.getView().findViewById(R.id.viewpager);
        // Index 0 to 4 covers the five status pages of the pager, each with its own tv_empty.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.tv_empty).getVisibility());
        }
    }
}
