package io.itit.yixiang.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import io.itit.yixiang.R;
import io.itit.yixiang.views.GlideCircleTransform;

import java.io.File;

/**
 * Glide loading for the app's image views and for the image picker's thumbnails.
 */
public class GlideImageLoader implements ImageLoader {

    public static GlideImageLoader newInstance() {
        return new GlideImageLoader();
    }

    public GlideImageLoader() {
    }

    /** Activities already finishing get nothing (Glide refuses them). */
    private static boolean usable(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    public void setImageurl(Context context, String url, ImageView imageView) {
        if (!usable(context)) return;
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void setCircleImageurl(Context context, String url, ImageView imageView) {
        if (!usable(context)) return;
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.icon_default_image_circle).error(R.mipmap.icon_default_image_circle).into(imageView);
    }

    /** path may be a URL, a Uri, a File or a resource id. */
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (!usable(context)) return;
        Glide.with(context).load(path).into(imageView);
    }

    /** Image picker thumbnails: a file path or a content:// URI. */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (!usable(activity)) return;
        Object model = path != null && path.startsWith("/") ? new File(path) : path;
        Glide.with(activity).load(model).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
