/*
 * Sends the HMS token and pass-through broadcasts to the app's own package and checks the Rong
 * push state that results. A token is stored under the push preferences and the registration. A
 * JSON message is rebroadcast as MESSAGE_ARRIVED with "content" and "rc" extras, and a message
 * that is not JSON produces no broadcast.
 */
package io.itit.yixiang.network.service.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.huawei.hms.support.api.push.PushReceiver;
import io.itit.yixiang.AppTest;
import io.rong.push.rongpush.PushService;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;

/** HMS token and pass-through messages, broadcast as HMS sends them, reach the Rong push. */
public class MessageReceiverTest extends AppTest {
    private static final String ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";

    private void hms(String action, Intent extras) {
        // Setting the package keeps the broadcast inside the app. The looper is drained because
        // receivers run on the main thread.
        app.sendBroadcast(extras.setAction(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This counts every ARRIVED broadcast recorded so far in the test.
     */
    private long arrived() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.stream().filter(i -> ARRIVED.equals(i.getAction())).count();
    }

    @Test
    public void tokenRegistersAndMessagesArrive() {
        hms(PushReceiver.ACTION_TOKEN, new Intent().putExtra(PushReceiver.EXTRA_TOKEN, "hw-0851-token"));
        SharedPreferences config = app.getSharedPreferences("RongPushAppConfig", 0);
        assertEquals("HW", config.getString("pushType", ""));
        assertEquals("hw-0851-token", config.getString("token", ""));
        // The registration is the push type and the token joined by "|".
        assertEquals("HW|hw-0851-token", PushService.getRegistration());

        String msg = "{\"rc\":{\"tId\":\"RCGROUP_1_601\"},\"content\":\"黔顺轮胎：您的订单已发货\"}";
        // The payload is sent as UTF-8 bytes, as HMS sends it.
        hms(PushReceiver.ACTION_MESSAGE, new Intent().putExtra(PushReceiver.EXTRA_MESSAGE, msg.getBytes(StandardCharsets.UTF_8)));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(ARRIVED, last.getAction());
        assertEquals(app.getPackageName(), last.getPackage());
        assertEquals("黔顺轮胎：您的订单已发货", last.getStringExtra("content"));
        // "content" is the top-level string, and "rc" is the inner object serialized again as
        // compact JSON.
        assertEquals("{\"tId\":\"RCGROUP_1_601\"}", last.getStringExtra("rc"));
        // A message that is not JSON is dropped.
        hms(PushReceiver.ACTION_MESSAGE, new Intent().putExtra(PushReceiver.EXTRA_MESSAGE, "not json".getBytes(StandardCharsets.UTF_8)));
        // The count stays at 1, so the message that is not JSON added no broadcast.
        assertEquals(1, arrived());
    }
}
