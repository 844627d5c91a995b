/*
 * Tests the 月结 tab's credit overview and the web pages its entries open, the claim flow for a user
 * without credit, the bills lists and the older claim fragment. creditTab logs in, opens tab 3 and
 * waits until the credit data is shown. page takes the next started web activity and returns the
 * tradeName part of its startUrl, so each tap is checked by page name. Host hosts a fragment
 * outside MainActivity for the claim fragment test.
 */
package io.itit.yixiang.ui.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import io.itit.yixiang.ui.main.ScreenTest;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.LoInfoEntity;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import java.lang.reflect.Field;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 月结 tab's credit overview, its pages, the bills lists and the claim pages. */
public class CreditTest extends ScreenTest {

    /**
     * Same as MePageTest.text, kept private here.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in, starts the app and opens the 月结 tab once its credit data has come. */
    private View creditTab(String name, String pwd, String shownText) {
        login(name, pwd);
        startApp();
        waitUntil("main", () -> MainActivity.mainFragment != null);
        tab(3);
        View v = fragment(MainActivity.instance, BalanceGetFragment.class).getView();
        // Either view may carry shownText: a user with credit shows the amount in tv_money, and a
        // user without it shows the claim text in tv_get1.
        waitUntil("credit shown", () -> shownText.equals(text(v, R.id.tv_money)) || shownText.equals(text(v, R.id.tv_get1)));
        return v;
    }

    /** The web page the last tap opened: its tradeName part of the URL. */
    private static String page(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(from).getNextStartedActivity(); // permission requests
        assertEquals(SuperWebviewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("startUrl");
        // The part between "tradeName=" (10 characters) and "&token=" is returned: for
        // "...tradeName=loDetail&keyId=B3&token=..." it is "loDetail&keyId=B3". A URL without
        // "&token=" makes substring throw.
        return url.substring(url.indexOf("tradeName=") + 10, url.indexOf("&token="));
    }

    @Test
    public void creditOverviewAndItsPages() {
        View v = creditTab("13800000001", "123456", "¥3,800.00");
        assertEquals(View.VISIBLE, v.findViewById(R.id.view_get).getVisibility());
        assertEquals("总额度 ¥5,000.00", text(v, R.id.tv_allmonty));
        assertEquals("2", text(v, R.id.tv_yinum));
        assertEquals("已开通", text(v, R.id.tv_zhanghu));
        assertEquals("2026-11-30", text(v, R.id.tv_time)); // the earliest bill, overdue
        assertTrue(text(v, R.id.tv_dateinfo_yuqi).startsWith("已逾期"));
        // The long click opens a dialog, and its left button saves the picture, which is confirmed
        // by the toast.
        v.findViewById(R.id.image_gz).performLongClick(); // save the 公众号 QR picture
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_left).performClick();
        assertEquals("图片保存成功", String.valueOf(ShadowToast.getTextOfLatestToast()));

        MainActivity main = MainActivity.instance;
        // ids and pages pair by index, and every tap is checked against the page name it must
        // open.
        int[] ids = {R.id.ll_loinfo, R.id.ll_zhanghu, R.id.ll_ziliao, R.id.ll_help, R.id.ll_whitemoney, R.id.ll_xiane, R.id.tv_howget, R.id.tv_ban};
        String[] pages = {"loDetail&keyId=B3", "accountManage", "loSupplyData", "usinghelp", "loWithdraw", "loQuotaList", "promoteLimit", "loExplain"};
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after a frame
            assertEquals(pages[i], page(main));
        }
    }

    @Test
    public void applyForCreditAndReloadOnReturn() {
        View v = creditTab("13800000002", "abcdef", "立即领取");
        assertEquals(View.VISIBLE, v.findViewById(R.id.view_notget).getVisibility());
        MainActivity main = MainActivity.instance;
        v.findViewById(R.id.tv_get1).performClick();
        // Peeking keeps the intent for receiveResult below without consuming it, and page() then
        // consumes it.
        ShadowActivity.IntentForResult apply = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals("loRegister", page(main));
        SwipeRefreshLayout spinner = v.findViewById(R.id.swipe_fresh);
        // Even a cancelled return from the claim page makes the tab ask for the credit state
        // again.
        shadowOf(main).receiveResult(apply.intent, Activity.RESULT_CANCELED, null);
        assertTrue(spinner.isRefreshing()); // the credit state is asked for again
        waitUntil("reloaded", () -> !spinner.isRefreshing());
        // This user still has no credit after the reload, so the claim text is unchanged.
        assertEquals("立即领取", text(v, R.id.tv_get1));
    }

    private static RecyclerView rows(monthlyBalanceActivity list, int count) {
        RecyclerView r = recycler(list.findViewById(R.id.loadmore_receclerview));
        // Polls until the adapter holds exactly count items, then lays the list out so child views
        // exist.
        waitUntil("bills", () -> r.getAdapter() != null && r.getAdapter().getItemCount() == count);
        tall(r);
        return r;
    }

    @Test
    public void billsToRepayRepaidAndOverdue() {
        View v = creditTab("13800000001", "123456", "¥3,800.00");
        MainActivity main = MainActivity.instance;
        v.findViewById(R.id.ll_paid).performClick();
        monthlyBalanceActivity paid = follow(main, monthlyBalanceActivity.class);
        RecyclerView r = rows(paid, 2);
        // The header counts the two repaid bills.
        assertEquals("已还款2笔", text(paid.getWindow().getDecorView(), R.id.tv_info));
        assertEquals("2026-09-30", text(r.getChildAt(0), R.id.tv_date));
        assertEquals("逾期已还款", text(r.getChildAt(0), R.id.tv_dateinfo_yuqi));
        assertEquals("已还款", text(r.getChildAt(1), R.id.tv_dateinfo));

        v.findViewById(R.id.ll_unnonepaid).performClick();
        monthlyBalanceActivity overdue = follow(main, monthlyBalanceActivity.class);
        r = rows(overdue, 2); // header + the overdue bill
        View bill = r.getChildAt(1);
        assertEquals("本金：¥200.00", text(bill, R.id.tv_benjin));
        assertTrue(text(bill, R.id.tv_dateinfo_yuqi).startsWith("已逾期"));
        // The header's repay button opens the batch payment page, while tapping the bill itself
        // opens that bill's detail.
        r.getChildAt(0).findViewById(R.id.tv_haik).performClick();
        assertEquals("loBatchPay", page(overdue));
        bill.performClick();
        assertEquals("loDetail&keyId=B3", page(overdue));
    }

    /** Hosts a fragment the way the app's root activities do. */
    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(android.os.Bundle saved) {
            super.onCreate(saved);
            // The theme is set before setContentView so the hosted fragment's views inflate with
            // it.
            setTheme(R.style.AppTheme);
            FrameLayout box = new FrameLayout(this);
            box.setId(R.id.fl_container);
            setContentView(box);
        }
    }

    @Test
    public void legacyClaimPageRefreshesTheCreditState() throws Exception {
        login("13800000002", "abcdef");
        // A status parsed from JSON that the fragment shows as 审批中, older than what the server now
        // reports for this user.
        LoInfoEntity stale = new com.google.gson.Gson().fromJson("{\"status\":\"5\"}", LoInfoEntity.class);
        BalanceFragment claim = BalanceFragment.newInstance(stale);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.loadRootFragment(R.id.fl_container, claim);
        waitUntil("shown", () -> claim.getView() != null);
        View v = claim.getView();
        assertEquals("审批中", text(v, R.id.tv_get1));

        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly, in place of a pull gesture; the field name belongs to
        // the support library's internals.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(v.findViewById(R.id.swipe_fresh))).onRefresh();
        // The refresh replaces the stale status with the server's, which for this user is the
        // claim text.
        waitUntil("refreshed", () -> "立即领取".equals(text(v, R.id.tv_get1)));
        v.findViewById(R.id.img_get).performClick();
        // The claim image on the refreshed fragment opens the registration web page from the host
        // activity.
        assertEquals("loRegister", page(host));
    }
}
