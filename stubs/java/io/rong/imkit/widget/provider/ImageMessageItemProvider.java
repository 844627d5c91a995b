// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.message.ImageMessage;

/** Shows the picture; a tap opens the picture viewer (action io.rong.imkit.intent.action.picturepagerview, extra "message"). */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    public static final String ACTION_PICTURE_PAGER = "io.rong.imkit.intent.action.picturepagerview";

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView iv = new ImageView(context);
        // Every image row is a fixed 120 dp square cropped to fit, whereas IMKit's own image
        // provider sizes the view from the thumbnail's dimensions.
        int s = RongUtils.dip2px(context, 120);
        iv.setLayoutParams(new ViewGroup.LayoutParams(s, s));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        RongUtils.loadImage((ImageView) v, content.getThumUri() != null ? content.getThumUri()
                : content.getLocalUri() != null ? content.getLocalUri() : content.getRemoteUri());
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Context c = view.getContext();
        Intent i = new Intent(ACTION_PICTURE_PAGER).setPackage(c.getPackageName()).putExtra("message", message.getMessage());
        try {
            c.startActivity(i);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
