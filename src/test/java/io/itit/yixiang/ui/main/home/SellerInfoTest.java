/*
 * Robolectric tests of the seller detail and share screens. The first test logs in, connects Rong,
 * opens the first local seller and checks the detail fields, the praise and complaint tags and the
 * banner link. It then checks calling through a confirm dialog, the inquiry chat target, adding
 * the seller as a friend twice and sharing a picture of the card when the share app is not
 * installed. The second test clears the static share picture and checks that sharing fails.
 * Because bitmap_share is static, it carries over between tests unless it is reset.
 */
package io.itit.yixiang.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.ShareActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Seller detail (call, inquire, add as friend, share, tags); share the card to WeChat. */
public class SellerInfoTest extends HomeAppTest {

    /**
     * Assumes the view under id is a TextView.
     */
    private static String text(SellerInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click, so posted work such as dialogs and toasts has run
     * before the assertions.
     */
    private static void tap(SellerInfoActivity info, int id) {
        info.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sellerDetailCallsInquiresAddsFriendAndShares() {
        MainActivity main = home("13800000002", "abcdef");
        // Rong must be connected before the inquiry opens a chat.
        connectRong();
        row(main.findViewById(R.id.rc_localseller), 0).performClick();
        SellerInfoActivity info = follow(main, SellerInfoActivity.class);
        // The detail loads asynchronously; the seller's name shows it has arrived.
        waitUntil("seller detail", () -> text(info, R.id.tv_name).equals("黔顺轮胎"));
        assertEquals("经营范围：轮胎、机油", text(info, R.id.tv_info));
        assertEquals("0851-88880601", text(info, R.id.tv_phone));
        assertEquals("98%", text(info, R.id.tv_haoping));
        assertTrue(text(info, R.id.tv_tips).contains("可开发票"));
        ViewGroup praise = info.findViewById(R.id.tab_dianzan);
        // Tags are shown as name:count; praise uses the second child, and complaints the first.
        assertEquals("送货快:8", ((TextView) praise.getChildAt(1)).getText());
        assertEquals("价格高:1", ((TextView) ((ViewGroup) info.findViewById(R.id.tab_tucao)).getChildAt(0)).getText());
        info.onBannerItemClick(info.findViewById(R.id.banner), null, null, 0); // the seller's banner opens its web page
        // started skips other intents, such as permission requests, until one carries startUrl.
        assertEquals("https://www.example.com/yixiang/seller/601.html", started(info, i -> i.hasExtra("startUrl")).getStringExtra("startUrl"));

        tap(info, R.id.tv_phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("确定联系【黔顺轮胎】商家吗？", ((TextView) call.findViewById(R.id.dlg_msg)).getText());
        // The right button confirms, and only then is the dial intent started.
        call.findViewById(R.id.dlg_right).performClick();
        assertEquals("tel:0851-88880601", started(info, i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());

        tap(info, R.id.ll_xunjia);
        // The group id has the form RCGROUP_<user>_<seller>, as in group(); this login gives 1002
        // as the user part.
        assertEquals("RCGROUP_1002_601", chatTarget(info));

        tap(info, R.id.ll_addfriend);
        // Adding a friend is asynchronous; the button text switching to 已添加好友 shows it completed.
        waitUntil("friend added", () -> text(info, R.id.tv_add).equals("已添加好友"));
        assertEquals("已添加好友", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.ll_addfriend); // added already: only told so
        assertEquals("温馨提示：已经添加为好友", ShadowToast.getTextOfLatestToast());

        // 转发: a picture of the card goes to the share screen, where WeChat is not installed
        tap(info, R.id.ll_right);
        // Lets delayed work of up to 200 ms run, so the card picture exists before the share
        // screen is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShareActivity share = follow(info, ShareActivity.class);
        assertNotNull(SellerInfoActivity.bitmap_share);
        share.findViewById(R.id.rl_share_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The screen finishes even when sharing cannot go ahead.
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareWithoutAPictureFails() {
        // Clears the static picture, which the other test may have left set.
        SellerInfoActivity.bitmap_share = null;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.rl_share_wechat_circle).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
