// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView t = new TextView(context);
        int p = RongUtils.dip2px(context, 10);
        t.setPadding(p, p, p, p);
        t.setTextSize(16);
        t.setTextColor(0xFF333333);
        t.setMaxWidth(RongUtils.dip2px(context, 240));
        return t;
    }

    /**
     * The text is set as it stands, without the emoji and link handling that IMKit's text provider
     * applies.
     */
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        ((TextView) v).setText(content.getContent());
        v.setBackground(bubble(v.getContext(), message.getMessageDirection() == Message.MessageDirection.SEND));
    }

    /** Rounded bubble: light green for own messages, white for others. */
    static GradientDrawable bubble(Context c, boolean own) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(RongUtils.dip2px(c, 6));
        d.setColor(own ? 0xFFC8E6A0 : 0xFFFFFFFF);
        return d;
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return data == null || data.getContent() == null ? null : new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
