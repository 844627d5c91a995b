package io.itit.yixiang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import cn.trinea.android.common.util.PreferencesUtils;
import com.hwangjr.rxbus.RxBus;
import butterknife.internal.DebouncingOnClickListener;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.network.service.InitializeService;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.WelcomActivity;
import io.itit.yixiang.utils.SQLiteUtils;
import io.rong.imlib.RongIMClient;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/**
 * Runs each test in the app as Robolectric starts it from the manifest (MyApplication first), with
 * the server replacement of stubs/server on a free loopback port behind RetrofitProvider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected MyApplication app;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        RetrofitProvider.baseUrl = "http://127.0.0.1:" + server.port();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SQLiteUtils.class, "instance", null); // kept from the first database it saw; each test's app has its own
        // Android runs the services the application starts; Robolectric only records them.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (InitializeService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
            }
        }
    }

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife lets one click through per frame; a test that ends before the next frame
        // would leave clicks off for the next test in the same process.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // RxBus is a process-wide singleton; the next test's application starts on a fresh bus.
        Field bus = RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        bus.set(null, null);
        // The IM stand-in keeps a user's chats for the process; the next test's user starts without them.
        Field owner = RongIMClient.class.getDeclaredField("storeOwner");
        owner.setAccessible(true);
        owner.set(RongIMClient.getInstance(), null);
    }

    /** Logs in through ImManager.login, as the login screen does, and waits for the stored record. */
    protected void login(String name, String pwd) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.imManager.login(activity, name, pwd);
        waitUntil("login", () -> app.hasLogin && MyApplication.imManager.loginInfoNewDao
                .load(PreferencesUtils.getLong(app, Consts.Pref.LOGIN_ID)) != null);
    }

    /** The seed user with orders, addresses and credit. */
    protected void login() {
        login("13800000001", "123456");
    }

    /** Starts the app from its launcher activity, as Android would, and returns the main screen. */
    protected MainActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class, launch).setup().get();
        return follow(welcome, MainActivity.class);
    }

    /** Starts the activity that the given one started last, with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The dialog of exactly this class shown last. A logged-in start shows red-packet dialogs of its
     * own 2 s on, so the latest dialog after the looper ran may be one of those.
     */
    protected static <T extends Dialog> T lastShown(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getClass() == type) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Runs the main looper until the condition holds (server calls answer on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
