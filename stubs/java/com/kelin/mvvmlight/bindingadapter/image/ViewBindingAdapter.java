// Stand-in for MVVMLight (com.kelin.mvvmlight, not served by any registry): image binding adapter, loading through Glide 3 instead of Fresco.
package com.kelin.mvvmlight.bindingadapter.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kelin.mvvmlight.command.ReplyCommand;

public final class ViewBindingAdapter {
    private static final String RES_PREFIX = "res://";

    private ViewBindingAdapter() {
    }

    /**
     * Shows the placeholder (0 clears the image), then the uri: "res://pkg/<id>" is set directly
     * (unknown ids are ignored), anything else is loaded by Glide. width/height above 0 resize.
     */
    public static void loadImage(ImageView imageView, String uri, int placeholderImageRes, int width, int height,
                                 final ReplyCommand<Bitmap> onSuccessCommand, final ReplyCommand<Exception> onFailureCommand) {
        if (placeholderImageRes != 0) {
            imageView.setImageResource(placeholderImageRes);
        } else {
            imageView.setImageDrawable(null);
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith(RES_PREFIX)) {
            try {
                int id = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
                imageView.getResources().getResourceName(id);
                imageView.setImageResource(id);
                if (onSuccessCommand != null) {
                    // For a resource uri this stub reports success with a null bitmap, whereas the
                    // Fresco-based library passes the decoded bitmap to the success command.
                    onSuccessCommand.execute(null);
                }
            } catch (NumberFormatException | Resources.NotFoundException e) {
                if (onFailureCommand != null) {
                    onFailureCommand.execute(e);
                }
            }
            return;
        }
        try {
            BitmapRequestBuilder<String, Bitmap> request = Glide.with(imageView.getContext()).load(uri).asBitmap();
            if (placeholderImageRes != 0) {
                request = request.placeholder(placeholderImageRes);
            }
            if (width > 0 && height > 0) {
                request = request.override(width, height);
            }
            request.listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    if (onFailureCommand != null) {
                        onFailureCommand.execute(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (onSuccessCommand != null) {
                        onSuccessCommand.execute(resource);
                    }
                    return false;
                }
            }).into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide refuses a destroyed activity; the view is gone anyway.
        }
    }
}
