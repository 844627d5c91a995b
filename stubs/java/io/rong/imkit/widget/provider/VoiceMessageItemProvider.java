// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/** Shows the clip length; a tap plays the clip (again: stops it). */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
    private static MediaPlayer player;

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView t = new TextView(context);
        int p = RongUtils.dip2px(context, 10);
        t.setPadding(p, p, p, p);
        t.setTextSize(16);
        return t;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ((TextView) v).setText("\u25B6 " + content.getDuration() + "\"");
        v.setBackground(TextMessageItemProvider.bubble(v.getContext(), message.getMessageDirection() == Message.MessageDirection.SEND));
        v.setMinimumWidth(RongUtils.dip2px(v.getContext(), 60 + Math.min(content.getDuration(), 60) * 2));
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        // In this stub, any tap while a clip plays only stops that clip, even a tap on a different
        // message; IMKit's voice provider instead stops the old clip and plays the one tapped.
        if (player != null) {
            player.release();
            player = null;
            return;
        }
        if (content.getUri() == null) return;
        try {
            player = MediaPlayer.create(view.getContext(), content.getUri());
            if (player != null) {
                player.setOnCompletionListener(mp -> {
                    mp.release();
                    if (player == mp) player = null;
                });
                player.start();
            }
        } catch (RuntimeException ignored) {
        }
    }
}
