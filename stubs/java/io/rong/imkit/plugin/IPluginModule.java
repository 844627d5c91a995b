// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

/** One entry of the chat input's plug-in board. */
public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /** Result of an activity started with RongExtension.startActivityForPluginResult (original request code). */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
