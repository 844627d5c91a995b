/*
 * Adds a shipping-address button to the Rong chat input panel. A click opens AddressActivity with
 * ISRONG set to 1 and request code 122. When that activity returns result code 123 with an
 * AddressEntity under DATA, the receiver's name, phone and address are packed into an
 * RcAddrMessage and sent to the current chat. The extension saved at click time supplies the
 * target id when the result arrives.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.ui.main.me.AddressActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RcAddrPlugin implements IPluginModule {
    /**
     * Kept from onClick because onActivityResult runs later and needs the conversation's target
     * id.
     */
    RongExtension mExtension;
    Fragment mFragment;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.messge_place);
    }
    /**
     * 设置 plugin 显示的title
     */
    @Override
    public String obtainTitle(Context context) {
        return "收货地址";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        mExtension = extension;
        mFragment = currentFragment;
        Intent intent = new Intent();
        intent.setClass(currentFragment.getContext(), AddressActivity.class);
        intent.putExtra("ISRONG", 1);
        extension.startActivityForPluginResult(intent, 122, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code, such as a pick that is backed out of, sends nothing.
        if (requestCode == 122 && resultCode == 123) {

            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("DATA");
            String userid = mExtension.getTargetId();
            RcAddrMessage rcAddrMessage = RcAddrMessage.obtain(addressEntity.getReceiverName(), addressEntity.getReceiverTel(), addressEntity.getReceiverAddress());
            // The message is sent as a GROUP conversation to the extension's target id, whatever
            // type the open chat has.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, userid, rcAddrMessage,"您有新消息","点击查看详情",new RongIMClient.SendMessageCallback(){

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
