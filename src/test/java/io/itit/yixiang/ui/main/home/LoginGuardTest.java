/*
 * Robolectric test of the home search bar's login guard. Logged out, a tap shows the not-logged-in
 * toast and starts LoginActivity; after login() the same view is tapped again and starts
 * SearchHistoryActivity, so the guard reads the login state at tap time without restarting the
 * app.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.search.SearchHistoryActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Login guard (CommonUtil.isLogin) as the home search bar uses it: logged out it opens LoginActivity, logged in it lets the tap through. */
public class LoginGuardTest extends AppTest {

    @Test
    public void homeSearchSendsALoggedOutUserToLogIn() {
        MainActivity main = startApp();
        // The search view belongs to the main fragment, so its view must exist first.
        waitUntil("home", () -> MainActivity.mainFragment != null && MainActivity.mainFragment.getView() != null);
        android.view.View search = MainActivity.mainFragment.getView().findViewById(R.id.search_edit);
        search.performClick();
        assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logs in without restarting the app, so the same search view is reused.
        login();
        search.performClick();
        assertEquals(SearchHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
