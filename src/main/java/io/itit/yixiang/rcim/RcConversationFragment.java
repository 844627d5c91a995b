/*
 * Adjusts the Rong conversation screen. It hides the emoticon toggle, shows a call button that
 * looks up the seller's staff phones, and hides the whole input panel for the sysuser chat. While
 * its view exists, it is registered with RxBus, so an EmojiClicked event clicks the hidden toggle.
 * It also adds a long-press action that forwards an image message through ContactReplyActivity.
 * Both registrations are undone in onDestroyView, and message rows use MessageAdapter.
 */
package io.itit.yixiang.rcim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.resp.CallListResp;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.dialog.CallListPhoneDialog;
import io.itit.yixiang.ui.main.Contact.ContactReplyActivity;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class RcConversationFragment extends ConversationFragment implements View.OnClickListener {
    private static final String TAG = "rccv";
    private ImageView rc_emoticon_toggle;
    /**
     * Set by RcConversationActivity before the fragment is added; it must not be null, because
     * onCreateView calls equals on it.
     */
    public String targetId = "";
    /**
     * Held so that onDestroyView removes the same action instance that onCreateView added.
     */
    private MessageItemLongClickAction messageItemLongClickAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The super view has to be built first, since the extension, emoticon toggle and call
        // button are looked up inside it by Rong's ids.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        RongExtension re = (RongExtension) v.findViewById(R.id.rc_extension);
        re.setBackgroundColor(getResources().getColor(R.color.white));
        rc_emoticon_toggle = (ImageView) v.findViewById(R.id.rc_emoticon_toggle);
        // The toggle is hidden but kept in place, because emojiClicked still fires it from code.
        rc_emoticon_toggle.setVisibility(View.GONE);
        AppCompatImageView rc_btn_call = (AppCompatImageView) v.findViewById(R.id.rc_btn_call);
        rc_btn_call.setOnClickListener(this);
        rc_btn_call.setVisibility(View.VISIBLE);
        rc_btn_call.setImageResource(R.drawable.message_telephone);
        // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
        // while its view exists.
        RxBus.get().register(this);

        if(targetId.equals("sysuser")){
            re.setVisibility(View.GONE);
        }else{
            re.setVisibility(View.VISIBLE);
        }

        // The action is shown only on image messages whose send neither failed nor was cancelled.
        // Choosing it opens ContactReplyActivity with the message content under MESSAGE_DATA.
        messageItemLongClickAction = new MessageItemLongClickAction.Builder()
                .title("转发图片")
                .priority(0)
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        MessageContent messageContent = message.getContent();
                        if(messageContent instanceof ImageMessage){
                            Intent intent = new Intent();
                            intent.putExtra("MESSAGE_DATA",messageContent);
                            intent.setClass(getActivity(), ContactReplyActivity.class);
                            startActivity(intent);
                        }
                        // Returns true whatever the message content type.
                        return true;
                    }
                })
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        MessageContent messageContent = message.getContent();
                        if (messageContent instanceof ImageMessage && message.getSentStatus() != Message.SentStatus.FAILED && message.getSentStatus() != Message.SentStatus.CANCELED){
                            return true;
                        }
                        return false;
                    }
                }).build();
        // Added on each view creation and removed in onDestroyView, giving one registration per
        // live view.
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(messageItemLongClickAction);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(messageItemLongClickAction);
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        super.onEmoticonToggleClick(v, extensionBoard);

    }

    @Override
    public void onClick(View v) {
        // Only a seller's chat has staff phones to look up.
        if (v.getId() == R.id.rc_btn_call && RcConversationActivity.mYxTargetId != -1) {
            // The reply is observed on an io thread, so onNext posts the dialog to the UI thread.
            // It is skipped when the fragment has no activity or the activity is finishing.
            RetrofitProvider.getApiInstance().queryUserPhone(RcConversationActivity.mYxTargetId)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<CallListResp>() {
                        @Override
                        public void onNext(CallListResp staff) {
                            final Activity activity = RcConversationFragment.this.getActivity();
                            if (staff != null && staff.data != null && activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        CallListPhoneDialog callPhoneDialog = new CallListPhoneDialog(activity);
                                        callPhoneDialog.setPhone(staff.data);
                                        callPhoneDialog.show();
                                    }

                                });

                            }


                        }
                    });
        }

    }

    /**
     * Triggered through RxBus with the EmojiClicked tag; the string payload is ignored, and the
     * method only clicks the hidden toggle.
     */
    @Subscribe(tags = {@Tag("EmojiClicked")})
    public void emojiClicked(String str) {
        if (rc_emoticon_toggle != null)
            rc_emoticon_toggle.performClick();
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageAdapter(context);
    }
}
