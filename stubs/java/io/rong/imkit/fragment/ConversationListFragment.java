// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The conversation list of rong://pkg/conversationlist?<type>=false..: the local conversations of
 * the types named in the URI (all when none), through setAdapter's / onResolveAdapter's adapter.
 * A tap opens the chat; a long press offers to delete it.
 */
public class ConversationListFragment extends UriFragment implements RongIMClient.StoreObserver {
    private ConversationListAdapter mAdapter;
    private ListView mList;

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
        if (mList != null) {
            mList.setAdapter(adapter);
            refresh();
        }
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return mAdapter != null ? mAdapter : new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context c = inflater.getContext();
        FrameLayout root = new FrameLayout(c);
        mList = new ListView(c);
        TextView empty = new TextView(c);
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(mList);
        root.addView(empty);
        mList.setEmptyView(empty);
        mAdapter = onResolveAdapter(c);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation ui = mAdapter.getItem(position);
            if (ui == null) return;
            String title = ui.getUIConversationTitle();
            RongIM.getInstance().startConversation(c, ui.getConversationType(), ui.getConversationTargetId(),
                    title != null && title.equals(ui.getConversationTargetId()) ? null : title);
        });
        mList.setOnItemLongClickListener((parent, view, position, id) -> {
            final UIConversation ui = mAdapter.getItem(position);
            // Offers only deletion; IMKit's list also offers pinning the conversation to the top.
            if (ui != null) OptionsPopupDialog.newInstance(c, new String[]{"删除会话"}).setOptionsPopupDialogListener(
                    which -> RongIM.getInstance().removeConversation(ui.getConversationType(), ui.getConversationTargetId(), null)).show();
            return true;
        });
        RongIMClient.getInstance().addStoreObserver(this);
        refresh();
        return root;
    }

    private Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> out = new ArrayList<>();
        Uri uri = getUri();
        if (uri != null && uri.isHierarchical()) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                // Only whether a type's query parameter is present counts here, and its value is
                // never read, so "true" and "false" give the same result; in IMKit a type whose
                // value is true is folded into one aggregated row.
                if (uri.getQueryParameter(t.getName()) != null) out.add(t);
            }
        }
        return out.toArray(new Conversation.ConversationType[0]);
    }

    /** Rebuilds the rows from the store, keeping each row's unread remind type. */
    private void refresh() {
        if (mAdapter == null) return;
        Map<String, UIConversation.UnreadRemindType> kept = new HashMap<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            UIConversation u = mAdapter.getItem(i);
            kept.put(u.getConversationType() + u.getConversationTargetId(), u.getUnReadType());
        }
        mAdapter.removeAll();
        for (Conversation conv : RongIMClient.getInstance().conversations(types())) {
            UIConversation u = UIConversation.obtain(conv);
            UIConversation.UnreadRemindType t = kept.get(conv.getConversationType() + conv.getTargetId());
            if (t != null) u.setUnreadType(t);
            mAdapter.add(u);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStoreChanged(Message changed) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(this);
        super.onDestroyView();
    }
}
