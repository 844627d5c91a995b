// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Chat rows: time header, portrait, sender name (group chats), send progress / failure mark, and
 * the content drawn by the provider registered for the message class.
 */
public class MessageListAdapter extends BaseAdapter<UIMessage> {
    private static final IContainerItemProvider.MessageProvider FALLBACK = new UnknownMessageItemProvider();

    public MessageListAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        TextView time, name, warning;
        ImageView left, right;
        LinearLayout column;
        ProgressBar progress;
        FrameLayout content;
    }

    /**
     * This stub builds the row views in code, whereas IMKit's MessageListAdapter inflates its
     * rc_item_message layout resource for each new row.
     */
    @Override
    protected View newView(Context c, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        int p = RongUtils.dip2px(c, 8), s = RongUtils.dip2px(c, 40);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(p, p / 2, p, p / 2);
        h.time = new TextView(c);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        h.time.setGravity(Gravity.CENTER);
        root.addView(h.time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout line = new LinearLayout(c);
        h.left = new ImageView(c);
        h.right = new ImageView(c);
        h.column = new LinearLayout(c);
        h.column.setOrientation(LinearLayout.VERTICAL);
        h.column.setPadding(p, 0, p, 0);
        h.name = new TextView(c);
        h.name.setTextSize(12);
        h.name.setTextColor(Color.GRAY);
        LinearLayout contentLine = new LinearLayout(c);
        contentLine.setGravity(Gravity.CENTER_VERTICAL);
        h.progress = new ProgressBar(c, null, android.R.attr.progressBarStyleSmall);
        h.warning = new TextView(c);
        h.warning.setText("!");
        h.warning.setTextColor(Color.RED);
        h.warning.setPadding(p, 0, p, 0);
        h.content = new FrameLayout(c);
        contentLine.addView(h.progress);
        contentLine.addView(h.warning);
        contentLine.addView(h.content);
        h.column.addView(h.name);
        h.column.addView(contentLine);
        line.addView(h.left, s, s);
        line.addView(h.column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        line.addView(h.right, s, s);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setTag(h);
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, final int position, final UIMessage data) {
        final ViewHolder h = (ViewHolder) v.getTag();
        final Context c = v.getContext();
        final MessageContent content = data.getContent();
        IContainerItemProvider.MessageProvider found = RongIM.getMessageTemplate(content == null ? MessageContent.class : content.getClass());
        final IContainerItemProvider.MessageProvider provider = found != null ? found : FALLBACK;
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        v.setVisibility(tag != null && tag.hide() ? View.GONE : View.VISIBLE);
        boolean own = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = !center && (tag == null || tag.showPortrait());

        UIMessage prev = position > 0 ? getItem(position - 1) : null;
        h.time.setVisibility(prev == null || data.getSentTime() - prev.getSentTime() > 180000 ? View.VISIBLE : View.GONE);
        h.time.setText(RongUtils.formatTime(data.getSentTime()));

        final UserInfo user = data.getUserInfo();
        h.left.setVisibility(portrait && !own ? View.VISIBLE : View.GONE);
        h.right.setVisibility(portrait && own ? View.VISIBLE : View.GONE);
        ImageView pv = own ? h.right : h.left;
        RongUtils.loadImage(pv, user == null ? null : user.getPortraitUri());
        boolean showName = !own && !center && data.getConversationType() == Conversation.ConversationType.GROUP;
        h.name.setVisibility(showName ? View.VISIBLE : View.GONE);
        h.name.setText(user != null && user.getName() != null ? user.getName() : data.getSenderUserId());
        h.column.setGravity(center ? Gravity.CENTER_HORIZONTAL : own ? Gravity.END : Gravity.START);

        Message.SentStatus s = data.getSentStatus();
        h.progress.setVisibility(own && (tag == null || tag.showProgress()) && s == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        h.warning.setVisibility(own && (tag == null || tag.showWarning()) && s == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);

        if (h.content.getTag() != provider || h.content.getChildCount() == 0) {
            h.content.removeAllViews();
            h.content.addView(provider.newView(c, h.content));
            h.content.setTag(provider);
        }
        View child = h.content.getChildAt(0);
        child.setOnClickListener(x -> provider.onItemClick(x, position, content, data));
        child.setOnLongClickListener(x -> {
            provider.onItemLongClick(x, position, content, data);
            return true;
        });
        provider.bindView(child, position, data);
    }
}
