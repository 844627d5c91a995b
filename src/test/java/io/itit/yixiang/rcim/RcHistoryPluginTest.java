/*
 * Checks that tapping the 历史消息 plug-in in seller 601's chat starts the web-view activity with a
 * local asset page whose query carries the trade name, the current token and the group id.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import org.junit.Test;

/** The chat's 历史消息 plug-in opens the history web page for this chat. */
public class RcHistoryPluginTest extends RcAppTest {

    @Test
    public void historyPluginOpensHistoryPage() {
        connect();
        RcConversationActivity chat = openChat(601);
        tapPlugin(fragment(chat), "历史消息");
        // The intent is read from the chat activity's shadow, because the plug-in starts the page
        // from that activity.
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(SuperWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/widget/index.html?tradeName=historyChat&token=" + app.getToken()
                + "&toUserId=" + GROUP, page.getStringExtra("startUrl"));
    }
}
