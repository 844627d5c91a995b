/*
 * Adds an expression entry with the title "表情" to the chat extension panel. Tapping it opens
 * nothing; it posts an "EmojiClicked" event with an empty payload on RxBus, so any reaction is up
 * to subscribers of that tag.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;

import io.itit.yixiang.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RcEmojiPlugin implements IPluginModule {


    public RcEmojiPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_expression);
    }

    @Override
    public String obtainTitle(Context context) {
        return "表情";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        RxBus.get().post("EmojiClicked", "");
    }

    /**
     * Left empty because the click starts no activity that could return a result.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

}
