/*
 * Extends Rong's conversation list adapter and rewrites each row's preview line after the library
 * has bound the row. For order, address, image and voice contents, it hides the standard content
 * view and shows a second view with a red bracketed label. System order messages get a plain label
 * in the secondary colour, and every other content keeps the library's preview. Group rows are set
 * to remind-only unread display, and an optional swipeOnScroll listener receives the position of
 * each bound row.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.rcim.RcAddrMessage;
import io.itit.yixiang.rcim.RcOrderMessage;
import io.itit.yixiang.rcim.RcSysOrderMessage;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

public class RongConversationListAdapter extends ConversationListAdapter {

    private Context context;
    private swipeOnScroll mScroll;



    public RongConversationListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    public UIConversation getItem(int position) {
        UIConversation data = super.getItem(position);
        return data;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The base class binds first and fills the standard views. The code below then overrides
        // their visibility, text and colour.
        super.bindView(v, position, data);
        TextView tContent = (TextView) v.findViewById(R.id.rc_conversation_content);
        TextView tContent2 = (TextView) v.findViewById(R.id.rc_conversation_content2);
        if(data.getConversationType().equals(Conversation.ConversationType.GROUP)){
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        // The instanceof checks run in order, and the first matching type wins. Every branch sets
        // the visibility of both views, because rows are recycled: a row that showed a label must
        // show tContent again when it is reused for a plain message.
        if(data.getMessageContent() instanceof RcOrderMessage){
            RcOrderMessage orderMessage = (RcOrderMessage) data.getMessageContent();
            String message = orderMessage.getRcOrderMessageBean().getOrderStatusString();
            tContent.setVisibility(View.GONE);
            tContent2.setVisibility(View.VISIBLE);
            // A status containing 取消 becomes 已取消, so the label reads [您有已取消订单]. Other statuses
            // appear unchanged inside the same brackets. getOrderStatusString must not return
            // null, because contains is called on it.
            if (message.contains("取消")){
                message = "已取消";
            }
            tContent2.setText("[您有"+message+"订单"+"]");
            tContent2.setTextColor(context.getResources().getColor(R.color.red));
        } else if (data.getMessageContent() instanceof RcAddrMessage) {
            tContent.setVisibility(View.GONE);
            tContent2.setVisibility(View.VISIBLE);
            tContent2.setText("[地址]");
            tContent2.setTextColor(context.getResources().getColor(R.color.red));
        }else if (data.getMessageContent() instanceof ImageMessage){
            tContent.setVisibility(View.GONE);
            tContent2.setVisibility(View.VISIBLE);
            tContent2.setText("[图片]");
            tContent2.setTextColor(context.getResources().getColor(R.color.red));
        }
        else if (data.getMessageContent() instanceof VoiceMessage){
            tContent.setVisibility(View.GONE);
            tContent2.setVisibility(View.VISIBLE);
            tContent2.setText("[语音]");
            tContent2.setTextColor(context.getResources().getColor(R.color.red));
        }else if (data.getMessageContent() instanceof RcSysOrderMessage){
            tContent.setVisibility(View.GONE);
            tContent2.setVisibility(View.VISIBLE);
            tContent2.setText("系统消息");
            tContent2.setTextColor(context.getResources().getColor(R.color.rc_text_color_secondary));
        }
        else {
            tContent2.setVisibility(View.GONE);
            tContent.setVisibility(View.VISIBLE);
            // Only the colour is reset here. The text is whatever super.bindView set.
            tContent.setTextColor(context.getResources().getColor(R.color.rc_text_color_secondary));
        }

        // Fires on every bind, not on scroll events, with the position that was just bound.
        if (mScroll!=null){
            mScroll.onScroll(position);
        }

    }

    public swipeOnScroll getmScroll() {
        return mScroll;
    }

    public void setmScroll(swipeOnScroll mScroll) {
        this.mScroll = mScroll;
    }

    /**
     * Installed through setmScroll. A null listener means no callback is made.
     */
    public interface swipeOnScroll{
        void onScroll(int position);
    }


}
