/*
 * Walks the app's start-up chain one activity at a time. Each step builds the activity that the
 * previous one started, advances two seconds of main-looper time, prints the visible texts and
 * draws the decor view into a 480x800 PNG. The walk ends when an activity has started nothing, or
 * has started an intent with no component. printTexts goes through the view tree depth first and
 * skips any view that is not visible, together with everything under it.
 */
package io.itit.yixiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.itit.yixiang.network.http.RetrofitProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the server replacement, launches
 * the launcher activity as Android would, follows each activity it starts to the main screen, and
 * for each screen prints its visible texts and saves a picture under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port. The base URL is set before the first activity
        // is built, so every request goes to this server.
        StubServer server = StubServer.start(0);
        RetrofitProvider.baseUrl = "http://127.0.0.1:" + server.port();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        File dir = new File("target/start");
        dir.mkdirs();
        // screen numbers the pictures in the order they were taken, such as 1-Name.png and then
        // 2-Name.png. An implicit intent, which has no component, also stops the loop.
        for (int screen = 1; intent != null && intent.getComponent() != null; screen++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Moves the looper clock 2 s ahead, so work posted with delays up to that long runs
            // before the texts are read and the next started activity is taken.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            System.out.println("== " + type.getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Measures and lays out the decor view at exactly 480x800 by hand, so the view tree
            // fills the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // try-with-resources closes the file even if compress throws. PNG is lossless, so the
            // quality value 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + type.getSimpleName() + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Takes the next activity this one started. A null result ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the method returns before it
        // prints or recurses.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields extend TextView, so their texts are printed as well. Empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
