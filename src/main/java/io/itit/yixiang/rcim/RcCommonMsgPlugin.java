/*
 * Adds a common-phrases button to the Rong chat input panel. A click opens CommonMsgActivity with
 * request code 122. When it returns result code 123, the chosen text under DATA is sent to the
 * current chat as a plain TextMessage with the GROUP conversation type. The extension saved at
 * click time provides the target id for that later send.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.CommonMsgActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class RcCommonMsgPlugin implements IPluginModule {
    /**
     * Set in onClick and read in onActivityResult, so it must still hold the extension that
     * started the picker.
     */
    RongExtension mExtension;
    Fragment mFragment;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_common);
    }

    /**
     * 设置 plugin 显示的title
     */
    @Override
    public String obtainTitle(Context context) {
        return "常用语";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        mExtension = extension;
        mFragment = currentFragment;
        Intent intent = new Intent();
        intent.setClass(currentFragment.getContext(), CommonMsgActivity.class);
        extension.startActivityForPluginResult(intent, 122, this);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code 122 together with result code 123 leads to a send.
        if (requestCode == 122 && resultCode == 123) {


            String textmsg = data.getStringExtra("DATA");
            String userid = mExtension.getTargetId();
            TextMessage textMessage = TextMessage.obtain(textmsg);
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, userid, textMessage,"您有新消息","点击查看详情",new RongIMClient.SendMessageCallback(){

                @Override
                public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onSuccess(Integer integer) {


                }
            });

        }
    }
}
