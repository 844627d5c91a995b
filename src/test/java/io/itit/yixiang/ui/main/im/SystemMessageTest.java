/*
 * Robolectric test of the own-IM system message list. Two type-6 messages from 0 and one text from
 * 601 are pushed, and SystemMessageFragment opened on conversation 0 must show only the two system
 * messages, oldest first. Opening the list must also reset that conversation's unread count to
 * zero.
 */
package io.itit.yixiang.ui.main.im;

import static io.itit.yixiang.im.OwnIm.conv;
import static io.itit.yixiang.im.OwnIm.msg;
import static io.itit.yixiang.im.OwnIm.push;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.databinding.ItemSystemMessageBinding;
import io.itit.yixiang.im.OwnIm;
import io.itit.yixiang.ui.MainActivity;
import org.junit.Test;

/** Own-IM system messages. */
public class SystemMessageTest extends AppTest {

    @Test
    public void listsTheSystemMessagesAndClearsTheirUnreadCount() throws Exception {
        login();
        long t = System.currentTimeMillis();
        push(msg("s1", 0, 6, "{\"title\":\"订单已发货\",\"content\":\"轮胎已发出\",\"from\":\"YX001\"}", t - 1000));
        push(msg("s2", 0, 6, "{\"title\":\"订单已完成\",\"content\":\"请评价\",\"from\":\"YX002\"}", t));
        push(msg("s3", 601, 1, "不是系统消息", t));
        // The wait is on 601's conversation being named. After it, conversation 0 must hold both
        // system messages as unread.
        waitUntil("messages", () -> conv(601) != null && "黔顺轮胎".equals(conv(601).getName()));
        assertEquals(2, conv(0).getNew_message_count());

        startApp();
        // The fragment is started with conversation 0's id, and the looper is idled so its view
        // exists. The RecyclerView is then laid out at 1000x2000 so that holders are created for
        // both rows.
        MainActivity.mainFragment.start(SystemMessageFragment.newInstance(conv(0).getId()));
        shadowOf(Looper.getMainLooper()).idle();
        SystemMessageFragment fragment = MainActivity.instance.findFragment(SystemMessageFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // The text from 601 is left out. Rows follow push order, with the title in textView4 and
        // the content in textView5.
        assertEquals(2, list.getAdapter().getItemCount());
        ItemSystemMessageBinding first = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        ItemSystemMessageBinding second = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("订单已发货", first.textView4.getText().toString());
        assertEquals("轮胎已发出", first.textView5.getText().toString());
        assertEquals("订单已完成", second.textView4.getText().toString());
        // Showing the list has cleared the unread count.
        assertEquals(0, conv(0).getNew_message_count());
    }
}
