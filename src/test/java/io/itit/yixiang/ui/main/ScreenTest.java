package io.itit.yixiang.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.widget.BottomBar;

/** Helpers for tests that drive the app's screens. */
public abstract class ScreenTest extends AppTest {

    /** The fragment of that type anywhere under the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            T t = find(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Selects a bottom-bar tab of the main screen, after the permission requests are out of the way.
     */
    public static void tab(int position) {
        while (shadowOf(MainActivity.instance).getNextStartedActivity() != null) ; // permission requests
        ((BottomBar) MainActivity.mainFragment.getView().findViewById(R.id.bottomBar)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out tall enough for all its rows (the test screen is small). */
    public static void tall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The RecyclerView inside a PullLoadMoreRecyclerView (or any view group). */
    public static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
