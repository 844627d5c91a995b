package io.itit.yixiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.MainFragment;
import io.itit.yixiang.widget.BottomBar;
import org.junit.Test;

/** S2: the launcher leads to the main screen and its five tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherLeadsToTheMainScreenWithFiveTabs() {
        MainActivity main = startApp();
        waitUntil("home loaded", () -> MainActivity.mainFragment != null);
        MainFragment tabs = MainActivity.mainFragment;
        BottomBar bar = (BottomBar) tabs.getView().findViewById(R.id.bottomBar);
        assertNotNull(bar.getItem(4));
        assertNotNull(MyApplication.mActivitys);
        assertEquals(main, MainActivity.instance);
    }
}
