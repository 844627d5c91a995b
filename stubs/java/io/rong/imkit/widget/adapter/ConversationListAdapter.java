// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Conversation rows: portrait with unread badge, title, time, and the latest message preview in
 * rc_conversation_content (rc_conversation_content2 is an empty, hidden second preview line).
 */
public class ConversationListAdapter extends BaseAdapter<UIConversation> {
    public ConversationListAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        ImageView portrait;
        TextView unread, title, time, content, content2;
    }

    /**
     * This stub builds the row views in code, whereas IMKit's ConversationListAdapter inflates its
     * rc_item_conversation layout resource for each new row.
     */
    @Override
    protected View newView(Context c, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        int p = RongUtils.dip2px(c, 12), s = RongUtils.dip2px(c, 48), b = RongUtils.dip2px(c, 18);
        LinearLayout root = new LinearLayout(c);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(p, p, p, p);
        FrameLayout head = new FrameLayout(c);
        h.portrait = new ImageView(c);
        h.portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        head.addView(h.portrait, s, s);
        h.unread = RongUtils.withId(new TextView(c), "rc_unread_message");
        h.unread.setTextColor(Color.WHITE);
        h.unread.setTextSize(10);
        h.unread.setGravity(Gravity.CENTER);
        h.unread.setBackground(RongUtils.placeholder(Color.RED));
        head.addView(h.unread, new FrameLayout.LayoutParams(b, b, Gravity.TOP | Gravity.END));
        root.addView(head, s + b / 3, s + b / 3);
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(p, 0, 0, 0);
        LinearLayout top = new LinearLayout(c);
        h.title = RongUtils.withId(new TextView(c), "rc_conversation_title");
        h.title.setTextSize(16);
        h.title.setTextColor(0xFF333333);
        h.title.setSingleLine();
        h.title.setEllipsize(TextUtils.TruncateAt.END);
        h.time = RongUtils.withId(new TextView(c), "rc_conversation_time");
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        top.addView(h.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(h.time);
        LinearLayout bottom = new LinearLayout(c);
        h.content = RongUtils.withId(new TextView(c), "rc_conversation_content");
        h.content2 = RongUtils.withId(new TextView(c), "rc_conversation_content2");
        for (TextView t : new TextView[]{h.content, h.content2}) {
            t.setTextSize(14);
            t.setTextColor(Color.GRAY);
            t.setSingleLine();
            t.setEllipsize(TextUtils.TruncateAt.END);
            bottom.addView(t);
        }
        h.content2.setVisibility(View.GONE);
        column.addView(top, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        column.addView(bottom);
        root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.setTag(h);
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder h = (ViewHolder) v.getTag();
        h.title.setText(data.getUIConversationTitle());
        h.time.setText(data.getUIConversationTime() > 0 ? RongUtils.formatTime(data.getUIConversationTime()) : "");
        RongUtils.loadImage(h.portrait, data.getIconUrl());
        MessageContent m = data.getMessageContent();
        IContainerItemProvider.MessageProvider p = m == null ? null : RongIM.getMessageTemplate(m.getClass());
        CharSequence summary = p == null ? null : p.getContentSummary(v.getContext(), m);
        h.content.setText(summary == null ? "" : summary);
        h.content.setVisibility(View.VISIBLE);
        h.content2.setVisibility(View.GONE);
        int n = data.getUnReadMessageCount();
        UIConversation.UnreadRemindType type = data.getUnReadType();
        h.unread.setVisibility(n == 0 || type == UIConversation.UnreadRemindType.NO_REMIND ? View.GONE : View.VISIBLE);
        boolean dot = type == UIConversation.UnreadRemindType.REMIND_ONLY;
        h.unread.setText(dot ? "" : n > 99 ? "99+" : String.valueOf(n));
        h.unread.setScaleX(dot ? 0.5f : 1f);
        h.unread.setScaleY(dot ? 0.5f : 1f);
    }
}
