/*
 * Checks ContactAdapter's ordering and sections on contacts stored through contacterDao. Four
 * contacts with initials Z, #, A and A are inserted out of order. The adapter must list the A pair
 * first, then Z, then #, show the divider line on every row but the first, and map between
 * sections and positions both ways.
 */
package io.itit.yixiang.ui.main.Contact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Contacter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Own-IM contact list, alphabetical with sections by initial. */
public class ContactAdapterTest extends AppTest {

    @Test
    public void listsStoredContactsByInitialWithSections() {
        MyApplication.imManager.contacterDao.insert(new Contacter(null, "张三汽配", "img3", "Z"));
        // The # initial must sort after every letter, as the expected order shows.
        MyApplication.imManager.contacterDao.insert(new Contacter(null, "8号修理厂", "img8", "#"));
        MyApplication.imManager.contacterDao.insert(new Contacter(null, "安驰刹车", "img1", "A"));
        MyApplication.imManager.contacterDao.insert(new Contacter(null, "奥德轮胎", "img2", "A"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        ContactAdapter adapter = new ContactAdapter(activity, list, new ArrayList<>(MyApplication.imManager.contacterDao.loadAll()));
        list.setAdapter(adapter);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.contact_title)).getText().toString());
            // contact_line is hidden only at position 0 and visible on every later row.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.contact_line).getVisibility());
        }
        assertEquals(List.of("奥德轮胎", "安驰刹车", "张三汽配", "8号修理厂"), names);
        // Z first appears at position 2, after the two A rows; B has no contact, so its section
        // maps to -1.
        assertEquals(2, adapter.getPositionForSection('Z'));
        assertEquals('#', adapter.getSectionForPosition(3));
        assertEquals(-1, adapter.getPositionForSection('B'));
    }
}
