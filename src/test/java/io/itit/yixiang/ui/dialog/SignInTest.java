/*
 * Drives the daily sign-in UI with a hand-built week. SignInDialog shows it as a grid of seven
 * cells, and SignInDialogFragment shows the same grid plus a sign button that opens
 * SignInSuccessDialog. A tap on an earlier cell toasts 您已签到 and a tap on a later cell toasts
 * 明天再来吧. A tap on today's cell shows no toast until curSign is set, after which it is answered
 * like a later day. The fragment test also recreates the activity and checks the restored
 * fragment.
 */
package io.itit.yixiang.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.SignInEntity;
import io.itit.yixiang.entity.SignInsEntity;
import io.itit.yixiang.ui.main.me.Tap;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in: the 7-day grid dialog, its fragment twin and the success dialog (no caller). */
public class SignInTest extends AppTest {

    /** A week on its third day; day n gives n yuan on odd days and 10·n points on days 2 and up. */
    private static SignInEntity week() {
        SignInEntity week = new SignInEntity();
        // Page 3 makes cell index 2 today, so cells 0 and 1 lie before it and cells 3 to 6 after
        // it.
        week.setCurrentPage(3);
        week.setTotle(7);
        List<SignInsEntity> days = new ArrayList<>();
        for (int n = 1; n <= 7; n++) {
            SignInsEntity day = new SignInsEntity();
            day.id = "d" + n;
            // For n = 3 this gives 3 yuan and 30 points; for n = 4 it gives 0 yuan and 40 points.
            day.setRewardAmount(n % 2 == 1 ? n : 0);
            day.setRewardIntegral(n >= 2 ? 10 * n : 0);
            days.add(day);
        }
        week.setSignins(days);
        return week;
    }

    /** Cell i of the grid, laid out whole (the dialog window is not measured under test). */
    private static View cell(View root, int i) {
        RecyclerView grid = root.findViewById(R.id.ry_signin);
        // An unconstrained measure and a fixed 1000×2000 layout make the RecyclerView create its
        // child views, so getChildAt(i) returns a cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void onlyTodaysCellSignsAndTheOthersSayWhy() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignInEntity week = week();
        SignInDialog dialog = new SignInDialog(activity, week);
        dialog.show();
        View grid = dialog.getWindow().getDecorView();
        assertEquals(7, ((RecyclerView) grid.findViewById(R.id.ry_signin)).getAdapter().getItemCount());
        // Cell 2 carries the third-day label and day 3's rewards of 3 yuan and 30 points.
        assertEquals("第三天", text(cell(grid, 2), R.id.tv_first));
        assertEquals("3", text(cell(grid, 2), R.id.tv_redpacket_mon));
        assertEquals("30", text(cell(grid, 2), R.id.tv_integral_mon));
        // The iv_first marker shows on cell 1, before today, and is hidden on today's cell 2.
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.iv_first).getVisibility());
        assertEquals(View.INVISIBLE, cell(grid, 2).findViewById(R.id.iv_first).getVisibility());

        Tap.on(cell(grid, 0));
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
        Tap.on(cell(grid, 5));
        assertEquals("明天再来吧", ShadowToast.getTextOfLatestToast());
        // Remembers the toast count so the next tap can be shown to add none.
        int toasts = ShadowToast.shownToastCount();
        Tap.on(cell(grid, 2)); // today: builds {"keyId": "d3"} and sends nothing
        assertEquals(toasts, ShadowToast.shownToastCount());
        // With curSign set, today's cell answers with 明天再来吧 like a later day.
        week.setCurSign(1);
        Tap.on(cell(grid, 2));
        assertEquals("明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentSignsTodayAndShowsRewardsWithTomorrowsPreview() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The week is assigned straight to the fragment's field before it is shown.
        SignInDialogFragment first = SignInDialogFragment.newInstance();
        first.signInS = week();
        first.show(screen.get().getSupportFragmentManager(), "sign");
        // Runs the show transaction now, so the fragment exists before the activity is recreated.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // Turning the device recreates the fragment, which shows the same week
        FragmentActivity activity = screen.recreate().get();
        SignInDialogFragment fragment = (SignInDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sign");
        View root = fragment.getView();
        // The fragment labels cells by weekday, so cell 0 reads 星期一, whereas the dialog used
        // 第三天-style labels.
        assertEquals("星期一", text(cell(root, 0), R.id.tv_first));
        Tap.on(cell(root, 4));
        assertEquals("明天再来吧", ShadowToast.getTextOfLatestToast());

        Tap.on(root.findViewById(R.id.btn_sign));
        SignInSuccessDialog success = (SignInSuccessDialog) ShadowDialog.getLatestDialog();
        View shown = success.getWindow().getDecorView();
        // Signing on day 3 shows that day's rewards, ￥3 and 30 points, and previews day 4's 40
        // points.
        assertEquals("￥3", text(shown, R.id.tv_red));
        assertEquals("30", text(shown, R.id.tv_integral));
        assertEquals("明天将获得40积分", text(shown, R.id.tv_tommow));
        boolean[] told = {false};
        // The callback is set after the dialog is already showing, and the close button still
        // reaches it.
        success.setCallBack(() -> told[0] = true);
        Tap.on(shown.findViewById(R.id.image_close));
        assertTrue(told[0]);
        assertFalse(success.isShowing());
    }
}
