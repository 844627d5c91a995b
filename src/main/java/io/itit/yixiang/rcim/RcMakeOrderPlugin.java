/*
 * Adds an orders entry titled "订单" to the chat extension panel. Tapping it performs no action, and
 * any activity result delivered to it is only written to the debug log.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import io.itit.yixiang.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RcMakeOrderPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.messge_orders);
    }

    @Override
    public String obtainTitle(Context context) {
        return "订单";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Logs the request code, result code and intent under the tag "rc". Because of string
        // concatenation, a null intent prints as "null".
        Log.d("rc", i + " ==onActivityResult= " + i1 + "===  " + intent);
    }
}
