/*
 * Exercises the search screen reached from the home tab. Each search types a name, fires the
 * keyboard's search action and waits for the server's results. Every search is recorded in the
 * searchHistoryDao table, read back newest first by stored(). Because history ids are wall-clock
 * insert times, nextMillisecond separates consecutive searches. A @Before step clears the static
 * SearchSqlUtils instance so each test binds to its own app's database.
 */
package io.itit.yixiang.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.SearchHistoryEntity;
import io.itit.yixiang.domain.SearchHistoryEntityDao;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.main.home.HomeAppTest;
import io.itit.yixiang.ui.main.home.HomeFragment;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.SearchSqlUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Search sellers or car types, with the history kept in the SQLite database. */
public class SearchHistoryTest extends HomeAppTest {

    /** SearchSqlUtils keeps the first database it saw; each test's app has a fresh one. */
    @Before
    public void freshHistoryStore() throws Exception {
        // The field is static, so get and set take null as their target object; clearing it makes
        // the next use build a new instance on the current database.
        Field instance = SearchSqlUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SearchHistoryActivity open(MainActivity main) {
        // The search box on the home fragment is the only way in; follow then returns the
        // SearchHistoryActivity that the click started.
        for (Fragment f : MainActivity.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) f.getView().findViewById(R.id.search_edit).performClick();
        }
        return follow(main, SearchHistoryActivity.class);
    }

    /** History ids are the wall-clock insert times, so two searches must not share a millisecond. */
    private static void nextMillisecond() {
        try {
            // This is a real-time sleep, not Robolectric's clock, because the ids come from the
            // wall clock; if interrupted, the interrupt flag is restored instead of being
            // swallowed.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(SearchHistoryActivity screen, String name, int results) {
        nextMillisecond();
        EditText edit = screen.findViewById(R.id.search_infoedit);
        edit.setText(name);
        // Calls the editor action as the keyboard's search key would, so the screen's own search
        // listener runs.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The dialog opened by this very search is captured, so a dialog left over from an earlier
        // search cannot satisfy the wait.
        LoadingDialog answering = lastShown(LoadingDialog.class); // until this search's answer is in
        RecyclerView found = screen.findViewById(R.id.rc_search);
        waitUntil("results of " + name, () -> !answering.isShowing() && found.getVisibility() == View.VISIBLE
                && found.getAdapter().getItemCount() == results);
    }

    /**
     * Sorting by id descending lists the newest search first, since ids are insert times.
     */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (SearchHistoryEntity e : MyApplication.imManager.searchHistoryDao.queryBuilder()
                .orderDesc(SearchHistoryEntityDao.Properties.Id).list()) {
            names.add(e.getSearchName());
        }
        return names;
    }

    @Test
    public void searchesAreFoundKeptReusedAndCleared() {
        MainActivity main = home("13800000001", "123456");
        SearchHistoryActivity screen = open(main);
        RecyclerView found = screen.findViewById(R.id.rc_search);
        RecyclerView history = screen.findViewById(R.id.rc_history);

        search(screen, "轮胎", 2); // the category 轮胎 and the seller 黔顺轮胎
        // While results are shown, the history list and the clear-all button are hidden.
        assertFalse(history.isShown() || screen.findViewById(R.id.tv_alldelete).isShown());
        row(found, 0).performClick();
        Intent category = started(screen, i -> i.getComponent() != null);
        assertEquals(SellerListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c1", category.getStringExtra("intent_id"));
        row(found, 1).performClick();
        assertEquals("601", started(screen, i -> i.getComponent() != null).getStringExtra("intent_id"));

        search(screen, "电池", 2);
        // Repeating the newest search adds nothing, so the store still holds exactly two entries.
        search(screen, "电池", 2); // same as the newest: not stored again
        assertEquals(List.of("电池", "轮胎"), stored());

        // Reusing an older search stores it again as the newest
        screen.findViewById(R.id.search_infoedit).performClick();
        // Tapping the edit box brings the history panel back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_history).getVisibility());
        nextMillisecond();
        // History row 1 is 轮胎, the second newest after 电池; tapping it searches again.
        row(history, 1).findViewById(R.id.tv_name).performClick();
        waitUntil("results", () -> found.getAdapter().getItemCount() == 2 && ((TextView) row(found, 1).findViewById(R.id.tv_name)).getText().equals("黔顺轮胎"));
        // The reused search is added as a new newest entry, and the older 轮胎 entry is kept as
        // well.
        assertEquals(List.of("轮胎", "电池", "轮胎"), stored());

        // Deleting history row 1, which is now 电池, removes only that entry, leaving both 轮胎 rows
        // in the store and in the adapter.
        row(history, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("轮胎", "轮胎"), stored());
        assertEquals(2, history.getAdapter().getItemCount());
        search(screen, "丰田", 1); // a car type: the sellers serving it
        row(found, 0).performClick();
        assertEquals("t2", started(screen, i -> i.getComponent() != null).getStringExtra("intent_id"));
        // Clear-all empties both the database table and the shown history.
        screen.findViewById(R.id.tv_alldelete).performClick();
        assertEquals(List.of(), stored());
        assertEquals(0, history.getAdapter().getItemCount());

        // A blank search still asks the server (everything matches) but is not stored
        search(screen, "", 15);
        assertEquals(List.of(), stored());

        // More than 20 stored: a new screen keeps only the 5 newest it shows
        for (long id = 1; id <= 22; id++) MyApplication.imManager.searchHistoryDao.insert(new SearchHistoryEntity(id, "k" + id));
        shadowOf(Looper.getMainLooper()).idle();
        open(main);
        assertEquals(List.of("k22", "k21", "k20", "k19", "k18"), stored());
    }
}
