/*
 * Keeps the SDK image plugin's behaviour unchanged and only swaps the icon shown in the extension
 * panel for the app's photo drawable.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import io.itit.yixiang.R;
import io.rong.imkit.plugin.ImagePlugin;

public class RcImagePlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_photo_icon);
    }

}
