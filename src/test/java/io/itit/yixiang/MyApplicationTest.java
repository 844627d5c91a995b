/*
 * Checks what the application has done at process start under the test runner: which services it
 * started and in what order, that the activity list begins empty, and that the message database
 * answers. It also checks that a LOG_OUT bus event ends a session and that the font scale stays at
 * 1 after a configuration change. A second test drives EditPasswordActivity through its lifecycle,
 * to see it join and leave MyApplication.mActivitys and to see its click handlers bound.
 */
package io.itit.yixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.widget.TextView;
import com.hwangjr.rxbus.RxBus;
import io.itit.yixiang.network.service.FrontService;
import io.itit.yixiang.network.service.InitializeService;
import io.itit.yixiang.ui.main.me.EditPasswordActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Process start-up and SDK init; BaseSupportActivity binds its views and leaves the activity list. */
public class MyApplicationTest extends AppTest {

    @Test
    public void startUpOpensTheDatabaseStartsTheServicesAndListensOnTheBus() {
        // Each getNextStartedService call takes the next recorded start in order, so these two
        // lines require FrontService to have been started before InitializeService.
        assertEquals(FrontService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(InitializeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(MyApplication.mActivitys.isEmpty());
        assertEquals(0, MyApplication.imManager.messageDao.count()); // im-db is open

        // A session must exist for LOG_OUT to end it. Idling the main looper delivers the bus
        // event to ImManager before hasLogin is read.
        login();
        RxBus.get().post(Consts.BusAction.LOG_OUT, Boolean.TRUE); // ImManager is a bus subscriber
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(app.hasLogin);
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());

        // The test passes a configuration with fontScale 1.5, but the assertion expects 1. The app
        // must therefore keep its font scale at 1 whatever scale arrives.
        Configuration big = new Configuration(app.getResources().getConfiguration());
        big.fontScale = 1.5f;
        app.getResources().updateConfiguration(big, null);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void aBaseSupportActivityIsBoundListedAndUnlistedWhenItFinishes() {
        // setup takes the activity through create, start and resume, which is when it is expected
        // to add itself to the list and bind its views.
        ActivityController<EditPasswordActivity> screen = Robolectric.buildActivity(EditPasswordActivity.class).setup();
        EditPasswordActivity activity = screen.get();
        assertTrue(MyApplication.mActivitys.contains(activity));
        assertEquals("修改登录密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.tv_ok).performClick(); // @OnClick bound: the empty form is refused
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.img_left).performClick(); // the title bar's back arrow
        assertTrue(activity.isFinishing());
        // performClick on the back arrow only marks the activity as finishing. The list entry is
        // expected to go only once the controller has driven pause, stop and destroy.
        screen.pause().stop().destroy();
        assertFalse(MyApplication.mActivitys.contains(activity));
    }
}
