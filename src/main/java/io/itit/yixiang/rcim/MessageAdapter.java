package io.itit.yixiang.rcim;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * Message list of RcConversationFragment. Rows are the Rong ones; the app's cards (order, address)
 * come from the providers registered for their message types.
 */
public class MessageAdapter extends MessageListAdapter {

    public MessageAdapter(Context context) {
        super(context);
    }
}
