package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.JsonObject;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The actions of the order rows in the orders tab (and of UnPaidActivity for cancelling). */
public class OrderRowTest extends OrderScreens {

    /** An unpaid row opens UnPaidActivity, any other the orderDetail page. */
    @Test
    public void tappingARowOpensTheOrder() {
        openOrders();
        row(list(0), "20261201100001").findViewById(R.id.ll_itemview).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UnPaidActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20261201100001", next.getStringExtra("intent_id"));
        // A tap on the goods list.
        View goods = row(list(1), "20261118100004").findViewById(R.id.rl_datarecyclerview);
        long t = SystemClock.uptimeMillis();
        goods.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(page("orderDetail", "20261118100004"), startedPage(main));
    }

    /** Cancel from a row (the list reloads) and from UnPaidActivity (PAY_FINISH "2" reloads it); a refused cancel does nothing. */
    @Test
    public void cancellingAnUnpaidOrder() {
        JsonObject second = orderTable().get(1).getAsJsonObject();
        openOrders();
        RecyclerView unpaid = list(0);
        row(unpaid, "20261201100001").findViewById(R.id.img_cancle).performClick();
        confirm("确认取消该订单吗？");
        waitUntil("reload", () -> unpaid.getAdapter().getItemCount() == 2);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

        row(unpaid, "20261202100002").findViewById(R.id.ll_itemview).performClick();
        UnPaidActivity detail = follow(main, UnPaidActivity.class);
        waitUntil("detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_orderno).equals("20261202100002"));
        // Cancelled meanwhile elsewhere: the server refuses, nothing is said and the screen stays.
        second.addProperty("status", 5);
        ShadowToast.reset();
        detail.findViewById(R.id.img_cancle).performClick();
        confirm("确认取消该订单吗？");
        LoadingDialog loading = lastShown(LoadingDialog.class);
        waitUntil("refused", () -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        second.addProperty("status", 1);
        detail.findViewById(R.id.img_cancle).performClick();
        confirm("确认取消该订单吗？");
        waitUntil("closed and reloaded", () -> detail.isFinishing() && unpaid.getAdapter().getItemCount() == 1);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    /** Confirming receipt moves the shipped order from 待收货 to 已完成; an unshipped order has no such button. */
    @Test
    public void confirmingReceipt() {
        openOrders();
        assertEquals(View.GONE, row(list(1), "20261120100003").findViewById(R.id.img_sure).getVisibility());
        row(list(1), "20261118100004").findViewById(R.id.img_sure).performClick();
        confirm("确认收货吗？");
        waitUntil("lists reloaded", () -> list(1).getAdapter().getItemCount() == 2 && list(2).getAdapter().getItemCount() == 4);
        assertEquals("已确认收货，如有问题请联系云帆客服", ShadowToast.getTextOfLatestToast());
        assertEquals("待评价", text(row(list(2), "20261118100004"), R.id.tv_ordertype));
    }

    /** 立即退货 (after confirming) and 查看 of a requested return open the rejectedOrder page. */
    @Test
    public void requestingAndViewingAReturn() {
        openOrders();
        assertEquals(View.GONE, row(list(0), "20261201100001").findViewById(R.id.img_lijituihuo).getVisibility());
        row(list(1), "20261120100003").findViewById(R.id.img_lijituihuo).performClick();
        confirm("确认立即退货吗？");
        assertEquals(page("rejectedOrder", "20261120100003"), startedPage(main));
        row(list(3), "20261105100007").findViewById(R.id.img_look).performClick();
        assertEquals(page("rejectedOrder", "20261105100007"), startedPage(main));
    }

    /** A completed order not yet evaluated opens the orderEval page; an evaluated one has no button. */
    @Test
    public void evaluatingACompletedOrder() {
        openOrders();
        assertEquals(View.GONE, row(list(2), "20261010100006").findViewById(R.id.img_pingjia).getVisibility());
        row(list(2), "20261015100005").findViewById(R.id.img_pingjia).performClick();
        assertEquals(page("orderEval", "20261015100005"), startedPage(main));
    }
}
