/*
 * Feeds the app's own IM messages in two ways and checks what ends up stored. One way posts socket
 * frames on the bus through OwnIm; the other is the HTTP poll ImService.getNewMessage, after
 * another buyer has sent messages through the server. Messages are looked up by local id and
 * conversations by the other user's id. The push test also checks that the sender's name is looked
 * up, that voice content is saved to a file, that a repeated local id is not stored twice, and
 * that error frames show a toast or end the session.
 */
package io.itit.yixiang.im;

import static io.itit.yixiang.im.OwnIm.conv;
import static io.itit.yixiang.im.OwnIm.msg;
import static io.itit.yixiang.im.OwnIm.push;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.MessageDao;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.utils.SoundPlayUtils;
import java.nio.file.Files;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Own IM receives messages from the socket (REC_MSG) and from the HTTP poll. */
public class ImReceiveTest extends AppTest {

    private static Message stored(String localId) {
        return MyApplication.imManager.getMessageByLocalId(localId);
    }

    @Test
    public void pushedMessagesLandInTheSendersConversationWithSoundAndVibration() throws Exception {
        // msg addresses each message to the logged-in user's id, so login comes before any message
        // is built.
        login();
        byte[] voice = {1, 2, 3, 4};
        // Uploads the voice bytes first, so the pushed voice message can name a file the server
        // holds. Its attachId goes into the message content.
        String fileId = RetrofitProvider.getApiInstance().uploadFile(MultipartBody.Part.createFormData("file", "v.amr",
                RequestBody.create(MediaType.parse("audio/amr"), voice))).blockingFirst().attachId;
        long t = System.currentTimeMillis();

        // Content type 1 is text and 3 is voice, as the "[语音]" last message and the saved file
        // below show.
        push(msg("p1", 601, 1, "轮胎到货了", t));
        waitUntil("seller's name from getStaff", () -> conv(601) != null && "黔顺轮胎".equals(conv(601).getName()) && stored("p1") != null);
        push(msg("p2", 601, 3, "{\"fileId\":\"" + fileId + "\",\"length\":4}", t + 1000));
        // The same local id is pushed again. The counts below stay at 2, so the repeat must not be
        // stored as a new message.
        push(msg("p1", 601, 1, "轮胎到货了", t));
        waitUntil("voice saved", () -> stored("p2") != null && stored("p2").getLocal_postion() != null);

        // The saved file must hold exactly the uploaded bytes, and length comes from the content's
        // "length" field, 4.
        assertArrayEquals(voice, Files.readAllBytes(new File(stored("p2").getLocal_postion()).toPath()));
        assertEquals(4, stored("p2").length);
        // Two unread messages: the text and the voice. The repeated push adds none.
        assertEquals(2, conv(601).getNew_message_count());
        assertEquals("[语音]", conv(601).getLast_message());
        assertEquals(2, MyApplication.imManager.messageDao.queryBuilder()
                .where(MessageDao.Properties.ConversionId.eq(conv(601).getId())).count());
        // The last vibration lasted 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.yx_unreadmessage));

        // A frame with a non-zero status code shows its status message as a toast.
        OwnIm.frame(0, 1, "服务器繁忙", "");
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // A status-0 frame whose payload carries errorCode 1001 ends the session with the same
        // toast that LOG_OUT shows.
        OwnIm.frame(0, 0, null, "{\"errorCode\":1001,\"message\":\"登录过期\"}");
        assertFalse(app.hasLogin);
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pollStoresTheServersNewerMessages() {
        // The texts reach the server before this user logs in, so only the poll can bring them
        // into the app.
        OwnIm.otherBuyerSends(1001, "在吗", "要两条轮胎");
        login();
        ImService.getNewMessage();
        // Three messages: the two from buyer 1002 plus one already on the server in conversation
        // 601, whose last message is checked below.
        waitUntil("3 messages", () -> MyApplication.imManager.messageDao.count() == 3
                && conv(1002) != null && "遵义大车维修".equals(conv(1002).getName()));

        // Both texts from 1002 count as unread, and the conversation gets the name looked up for
        // user 1002.
        assertEquals(2, conv(1002).getNew_message_count());
        assertEquals("要两条轮胎", conv(1002).getLast_message());
        assertEquals("您好，您的轮胎已到货", conv(601).getLast_message());
        assertEquals("黔顺轮胎", conv(601).getName());
    }
}
