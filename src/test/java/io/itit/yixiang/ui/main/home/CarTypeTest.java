/*
 * Robolectric tests of the car type screen reached from the home page's small-car and big-car
 * buttons. open() taps a button, follows the started CarTypeActivity and waits until its right
 * list holds the expected number of letter groups, because the data arrives asynchronously. The
 * logged-in test checks the brand list, the letter groups, the DAO cache with its update time, the
 * A–Z side bar, the seller list for a brand, a second opening served from the cache and the
 * big-car grid. The logged-out test checks that tapping a brand starts the login screen instead.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.CarSqveEntity;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.widget.SideBar;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Small and big car types, the A–Z side index and the cached list. */
public class CarTypeTest extends HomeAppTest {

    /**
     * groups is the number of letter groups expected in the right list: 2 for small cars and 1 for
     * big vehicles in this test's data.
     */
    private CarTypeActivity open(MainActivity main, int button, int groups) {
        main.findViewById(button).performClick();
        CarTypeActivity types = follow(main, CarTypeActivity.class);
        RecyclerView right = types.findViewById(R.id.recyclerView_car);
        waitUntil("car types", () -> right.getAdapter().getItemCount() == groups);
        return types;
    }

    /**
     * Assumes the view under id is a TextView; a ClassCastException here means the layout changed.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void smallAndBigCarTypesAreListedCachedAndOpenSellers() {
        MainActivity main = home("13800000001", "123456");
        CarTypeActivity small = open(main, R.id.ll_smallcar, 2);
        RecyclerView left = small.findViewById(R.id.recyclerView);
        RecyclerView right = small.findViewById(R.id.recyclerView_car);
        assertEquals("丰田", text(row(left, 1), R.id.tv_type));
        assertEquals("B", text(row(right, 1), R.id.tv_name));
        // The list is persisted under key 1 together with the server's update time, and the second
        // opening below depends on that cache.
        CarSqveEntity cached = MyApplication.imManager.mCarDao.load(1L);
        assertEquals("2026-12-01 00:00:00", cached.getUpdateDt());
        assertTrue(cached.getCarTypeEntity().contains("本田"));

        // Side index: touching the letter F marks it and finds 丰田 (FENG)
        SideBar bar = small.findViewById(R.id.car_sidebar);
        // Treating the bar as 27 equal slots, 5.5/27 of its height is the middle of the sixth slot
        // (index 5), which the assertion below expects to be F.
        float y = bar.getHeight() * (5.5f / 27);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("F", ((TextView) small.findViewById(R.id.friend_dialog)).getText().toString());
        // The first row whose section letter is F is position 1, the 丰田 row checked above.
        assertEquals(1, small.getPositionForSection('F'));

        // 丰田 lists the sellers serving it
        row(left, 1).findViewById(R.id.rl_back).performClick();
        // The seller list is started from the car type screen, so it is followed from small rather
        // than from main.
        SellerListActivity sellers = follow(small, SellerListActivity.class);
        RecyclerView rows = sellers.findViewById(R.id.recyclerview);
        waitUntil("sellers", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("丰田", ((TextView) sellers.findViewById(R.id.tv_carname)).getText());
        assertEquals("黔顺轮胎", text(row(rows, 0), R.id.tv_name));

        // Opened again: the server answers "not modified" and the cached list is shown
        CarTypeActivity again = open(main, R.id.ll_smallcar, 2);
        // Still two groups although the reply carried no list, so they come from the cached entry.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Big vehicles: the types form one unnamed grid
        CarTypeActivity big = open(main, R.id.ll_bigcar, 1);
        // Big vehicles give one group whose row holds a nested grid instead of a titled letter
        // section.
        View grid = row(big.findViewById(R.id.recyclerView_car), 0);
        assertEquals(View.GONE, grid.findViewById(R.id.tv_name).getVisibility());
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.recycler_grid)).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTapOnACarTypeAsksForLogin() {
        // No login before starting the app, so the list still loads but the tap is guarded.
        MainActivity main = startApp();
        main.findViewById(R.id.ll_smallcar).performClick();
        CarTypeActivity types = follow(main, CarTypeActivity.class);
        RecyclerView left = types.findViewById(R.id.recyclerView);
        waitUntil("car types", () -> left.getAdapter().getItemCount() == 2);
        row(left, 0).findViewById(R.id.rl_back).performClick();
        // getNextStartedActivity pops the intent, so it can be read only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }
}
