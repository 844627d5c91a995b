/*
 * Tests ContactBookActivity against DeviceContacts, a fake provider registered under the contacts
 * authority and under icc. With permission granted, the screen must list the SIM entry and then
 * the phone-book entries, leaving out the one without a number. Tapping a row must return its
 * number and finish the screen. Without permission, the empty view shows and a permission request
 * is started instead.
 */
package io.itit.yixiang.ui.main.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.me.MePageTest;
import io.itit.yixiang.ui.main.me.Tap;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Pick a phone number from the SIM and phone contacts. */
public class ContactBookTest extends AppTest {

    /** The device's contacts: the phone book (one entry without a number) and the SIM card. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every answer has the columns display_name and data1; a URI that is neither the icc
            // authority nor Phone.CONTENT_URI gets an empty cursor.
            MatrixCursor rows = new MatrixCursor(new String[]{"display_name", "data1"});
            // The icc authority stands for the SIM card and returns one row.
            if ("icc".equals(uri.getAuthority())) {
                rows.addRow(new Object[]{"SIM 老周", "13500000001"});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                rows.addRow(new Object[]{"王经理", "13900000601"});
                // This entry has no number, and the list must leave it out.
                rows.addRow(new Object[]{"无号码", null});
                rows.addRow(new Object[]{"前台", "0851-88880601"});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public static void register() {
            // Registers the same provider under both authorities so phone-book and SIM queries
            // both reach it. It must run before the activity is built.
            Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
            Robolectric.setupContentProvider(DeviceContacts.class, "icc");
        }
    }

    private static List<String> rows(RecyclerView list) {
        // Measures with zero specs, then lays out 1000 by 5000 pixels, so every row exists as a
        // child; only laid-out children are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is read as "name phone", which matches the expected list string.
            rows.add(MePageTest.text(list.getChildAt(i), R.id.tv_name) + " " + MePageTest.text(list.getChildAt(i), R.id.tv_phone));
        }
        return rows;
    }

    @Test
    public void listsContactsWithANumberAndReturnsTheTappedOne() {
        DeviceContacts.register();
        // Permissions are granted before the screen is built, so it reads contacts during setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactBookActivity book = Robolectric.buildActivity(ContactBookActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.recycler);
        assertEquals(View.GONE, book.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("[SIM 老周 13500000001, 王经理 13900000601, 前台 0851-88880601]", rows(list).toString());

        // Child 1 is 王经理; tapping it must give result code 1008 with the number under intent_id.
        Tap.on(list.getChildAt(1));
        assertEquals(1008, shadowOf(book).getResultCode());
        assertEquals("13900000601", shadowOf(book).getResultIntent().getStringExtra("intent_id"));
        assertTrue(book.isFinishing());
    }

    @Test
    public void withoutPermissionItAsksAndShowsNothing() {
        DeviceContacts.register();
        ContactBookActivity book = Robolectric.buildActivity(ContactBookActivity.class).setup().get();
        // Without permission nothing is listed, so the empty view shows.
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_empty).getVisibility());
        // The permission request is recognised by the platform's request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(book).getNextStartedActivity().getAction());
    }
}
