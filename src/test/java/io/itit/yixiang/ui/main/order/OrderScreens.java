package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.widget.BottomBar;
import java.lang.reflect.Method;
import java.time.Duration;

/** Test support for the order jobs: the 订单 tab's lists, their rows and the server's order table. */
abstract class OrderScreens extends AppTest {

    MainActivity main;
    OrderFragment orders;

    /** Logs in as the seed user, starts the app and opens the 订单 tab with its five lists loaded. */
    void openOrders() {
        openOrders("13800000001", "123456");
    }

    void openOrders(String name, String pwd) {
        login(name, pwd);
        main = startApp();
        waitUntil("tabs", () -> MainActivity.mainFragment != null);
        BottomBar bar = MainActivity.mainFragment.getView().findViewById(R.id.bottomBar);
        bar.getItem(2).performClick();
        for (Fragment f : MainActivity.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) orders = (OrderFragment) f;
        }
        // The pages build their lists 0, 500 and 1000 ms after their views, so the clock moves on.
        for (int i = 0; i < 5; i++) {
            int page = i;
            waitUntil("list " + i, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView rv = orders.getView() == null ? null : list(page);
                View header = rv == null || rv.getAdapter() == null ? null : rv.getLayoutManager().findViewByPosition(0);
                return header != null && text(header, R.id.tv_ordermoney).startsWith("¥");
            });
        }
    }

    /** The list of sub-tab page (0 待支付 … 4 已退货). */
    RecyclerView list(int page) {
        ViewPager pager = orders.getView().findViewById(R.id.viewpager);
        return find(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView());
    }

    static RecyclerView find(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) root).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The laid-out view of adapter position pos (0 is the header). */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The row of the order with this number. */
    static View row(RecyclerView rv, String orderNo) {
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (orderNo.equals(text(row, R.id.tv_orderno))) return row;
        }
        throw new AssertionError("no row " + orderNo);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Header "count amount", then per row: order no, amount, time, status label. */
    static String texts(RecyclerView rv) {
        View header = row(rv, 0);
        StringBuilder b = new StringBuilder(text(header, R.id.tv_orderno) + " " + text(header, R.id.tv_ordermoney));
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            b.append(" | ").append(text(r, R.id.tv_orderno)).append(' ').append(text(r, R.id.tv_allmoney))
                    .append(' ').append(text(r, R.id.tv_time)).append(' ').append(text(r, R.id.tv_ordertype));
        }
        return b.toString();
    }

    /** Checks the latest confirm dialog's title and taps its action (left) button. */
    static void confirm(String title) {
        Dialog d = lastShown(CustomDialog.class);
        assertEquals(title, ((TextView) d.findViewById(R.id.dlg_title)).getText().toString());
        d.findViewById(R.id.dlg_left).performClick();
    }

    /** The web page address of the last started activity, checked to be a SuperWebviewActivity. */
    String startedPage(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().endsWith("webview.SuperWebviewActivity")) {
            throw new AssertionError("no web page started: " + next);
        }
        return next.getStringExtra("startUrl");
    }

    String page(String tradeName, String orderNo) {
        return "file:///android_asset/widget/index.html?tradeName=" + tradeName + "&keyId=" + orderNo + "&token=" + app.getToken();
    }

    /** The server replacement's order table (package-private there). */
    JsonArray orderTable() {
        try {
            Method table = server.getClass().getDeclaredMethod("table", String.class);
            table.setAccessible(true);
            return (JsonArray) table.invoke(server, "orders");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
