package io.itit.yixiang.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import io.itit.yixiang.AppTest;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** D1: the main screen checks the server's version JSON and offers a newer version for download. */
public class UpdateTest extends AppTest {

    /** Starts the app, lets the start-up check run and runs the version service it started. */
    private void checkAtStart() {
        startApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent check = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MyService.class.getName().equals(i.getComponent().getClassName())) check = i;
        }
        Robolectric.buildService(MyService.class, check).create().startCommand(0, 1);
    }

    @Test
    public void sameOrOlderServerVersionSaysSo() {
        checkAtStart(); // installed 307, server 2
        waitUntil("answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerServerVersionOffersTheDownload() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        checkAtStart();
        Intent[] offer = new Intent[1];
        waitUntil("dialog", () -> {
            for (Intent i; offer[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && VersionDialogActivity.class.getName().equals(i.getComponent().getClassName())) offer[0] = i;
            }
            return offer[0] != null;
        });
        Robolectric.buildActivity(VersionDialogActivity.class, offer[0]).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亿象汽配城版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 修复已知问题\n2. 优化订单列表", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:" + server.port() + "/native/downloadFile?fileId=apk-2",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("开始下载新版本", ShadowToast.getTextOfLatestToast());
    }
}
