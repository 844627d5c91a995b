/*
 * Robolectric test of the picture viewer reached from a Rong IM chat. A group receives an
 * ImageMessage pointing at a local file, the test taps its clickable ImageView, and it opens the
 * PicturePagerExActivity that was started. Long-pressing the picture offers 保存图片, and the test
 * counts files in RongUtils.getImageSavePath before and after choosing it. Without storage
 * permission the count stays the same; after read and write storage are granted, a second save
 * adds one .jpg file and shows the toast 保存成功.
 */
package io.itit.yixiang.ui.main.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcAppTest;
import io.itit.yixiang.rcim.RcConversationActivity;
import io.itit.yixiang.rcim.RcConversationFragment;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A tapped chat picture opens full screen; long press 保存图片 saves a copy once storage may be written. */
public class PicturePagerExActivityTest extends RcAppTest {

    @Test
    public void tappedPictureOpensAndIsSaved() throws Exception {
        connect();
        RcConversationActivity chat = openChat(601);
        RcConversationFragment f = fragment(chat);
        File picture = new File(app.getCacheDir(), "tyre.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        }
        // The same file serves as both URIs of the ImageMessage.
        receive(GROUP, Conversation.ConversationType.GROUP, ImageMessage.obtain(Uri.fromFile(picture), Uri.fromFile(picture)));
        // Row 0 is built straight from the fragment's message adapter, and the first clickable
        // ImageView in that row is the picture.
        View row = f.getMessageAdapter().getView(0, null, (ViewGroup) f.getView());
        find(row, ImageView.class, View::isClickable).performClick();
        PicturePagerExActivity viewer = open(chat, PicturePagerExActivity.class);

        File dir = new File(RongUtils.getImageSavePath(viewer));
        // Counting entries lets the later checks compare counts rather than file names.
        int before = dir.list().length;
        viewer.findViewById(R.id.image_view).performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片", shadowOf(options).getItems()[0].toString());
        shadowOf(options).clickOnItem(0);
        idle();
        // Without permission the save adds nothing to the directory.
        assertEquals(before, dir.list().length);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.image_view).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The save completes asynchronously, so the test waits for its toast before counting
        // again.
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.list().length);
        assertTrue(dir.list()[0].endsWith(".jpg"));
    }
}
