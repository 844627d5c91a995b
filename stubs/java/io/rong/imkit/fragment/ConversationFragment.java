// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The chat screen of rong://pkg/conversation/<type>?targetId=..: the conversation's messages
 * (through onResolveAdapter's adapter and the registered providers) over a RongExtension input
 * (id rc_extension). It refreshes on every store change and keeps the conversation read while resumed.
 */
public class ConversationFragment extends UriFragment implements IExtensionClickListener, RongIMClient.StoreObserver {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ListView mList;
    private MessageListAdapter mListAdapter;
    private RongExtension mRongExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        Uri uri = getUri();
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            mConversationType = typeOf(uri.getLastPathSegment());
        }
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);
        mList = new ListView(c);
        mList.setDivider(null);
        mListAdapter = onResolveAdapter(c);
        mList.setAdapter(mListAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mRongExtension = RongUtils.withId(new RongExtension(c), "rc_extension");
        mRongExtension.setFragment(this);
        mRongExtension.setExtensionClickListener(this);
        mRongExtension.setConversation(mConversationType, mTargetId);
        root.addView(mRongExtension, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RongIMClient.getInstance().addStoreObserver(this);
        refresh();
        return root;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return mListAdapter;
    }

    public RongExtension getRongExtension() {
        return mRongExtension;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** Reloads all messages of the conversation, oldest first, and scrolls to the newest. */
    private void refresh() {
        if (mListAdapter == null || mTargetId == null || mConversationType == null) return;
        // Loads every stored message of the conversation at once, and again on each matching store
        // change; IMKit's fragment instead loads history in pages as the user scrolls up.
        List<Message> list = RongIMClient.getInstance().history(mConversationType, mTargetId, -1, Integer.MAX_VALUE);
        mListAdapter.removeAll();
        for (int i = list.size() - 1; i >= 0; i--) mListAdapter.add(UIMessage.obtain(list.get(i)));
        mListAdapter.notifyDataSetChanged();
        mList.setSelection(mListAdapter.getCount() - 1);
        if (isResumed()) RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @Override
    public void onStoreChanged(Message changed) {
        if (changed == null || (changed.getConversationType() == mConversationType && mTargetId != null
                && mTargetId.equals(changed.getTargetId()))) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTargetId != null && mConversationType != null) {
            RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRongExtension == null || !mRongExtension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(this);
        if (mRongExtension != null) mRongExtension.onDestroy();
        super.onDestroyView();
    }

    /** Send button: sends the typed text. */
    @Override
    public void onSendToggleClick(View v, String text) {
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                null, null, (IRongCallback.ISendMessageCallback) null);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    /** Called after the emoticon toggle opened or closed the emoji board. */
    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }
}
