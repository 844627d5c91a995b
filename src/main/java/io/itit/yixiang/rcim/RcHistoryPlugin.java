/*
 * Adds a "历史消息" entry to the chat extension panel. Tapping it opens SuperWebviewActivity on a page
 * bundled in the app's assets, which shows the chat history with the current conversation's
 * target.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RcHistoryPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_history);
    }

    @Override
    public String obtainTitle(Context context) {
        return "历史消息";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        Intent intent = new Intent();
        // The fragment's activity serves as both the intent's context and the launcher, so the
        // fragment must be attached when the entry is tapped.
        intent.setClass(fragment.getActivity(), SuperWebviewActivity.class);
        String token = MyApplication.getInstance().getToken();
        // The app token and the conversation target id are passed as query parameters, and
        // tradeName selects the historyChat view of the page.
        String startUrl = "file:///android_asset/widget/index.html?tradeName=historyChat&token=" + token + "&toUserId=" + extension.getTargetId();
        intent.putExtra("startUrl", startUrl);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
