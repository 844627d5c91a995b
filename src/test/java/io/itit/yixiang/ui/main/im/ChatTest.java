/*
 * Robolectric tests drive the own-IM chat screen end to end. Each test logs in, has buyer 1002
 * push a picture, waits until the conversation is named and stored, then opens ChatActivity with
 * the same extras a conversation row sends. Assertions check three views of one state: the view
 * model and RecyclerView rows, the message table in Pid order, and the conversation's last-message
 * text. openChatWith lets a test insert rows between the push and the screen opening, so the
 * screen's first load already sees them.
 */
package io.itit.yixiang.ui.main.im;

import static io.itit.yixiang.im.OwnIm.conv;
import static io.itit.yixiang.im.OwnIm.msg;
import static io.itit.yixiang.im.OwnIm.push;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.databinding.ActivityChatBinding;
import io.itit.yixiang.databinding.RowRecPictureBinding;
import io.itit.yixiang.databinding.RowSentMessageBinding;
import io.itit.yixiang.databinding.RowSentPictureBinding;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.MessageDao;
import io.itit.yixiang.im.OwnIm;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.ShowImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Own-IM chat screen and ShowImageActivity. */
public class ChatTest extends AppTest {

    /**
     * Set by openChatWith; every test calls it before touching chat or ui.
     */
    ChatActivity chat;
    ActivityChatBinding ui;

    /** Opens the chat with buyer 1002 as its conversation row does; 1002 has sent a picture. */
    void openChat() throws Exception {
        openChatWith(() -> { });
    }

    /** As openChat, running history before the screen opens. */
    void openChatWith(Runnable history) throws Exception {
        login();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        // Dated two minutes back, which is earlier than every message the tests send or insert
        // afterwards.
        push(msg("r1", 1002, 2, "{\"fileId\":\"f1\",\"width\":100,\"height\":80}", System.currentTimeMillis() - 120_000));
        // The conversation is named before the picture is stored; the screen loads both.
        waitUntil("conversation", () -> conv(1002) != null && "遵义大车维修".equals(conv(1002).getName()) && messages().size() == 1);
        // history runs only after the wait, so its inserts can use conv(1002).getId() and are
        // stored before ChatActivity does its first load.
        history.run();
        // These are the same three extras that ConversationListTest expects a tap on a
        // conversation row to send.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chat_user", "遵义大车维修")
                .putExtra("chat_id", 1002).putExtra("Conversation_ID", (long) conv(1002).getId());
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The layout root carries the ActivityChatBinding, and findBinding recovers it from that
        // view.
        ui = DataBindingUtil.findBinding(chat.findViewById(R.id.root_layout));
    }

    <T extends ViewDataBinding> T row(int position) {
        // A ViewHolder exists for an adapter position only after a layout pass, so the list is
        // measured and laid out at a fixed 1000x4000 first. A position that lies outside the
        // laid-out area would give a null holder and fail here.
        RecyclerView list = chat.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static List<Message> messages() {
        // Sorted ascending by Pid. In these tests index 0 is always the pushed picture, and later
        // indexes follow the order in which messages were added.
        return MyApplication.imManager.messageDao.queryBuilder().orderAsc(MessageDao.Properties.Pid).list();
    }

    @Test
    public void sendsTextAndPicturesAndShowsPictures() throws Exception {
        openChat();
        assertEquals("遵义大车维修", ui.txtTitle.getText().toString());
        // At first only the pushed picture is loaded.
        assertEquals(1, chat.vm.itemViewModel.size());

        // Sending with an empty box stores nothing, so the table still holds just the picture.
        chat.editText.setText("");
        ui.btnSend.performClick();
        assertEquals(1, messages().size());
        chat.editText.setText("有货吗");
        ui.btnSend.performClick();
        // waitUntil polls because the send completes asynchronously; status 2 marks the message as
        // sent, and the resend test checks the same value.
        waitUntil("text sent", () -> messages().size() == 2 && messages().get(1).status == 2);
        assertEquals("", chat.editText.getText().toString());
        assertEquals("有货吗", conv(1002).getLast_message());
        // Adapter position 1 is the sent text, right after the received picture at position 0.
        assertEquals("有货吗", ((RowSentMessageBinding) row(1)).tvChatcontent.getText().toString());

        // The photo button starts the image picker. The test plays the picker's part by writing a
        // real 60x40 PNG and returning it as the picker's result.
        ui.viewPhoto.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File png = new File(app.getFilesDir(), "part.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(List.of(item));
        // 1004 and extra_result_items are the request code and result extra that this test feeds
        // back as the picker's answer.
        shadowOf(chat).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        waitUntil("picture sent", () -> messages().size() == 3 && messages().get(2).status == 2);
        // The sent picture's content is JSON, and its fileId is the one the upload assigned; it is
        // needed to build the expected viewer URL below.
        String fileId = JSON.parseObject(messages().get(2).content).getString("fileId");
        assertEquals("[图片]", conv(1002).getLast_message());

        // Fetched with the other buyer's token to prove the text reached the server: two messages
        // come back, with the text second.
        List<Message> received = RetrofitProvider.getApiInstance().getNewMessages(OwnIm.otherBuyerToken(), 0).blockingFirst().list;
        assertEquals(2, received.size());
        assertEquals("有货吗", received.get(1).content);

        // Runs queued main-thread work so that row 2 is bound to the sent picture before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RowSentPictureBinding) row(2)).ivSendPicture.performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        // The viewer gets every chat picture as a JSON list of baseImgUrl plus fileId, with the
        // received f1 first. POS 1 points at the tapped picture, which is the second.
        assertEquals(JSON.toJSONString(List.of(RetrofitProvider.baseImgUrl + "f1", RetrofitProvider.baseImgUrl + fileId)),
                show.getStringExtra("URL"));
        assertEquals(1, show.getIntExtra("POS", -1));
        // Building ShowImageActivity from that intent checks that the pager holds both pictures
        // and opens on the tapped one.
        ShowImageActivity pictures = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get();
        ViewPager pager = pictures.findViewById(R.id.vp_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Long-presses view and taps entry item of the MaterialDialog menu that appears. The menu's
     * RecyclerView is laid out by hand because its children exist only after layout. The looper is
     * then idled so the chosen action's effects are visible.
     */
    void longPressAndChoose(View view, int item) {
        view.performLongClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 500, 500);
        items.getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resendsCopiesDeletesAndKeepsQuickTexts() throws Exception {
        // Ninety seconds ago, which is after the pushed picture, so the failed text sits at
        // position 1.
        long t = System.currentTimeMillis() - 90_000;
        openChatWith(() -> {
            // A message from 1001 to 1002 with status 1, stored before the screen opens, stands
            // for a text whose send failed. conversionId ties it to 1002's conversation.
            Message failed = msg("s1", 1001, 1, "能便宜点吗", t);
            failed.toId = 1002;
            failed.status = 1;
            failed.conversionId = conv(1002).getId();
            MyApplication.imManager.messageDao.insert(failed);
        });
        RowSentMessageBinding sent = row(1);
        // Status 1 shows the row's status icon, and tapping that icon resends the message.
        assertEquals(View.VISIBLE, sent.msgStatus.getVisibility());
        sent.msgStatus.performClick();
        // The row rebinds on the next frame; run its pending bindings while waiting.
        waitUntil("resent", () -> {
            sent.executePendingBindings();
            return messages().get(1).status == 2 && sent.msgStatus.getVisibility() == View.GONE;
        });

        // Menu entry 1 copies text, so afterwards the clipboard must hold the message.
        longPressAndChoose(sent.tvChatcontent, 1);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("能便宜点吗", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        RowRecPictureBinding picture = row(0);
        // On a picture the same entry only warns, while entry 0 deletes the message. Table and
        // view model drop to the text alone, and the conversation's last message stays the text.
        longPressAndChoose(picture.ivSendPicture, 1);
        assertEquals("只能复制文本消息！", ShadowToast.getTextOfLatestToast());
        longPressAndChoose(picture.ivSendPicture, 0);
        assertEquals(1, messages().size());
        assertEquals(1, chat.vm.itemViewModel.size());
        assertEquals("能便宜点吗", conv(1002).getLast_message());

        // An empty quick text is refused with a toast; a non-empty one is stored in quickTextDao.
        chat.vm.addQuickText.execute();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("添加内容不能为空!", ShadowToast.getTextOfLatestToast());
        chat.vm.addQuickText.execute();
        input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("今天能发货吗");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("今天能发货吗", MyApplication.imManager.quickTextDao.loadAll().get(0).content);
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, tapping the first child of the first row copies its quick text into the
        // input box.
        ui.quickList.measure(0, 0);
        ui.quickList.layout(0, 0, 1000, 1000);
        ((ViewGroup) ui.quickList.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天能发货吗", chat.editText.getText().toString());

        // Switching to voice mode shows the press-to-speak button. A down followed at once by an
        // up records too briefly, so a toast appears and no message is stored.
        ui.btnSetModeVoiceKeybord.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages().size());
    }

    @Test
    public void pullingShowsEachOlderMessageOnce() throws Exception {
        // 24 messages from 1002, one second apart and all after the pushed picture, bring the
        // conversation to 25 messages.
        long t = System.currentTimeMillis() - 100_000;
        openChatWith(() -> {
            for (int i = 0; i < 24; i++) {
                Message m = msg("h" + i, 1002, 1, "第" + i + "条", t + i * 1000);
                m.conversionId = conv(1002).getId();
                MyApplication.imManager.messageDao.insert(m);
            }
        });
        // The first load shows 20 of them, and one refresh adds the remaining 5. A total of
        // exactly 25 shows that no message was added twice.
        assertEquals(20, chat.vm.itemViewModel.size());
        chat.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, chat.vm.itemViewModel.size());
    }
}
