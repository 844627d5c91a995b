/*
 * Tests the version check. runCheck finds the last MyService start the app recorded, runs that
 * service through create and one startCommand, and waits until the service stops itself, which the
 * test treats as the answer having been handled. One test keeps the installed version above the
 * server's and expects no toast at start, then expects the up-to-date toast after a page calls
 * updateAPP through the JavaScript bridge. The other test lowers the installed versionCode to 1,
 * waits for VersionDialogActivity to be started, and checks that confirming it queues a
 * DownloadManager request.
 */
package io.itit.yixiang.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen checks the server's version JSON and offers a newer version for download; a page's check also says when there is none. */
public class UpdateTest extends AppTest {

    /** Runs the version service started last, as Android would, and waits until it has answered. */
    private void runCheck() {
        // Advances the clock 100 ms so that work delayed up to that long has run and recorded its
        // service start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent check = null;
        // Drains every recorded service start and keeps the last MyService one. Other starts, such
        // as those from application start-up, are dropped.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MyService.class.getName().equals(i.getComponent().getClassName())) check = i;
        }
        // startCommand(0, 1) means no flags and start id 1.
        MyService service = Robolectric.buildService(MyService.class, check).create().startCommand(0, 1).get();
        // The service stopping itself is the only sign of an answer that the test uses. waitUntil
        // keeps idling the main looper so that callbacks posted there can run.
        waitUntil("answer", () -> shadowOf(service).isStoppedBySelf());
    }

    /** Starts the app and runs the start-up check. */
    private void checkAtStart() {
        startApp();
        runCheck();
    }

    @Test
    public void sameOrOlderServerVersionSaysSoOnlyWhenAsked() {
        checkAtStart(); // installed 307, server 2
        // After the start-up check, no up-to-date toast may have appeared at any point, not only
        // as the latest toast.
        assertFalse(ShadowToast.showedToast("已是最新版本"));
        // A bundled page asks through the bridge.
        Intent page = new Intent(app, SuperWebviewActivity.class).putExtra("startUrl", "file:///android_asset/widget/index.html?tradeName=aboutUs");
        // The page is a bundled asset. setup lets the activity register its bridge object under
        // JS_NAME, which is where the next line looks for it.
        WebView web = Robolectric.buildActivity(SuperWebviewActivity.class, page).setup().get().findViewById(R.id.web_view);
        ((JsInterface) shadowOf(web).getJavascriptInterface(SuperWebviewActivity.JS_NAME)).updateAPP("");
        // The bridge call starts MyService again, so runCheck runs this second check.
        runCheck();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerServerVersionOffersTheDownload() {
        // An installed versionCode of 1 is below the server's version 2, so the check finds a
        // newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        checkAtStart();
        Intent[] offer = new Intent[1];
        waitUntil("dialog", () -> {
            // Pops started activities until the version dialog turns up or the queue is empty, and
            // drops any other started activity on the way. The one-element array carries the
            // result out, because the lambda cannot assign a local variable.
            for (Intent i; offer[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && VersionDialogActivity.class.getName().equals(i.getComponent().getClassName())) offer[0] = i;
            }
            return offer[0] != null;
        });
        // Building the dialog activity shows its AlertDialog, which is then taken as the latest
        // alert dialog.
        Robolectric.buildActivity(VersionDialogActivity.class, offer[0]).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亿象汽配城版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 修复已知问题\n2. 优化订单列表", shadowOf(dialog).getMessage().toString());

        // The positive button accepts the offer, which should queue the download and show the
        // toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request must point at this test's server on its own port, with the file id that the
        // server's version data gives.
        assertEquals("http://127.0.0.1:" + server.port() + "/native/downloadFile?fileId=apk-2",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("开始下载新版本", ShadowToast.getTextOfLatestToast());
    }
}
