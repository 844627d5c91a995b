/*
 * Drives the unpaid-order payment screen through its UI. openUnpaid logs in, opens the 订单 tab,
 * waits for the order's row in the unpaid list and follows the tap to UnPaidActivity. The tests
 * then pick a pay type in the popup, toggle balance deduction and confirm in OrderWithPayDialog.
 * Credit payment is checked against the server's balance and bill queries, and
 * PaySuccessActivity's back button is checked to reload the unpaid list. Every tap goes through
 * tap(), which drains the main looper so posted work such as popups and toasts is done before the
 * next assertion.
 */
package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.PaySuccessActivity;
import io.itit.yixiang.ui.dialog.OrderWithPayDialog;
import io.itit.yixiang.ui.main.ScreenTest;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay an unpaid order with each pay type and balance deduction; the result page refreshes the lists. */
public class PayOrderTest extends ScreenTest {

    /**
     * Idling after the click runs whatever the click posted to the main looper, so a popup it
     * opens is already showing when popup() is called next.
     */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest popup window counts, and it is reported as null once dismissed, so a tap()
     * on the result after the window closes fails at findViewById.
     */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.isShowing() ? p.getContentView() : null;
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so assertEquals and equals
     * comparisons never meet a null receiver.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView unpaidList(MainActivity main) {
        return recycler(fragment(main, OrderUnPaidFragment.class).getView().findViewById(R.id.loadmore_recyclerview));
    }

    /** Logs in, starts the app, opens the 订单 tab and taps the unpaid order with that number. */
    private UnPaidActivity openUnpaid(String orderNo) {
        login();
        MainActivity main = startApp();
        waitUntil("main", () -> MainActivity.mainFragment != null);
        tab(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the lists start 1 s after their views
        // rowOf is polled because the unpaid list fills asynchronously after the tab opens.
        waitUntil("unpaid orders", () -> rowOf(main, orderNo) != null);
        rowOf(main, orderNo).findViewById(R.id.ll_itemview).performClick();
        UnPaidActivity pay = follow(main, UnPaidActivity.class);
        waitUntil("order shown", () -> orderNo.equals(text(pay, R.id.tv_orderno)));
        return pay;
    }

    private static View rowOf(MainActivity main, String orderNo) {
        RecyclerView list = unpaidList(main);
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (orderNo.equals(text(row, R.id.tv_orderno))) return row;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        View t = v.findViewById(id);
        return t instanceof TextView ? ((TextView) t).getText().toString() : null;
    }

    /** Opens the pay-type window, taps the row of that type and confirms it. */
    private static void choose(UnPaidActivity pay, int typeRow) {
        tap(pay.getWindow().getDecorView(), R.id.ll_paytype);
        tap(popup(), typeRow);
        tap(popup(), R.id.img_ok);
    }

    @Test
    public void payByCreditWithBalanceDeductionThenListsRefresh() {
        UnPaidActivity pay = openUnpaid("20261201100001");
        View v = pay.getWindow().getDecorView();
        // Paying before choosing a type and asking for balance deduction before choosing a type
        // give two different toasts.
        tap(v, R.id.img_gopay);
        assertEquals("请选择支付方式", toast());
        tap(v, R.id.ll_yue);
        assertEquals("请先选择支付方式", toast());

        tap(v, R.id.ll_paytype);
        View types = popup();
        // Selecting the credit option fills the grid of terms, which is then laid out so its
        // children exist; child 1 is the term tapped.
        tap(types, R.id.rg_white);
        GridView terms = types.findViewById(R.id.girdview);
        tall(terms);
        terms.getChildAt(1).findViewById(R.id.rb_days).performClick(); // 60 天
        tap(types, R.id.img_ok);
        assertEquals("白条支付", text(pay, R.id.tv_paytype));

        tap(v, R.id.ll_yue);
        // The deduction popup is confirmed with its own img_ok, after which tv_dikou reports the
        // deducted balance.
        tap(popup(), R.id.img_ok);
        assertTrue(text(pay, R.id.tv_dikou), text(pay, R.id.tv_dikou).startsWith("余额已抵扣"));

        tap(v, R.id.img_gopay);
        // The right button of OrderWithPayDialog is the confirming one; the activity finishes once
        // the server answers.
        lastShown(OrderWithPayDialog.class).findViewById(R.id.dlg_right).performClick();
        waitUntil("paid", pay::isFinishing);
        PaySuccessActivity done = follow(pay, PaySuccessActivity.class);
        // After paying with deduction the account balance reads exactly 0.0.
        assertEquals(0.0, RetrofitProvider.getApiInstance().meDetail().blockingFirst().data.getBalance(), 0);
        assertTrue(RetrofitProvider.getApiInstance().queryLoBusidata(1, 0).blockingFirst().data.getInfos().stream()
                .anyMatch(b -> b.getPrincipal() == 920 - 88.5 && b.getDays() == 60)); // the bill, on the 60-day term

        // The main activity is taken before leaving the success screen, because rowOf needs it to
        // reach the unpaid list.
        MainActivity main = MainActivity.instance;
        tap(done.getWindow().getDecorView(), R.id.tv_back);
        // The paid order must leave the list while the other unpaid order is still found, which
        // shows the list was reloaded and not just emptied.
        waitUntil("list reloaded", () -> rowOf(main, "20261201100001") == null && rowOf(main, "20261202100002") != null);
    }

    /**
     * Reads the private field discountId by reflection;
     * weChatAndAlipayStayUnpaidCashOnDeliveryPays waits for its value to change as the sign that
     * the Alipay request was answered.
     */
    private static Object discountId(UnPaidActivity pay) {
        try {
            java.lang.reflect.Field f = UnPaidActivity.class.getDeclaredField("discountId");
            f.setAccessible(true);
            return f.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unpaidScreenShowsItsGoodsAndScrollsToItsBottom() {
        UnPaidActivity pay = openUnpaid("20261202100002");
        RecyclerView goods = pay.findViewById(R.id.rl_datarecyclerview);
        // Both counts are 1: the order has a single goods line and that line is laid out.
        assertEquals("1 1", goods.getAdapter().getItemCount() + " " + goods.getChildCount());
        View bottom = pay.findViewById(R.id.ll_yue);
        // With immediate set to true the scroll is applied at once, and getGlobalVisibleRect
        // returns true if any part of the bottom row is now on screen.
        bottom.requestRectangleOnScreen(new Rect(0, 0, bottom.getWidth(), bottom.getHeight()), true);
        assertTrue(bottom.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void weChatAndAlipayStayUnpaidCashOnDeliveryPays() {
        UnPaidActivity pay = openUnpaid("20261202100002");
        View v = pay.getWindow().getDecorView();

        choose(pay, R.id.ll_wechat);
        tap(v, R.id.img_gopay);
        // The WeChat branch only gets as far as this toast, so the order stays unpaid.
        waitUntil("WeChat answered", () -> "请先安装微信".equals(toast()));
        Object weChatRecord = discountId(pay);
        choose(pay, R.id.ll_aply);
        tap(v, R.id.img_gopay);
        waitUntil("Alipay asked", () -> !weChatRecord.equals(discountId(pay)));
        // After the Alipay request the remaining posted work is drained, and the screen must still
        // be open because no payment was completed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());

        choose(pay, R.id.ll_huodao);
        // Cash on delivery refuses balance deduction with this toast but can still be paid through
        // the confirm dialog.
        tap(v, R.id.ll_yue);
        assertEquals("货到付款不可抵扣", toast());
        tap(v, R.id.img_gopay);
        lastShown(OrderWithPayDialog.class).findViewById(R.id.dlg_right).performClick();
        waitUntil("paid", pay::isFinishing);
        follow(pay, PaySuccessActivity.class);
    }
}
