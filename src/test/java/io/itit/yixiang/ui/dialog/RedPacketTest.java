/*
 * Logs in, starts the app and lets the main looper run the 2 s delay, after which the stub
 * server's two red packet dialogs appear. The first packet is opened and claimed, and a second tap
 * on it is refused at once with a toast. The second packet is then claimed outside the app through
 * a direct HTTP POST carrying the token. When the app opens it, the server refuses the claim and
 * the dialog keeps its name.
 */
package io.itit.yixiang.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.main.me.Tap;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claim the red packets offered 2 s after the start. */
public class RedPacketTest extends AppTest {

    private static List<Dialog> redDialogs() {
        List<Dialog> red = new ArrayList<>();
        // ShadowDialog remembers every dialog ever shown, so closed ones and other kinds are
        // filtered out, keeping the order in which they were shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof RedDialog && d.isShowing()) red.add(d);
        return red;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps "open" and lets the animation run its second before the claim. */
    private static void open(Dialog d) {
        Tap.on(d.findViewById(R.id.iv_open));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void eachOfferedPacketOpensOnceAndAClaimedOneIsRefused() throws Exception {
        login();
        startApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("two packets", () -> redDialogs().size() == 2);
        Dialog first = redDialogs().get(0), second = redDialogs().get(1);
        assertEquals("新年红包", text(first, R.id.tv_name));
        assertEquals("开工红包", text(second, R.id.tv_name));

        open(first);
        // Claiming replaces the name text with the amount and puts the success message in both the
        // dialog and a toast.
        waitUntil("claimed", () -> text(first, R.id.tv_name).equals("已领取红包8.88元"));
        assertEquals("领取成功，8.88元已存入余额", text(first, R.id.tv_msg));
        assertEquals("领取成功，8.88元已存入余额", ShadowToast.getTextOfLatestToast());
        Tap.on(first.findViewById(R.id.iv_open));
        assertEquals("您已领取，请勿重复领取", ShadowToast.getTextOfLatestToast());

        // the second packet was claimed elsewhere in the meantime: the server refuses it
        HttpURLConnection claim = (HttpURLConnection) new URL(RetrofitProvider.baseUrl + "/native/receiveRedPacket").openConnection();
        claim.setDoOutput(true);
        try (OutputStream out = claim.getOutputStream()) {
            // A form-encoded body naming packet r4 and the current token; the 200 reply confirms
            // the request was accepted.
            out.write(("id=r4&token=" + app.getToken()).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, claim.getResponseCode());
        open(second);
        waitUntil("refused", () -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开工红包", text(second, R.id.tv_name));
        // Closing the second dialog leaves only the first one showing.
        Tap.on(second.findViewById(R.id.iv_close));
        assertEquals(1, redDialogs().size());
    }
}
