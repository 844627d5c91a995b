/*
 * Robolectric test of shipping addresses, reached through the Me tab and settings. The list starts
 * with two addresses, then one is added, one edited and one deleted, each through
 * EditAddressActivity. Rows are read as strings of name, phone, address and a * for the default,
 * after a manual layout of the RecyclerView. The list learns of each change only when backTo waits
 * for the editor to finish and feeds the list its activity result, after which the rows reload.
 */
package io.itit.yixiang.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.dialog.OrderWithPayDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses: list, add (region picker, default switch), edit, delete. */
public class AddressTest extends AppTest {

    /** Me tab → settings → 收货地址, as the user goes. */
    private AddressActivity openAddresses() {
        // Walks the Me tab, the settings icon and the 收货地址 entry in order, with each tap opening
        // the next screen.
        login();
        MainActivity main = startApp();
        View me = MePageTest.openMeTab(main);
        Tap.on(me.findViewById(R.id.image_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        Tap.on(find(setting.getWindow().getDecorView(), "收货地址"));
        return follow(setting, AddressActivity.class);
    }

    /**
     * Searches depth-first for a TextView whose text equals text exactly. Returns the first match
     * in child order, or null when there is none.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Rows as "name phone detail" with "*" for the default mark. */
    private static List<String> rows(AddressActivity list) {
        // Children exist only after layout, so rows() counts the rows laid out in 1000x5000. Each
        // row reads like "张三 13800000001 花果园大街1号*".
        RecyclerView recycler = list.findViewById(R.id.address_recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(MePageTest.text(row, R.id.tv_name) + " " + MePageTest.text(row, R.id.tv_phone) + " "
                    + MePageTest.text(row, R.id.tv_address) + (row.findViewById(R.id.image_moren).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    private static void waitRows(AddressActivity list, int n) {
        // Polls because the list reloads asynchronously.
        waitUntil(n + " rows", () -> rows(list).size() == n);
    }

    /** The editor closes after a save or delete; the list gets its result back and reloads. */
    private void backTo(AddressActivity list, Activity editor, Intent opened) {
        // Once the editor is finishing, the list receives result code 0 with no data, which makes
        // its rows reload.
        waitUntil("editor closed", editor::isFinishing);
        shadowOf(list).receiveResult(opened, 0, null);
    }

    @Test
    public void listAddEditDelete() {
        AddressActivity list = openAddresses();
        waitRows(list, 2);
        // Two addresses are present at the start, and the first is the default.
        assertEquals("[张三 13800000001 花果园大街1号*, 张三(仓库) 13800000011 黔灵西路66号]", rows(list).toString());

        // add, first with a short phone number
        Tap.on(list.findViewById(R.id.tv_right));
        // peek leaves the start intent queued for follow and keeps a copy for the receiveResult in
        // backTo.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        EditAddressActivity add = follow(list, EditAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1390000000");
        ((EditText) add.findViewById(R.id.et_address)).setText("中华北路8号");
        // A 10-digit phone number is refused. With 11 digits the check passes, and once the region
        // data has loaded, saving reports the missing region instead.
        Tap.on(add.findViewById(R.id.tv_right));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        waitUntil("regions loaded", () -> !lastShown(LoadingDialog.class).isShowing());
        Tap.on(add.findViewById(R.id.tv_right));
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        // The region picker's NumberPickers are collected depth-first. Setting the third one to
        // index 1 and pressing 确定 gives 贵州省贵阳市云岩区.
        Tap.on(add.findViewById(R.id.ll_address));
        Dialog picker = lastShown(Dialog.class);
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        ((NumberPicker) wheels.get(2)).setValue(1);
        Tap.on(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("贵州省贵阳市云岩区", MePageTest.text(add.getWindow().getDecorView(), R.id.tv_address));
        ((CompoundButton) add.findViewById(R.id.switchbtn)).setChecked(true);
        // Saving with the default switch on makes the new row the default, and the old default
        // loses its mark.
        Tap.on(add.findViewById(R.id.tv_right));
        backTo(list, add, opened);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        waitRows(list, 3);
        assertEquals("[张三 13800000001 花果园大街1号, 张三(仓库) 13800000011 黔灵西路66号, 李四 13900000009 中华北路8号*]",
                rows(list).toString());

        // edit the second row
        RecyclerView recycler = list.findViewById(R.id.address_recycler);
        // The editor for row 1 preloads its fields, the region included; only the street is
        // changed.
        Tap.on(recycler.getChildAt(1).findViewById(R.id.ll_edit));
        opened = shadowOf(list).peekNextStartedActivity();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        waitUntil("loaded", () -> MePageTest.text(edit.getWindow().getDecorView(), R.id.et_name).equals("张三(仓库)"));
        assertEquals("贵州省贵阳市云岩区", MePageTest.text(edit.getWindow().getDecorView(), R.id.tv_address));
        ((EditText) edit.findViewById(R.id.et_address)).setText("黔灵西路88号");
        Tap.on(edit.findViewById(R.id.tv_right));
        backTo(list, edit, opened);
        waitUntil("edited", () -> rows(list).get(1).equals("张三(仓库) 13800000011 黔灵西路88号"));

        // delete the first row after confirming
        Tap.on(recycler.getChildAt(0).findViewById(R.id.ll_edit));
        // Row 0's editor deletes the address after the OrderWithPayDialog confirmation. The two
        // remaining rows keep their order.
        opened = shadowOf(list).peekNextStartedActivity();
        EditAddressActivity delete = follow(list, EditAddressActivity.class);
        Tap.on(delete.findViewById(R.id.tv_delete));
        Dialog confirm = lastShown(OrderWithPayDialog.class);
        assertTrue(confirm.isShowing());
        Tap.on(confirm.findViewById(R.id.dlg_right));
        backTo(list, delete, opened);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitRows(list, 2);
        assertEquals("[张三(仓库) 13800000011 黔灵西路88号, 李四 13900000009 中华北路8号*]", rows(list).toString());
    }

    /**
     * Adds every NumberPicker under v in depth-first child order, without looking inside a picker.
     */
    private static void collect(View v, List<View> wheels) {
        if (v instanceof NumberPicker) wheels.add(v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
        }
    }
}
