package io.itit.yixiang.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.main.me.Tap;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The pop-up announcement dialog (no caller): page, title, back through history, close. */
public class AdverDialogTest extends AppTest {

    /** The back key as the page's key listener gets it (Robolectric's WebView hands keys to no one). */
    private static void pressBack(WebView page) throws ReflectiveOperationException {
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(page);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        ((View.OnKeyListener) key.get(listeners)).onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsThePageGoesBackThenClosesAndTells() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdverDialog dialog = new AdverDialog(activity);
        int[] told = {0};
        dialog.setCallBack(() -> told[0]++);
        String url = RetrofitProvider.baseUrl + "/news/1.html";
        dialog.setTitleInfo(url, "平台春节物流安排");
        dialog.show();
        WebView page = dialog.findViewById(R.id.dialog_show_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals("平台春节物流安排", ((TextView) dialog.findViewById(R.id.toolbar_title)).getText().toString());

        // a link followed inside the page, then back: the page goes back, the dialog stays
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).pushEntryToHistory(url + "#more");
        shadowOf(page).setCanGoBack(true);
        pressBack(page);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(dialog.isShowing());
        assertEquals(0, told[0]);

        // back with nowhere to go closes it and tells the caller
        shadowOf(page).setCanGoBack(false);
        pressBack(page);
        assertFalse(dialog.isShowing());
        assertEquals(1, told[0]);

        dialog.show();
        Tap.on(dialog.findViewById(R.id.toolbar_close));
        assertFalse(dialog.isShowing());
        assertEquals(2, told[0]);
    }
}
