/*
 * Searches orders from the search icon of the orders tab. First it appends to the order table a
 * copy of its second entry, renumbered and stamped with the current time, so the three-day range
 * has a known hit. It then checks adapter counts and the count-and-amount header for all orders, a
 * keyword with spaces around it, the three-day range and a keyword nothing matches. header joins
 * the count and amount texts with a space.
 */
package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.google.gson.JsonObject;
import io.itit.yixiang.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** Find orders by keyword and time range, with the count and amount (CommonUtil) and row dates (DateUtil). */
public class FindOrderTest extends OrderScreens {

    static String header(FindOrderActivity find) {
        return find.mTvNum.getText() + " " + find.mTvPrice.getText();
    }

    @Test
    public void findsOrdersByKeywordAndRange() {
        Date now = new Date();
        // deepCopy keeps the original entry unchanged, and the table is edited before openOrders
        // so the added order is served on the first load.
        JsonObject today = orderTable().get(1).getAsJsonObject().deepCopy();
        today.addProperty("orderNo", "20261299100009");
        today.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        orderTable().add(today);
        openOrders();
        orders.getView().findViewById(R.id.tv_right).performClick();
        FindOrderActivity find = follow(main, FindOrderActivity.class);
        RecyclerView rows = find(find.findViewById(R.id.order_recyclerview));
        // All ranges, no keyword: every order but the cancelled ones.
        waitUntil("all", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("9 ¥3,780.00", header(find));

        EditText keyword = find.findViewById(R.id.order_edittext);
        // The spaces around the keyword must not stop the match, since 4 items are expected.
        keyword.setText(" 刹车 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("keyword", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("3 ¥600.00", header(find));

        find.findViewById(R.id.rg_threeday).performClick();
        waitUntil("three days", () -> rows.getAdapter().getItemCount() == 2);
        // Item 1 is the first order after the extra item, here the order added above with today's
        // date.
        View row = row(rows, 1);
        assertEquals("20261299100009 ¥180.00 " + new SimpleDateFormat("yyyy-MM-dd").format(now),
                text(row, R.id.tv_orderno) + " " + text(row, R.id.tv_allmoney) + " " + text(row, R.id.tv_time));

        // A keyword nothing matches empties the list.
        keyword.setText("不存在的配件");
        // The search icon runs the same search as the keyboard action.
        find.findViewById(R.id.image_search).performClick();
        waitUntil("nothing", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("0 ¥0.00", header(find));
    }
}
