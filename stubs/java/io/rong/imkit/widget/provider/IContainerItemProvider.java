// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.MessageContent;

/** Draws one kind of item into a view made by newView. */
public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** Draws the content part of a chat row for message type K (named by its @ProviderTag). */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage>, Cloneable {
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** One-line preview of the content (conversation list, notifications); null: none. */
        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** Offers the registered long-click actions whose filter accepts the message. */
        public void onItemLongClick(final View view, int position, K content, final UIMessage message) {
            final List<MessageItemLongClickAction> actions =
                    RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(message);
            if (actions.isEmpty()) return;
            final Context ctx = view.getContext();
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) titles[i] = actions.get(i).getTitle(ctx);
            OptionsPopupDialog.newInstance(ctx, titles).setOptionsPopupDialogListener(
                    which -> actions.get(which).listener.onMessageItemLongClick(ctx, message)).show();
        }

        @SuppressWarnings("unchecked")
        public String getPushContent(Context context, UIMessage message) {
            Spannable s = getContentSummary(context, (K) message.getContent());
            return s == null ? null : s.toString();
        }
    }
}
