/*
 * Changes the delivery address of an unpaid order: from an unpaid order's detail the address line
 * opens the address picker. The first test picks the second address, hands the picker's result
 * back to the detail and waits for the reload. The second uses a user without addresses and checks
 * the prompt on the order and the empty picker. Both open the first row of the unpaid list.
 */
package io.itit.yixiang.ui.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.me.AddressActivity;
import org.junit.Test;

/** Change the delivery address of an unpaid order from UnPaidActivity through AddressActivity. */
public class OrderAddressTest extends OrderScreens {

    @Test
    public void choosingAnotherAddressReloadsTheOrder() {
        openOrders();
        row(list(0), "20261201100001").findViewById(R.id.ll_itemview).performClick();
        UnPaidActivity detail = follow(main, UnPaidActivity.class);
        // The detail loads asynchronously, so the test waits until it shows the tapped order's
        // number.
        waitUntil("detail", () -> detail.mTvOrderNo.getText().toString().equals("20261201100001"));
        // No address chosen yet: the default one.
        assertEquals("收货地址：花果园大街1号", detail.mTvAddress.getText().toString());

        detail.mTvAddress.performClick();
        AddressActivity pick = follow(detail, AddressActivity.class);
        RecyclerView addresses = pick.findViewById(R.id.address_recycler);
        waitUntil("addresses", () -> addresses.getAdapter().getItemCount() == 2);
        // The first address starts out checked, matching the default on the order.
        assertTrue(((RadioButton) row(addresses, 0).findViewById(R.id.rg_check)).isChecked());
        // The second address is selected, then the confirm image closes the picker with result
        // code 1.
        row(addresses, 1).findViewById(R.id.ll_item).performClick();
        pick.findViewById(R.id.image_select).performClick();
        waitUntil("chosen", pick::isFinishing);
        assertEquals(1, shadowOf(pick).getResultCode());

        // The picker's result is not handed to the detail by itself here, so it is fed back with
        // the picker's own intent, code 1 and no data; the detail then reloads and shows the
        // second address.
        shadowOf(detail).receiveResult(pick.getIntent(), 1, null);
        waitUntil("reloaded", () -> detail.mTvAddress.getText().toString().equals("收货地址：黔灵西路66号"));
        assertEquals("张三(仓库)", detail.mTvName.getText().toString());
    }

    /** A user without addresses: the order asks for one and the address list says there is none to choose. */
    @Test
    public void withoutAddressesThereIsNothingToChoose() {
        // This second user has no saved address, so the order shows the choose-an-address prompt.
        openOrders("13800000002", "abcdef");
        row(list(0), "20261211200001").findViewById(R.id.ll_itemview).performClick();
        UnPaidActivity detail = follow(main, UnPaidActivity.class);
        waitUntil("detail", () -> detail.mTvOrderNo.getText().toString().equals("20261211200001"));
        assertEquals("收货地址：请点击选择收货地址", detail.mTvAddress.getText().toString());
        detail.mTvAddress.performClick();
        AddressActivity pick = follow(detail, AddressActivity.class);
        waitUntil("empty list", () -> "暂无收货地址".equals(((TextView) pick.findViewById(R.id.tv_msg)).getText().toString()));
        // With no address to choose, the confirm image is hidden.
        assertEquals(View.GONE, pick.findViewById(R.id.image_select).getVisibility());
    }
}
