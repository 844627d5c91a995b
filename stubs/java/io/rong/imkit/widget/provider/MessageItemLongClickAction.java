// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

/** One entry of the menu shown on a long press on a chat message. */
public class MessageItemLongClickAction {
    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public final MessageItemLongClickListener listener;
    private final Filter filter;
    private final String title;
    private final int titleResId;
    private final int priority;

    private MessageItemLongClickAction(Builder b) {
        listener = b.listener;
        filter = b.filter;
        title = b.title;
        titleResId = b.titleResId;
        priority = b.priority;
    }

    public String getTitle(Context context) {
        return title != null || titleResId == 0 ? title : context.getString(titleResId);
    }

    public int getPriority() {
        return priority;
    }

    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public static class Builder {
        private MessageItemLongClickListener listener;
        private Filter filter;
        private String title;
        private int titleResId;
        private int priority;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleResId(int resId) {
            this.titleResId = resId;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener l) {
            this.listener = l;
            return this;
        }

        public Builder showFilter(Filter f) {
            this.filter = f;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(this);
        }
    }
}
