/*
 * Shows Rong conversations as search-result rows, each with a title, a portrait and a time.
 * getView inflates rc_item_search_conversation only when no recycled row is given, and keeps its
 * child views in a ViewHolder stored as the row's tag. The title and portrait come from
 * RongUserInfoManager's cached group or user info for the conversation's target id. The time comes
 * from the conversation's received time.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.utils.GlideImageLoader;
import io.itit.yixiang.utils.ImUtils;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RcConversationSearchAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Kept by reference, not copied, so the caller's changes show up after notifyDataSetChanged.
     * It may be null, which getCount treats as an empty list.
     */
    private List<Conversation> mRongList;


    public RcConversationSearchAdapter(Context context, List<Conversation> list) {

        mContext = context;
        mRongList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not called for any position.
        return mRongList == null ? 0 : mRongList.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount().
        return mRongList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row, so the layout is inflated and its views are looked
        // up once. Otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rc_item_search_conversation, null);
            holder.rc_item1 = (FrameLayout) convertView.findViewById(R.id.rc_item1);
            holder.iv_userhead = (RoundedImageView) convertView.findViewById(R.id.iv_userhead);
            holder.rc_unread_view_left = (FrameLayout) convertView.findViewById(R.id.rc_unread_view_left);
            holder.rc_unread_message_icon = (ImageView) convertView.findViewById(R.id.rc_unread_message_icon);
            holder.rc_unread_message = (TextView) convertView.findViewById(R.id.rc_unread_message);
            holder.rc_conversation_title = (TextView) convertView.findViewById(R.id.rc_conversation_title);
            holder.rc_conversation_time = (TextView) convertView.findViewById(R.id.rc_conversation_time);
            holder.rc_conversation_content = (TextView) convertView.findViewById(R.id.rc_conversation_content);
            holder.rc_conversation_msg_block = (ImageView) convertView.findViewById(R.id.rc_conversation_msg_block);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // title stays empty and headPath stays null for any type other than GROUP or PRIVATE, and
        // also when the cache holds no info for the target id.
        Conversation mData = mRongList.get(position);
        String title = "";
        Uri headPath = null;
        // Types are compared by their numeric values. The info is fetched three times: once for
        // the null check and once each for the name and the portrait.
        if (Conversation.ConversationType.GROUP.getValue() == mData.getConversationType().getValue()) {
            if (RongUserInfoManager.getInstance().getGroupInfo(mData.getTargetId()) != null) {
                title = RongUserInfoManager.getInstance().getGroupInfo(mData.getTargetId()).getName();
                headPath = RongUserInfoManager.getInstance().getGroupInfo(mData.getTargetId()).getPortraitUri();
            }
        } else if (Conversation.ConversationType.PRIVATE.getValue() == mData.getConversationType().getValue()) {
            if (RongUserInfoManager.getInstance().getUserInfo(mData.getTargetId()) != null) {
                title = RongUserInfoManager.getInstance().getUserInfo(mData.getTargetId()).getName();
                headPath = RongUserInfoManager.getInstance().getUserInfo(mData.getTargetId()).getPortraitUri();
            }
        }
        // An empty title clears the title TextView's text.
        if (!StringUtils.isEmpty(title)) {
            holder.rc_conversation_title.setText(title);
        } else {
            holder.rc_conversation_title.setText("");
        }
        // Runs on every bind, including when headPath is null, so the portrait is requested again
        // for each reused row.
        new GlideImageLoader().displayImage(mContext, headPath, holder.iv_userhead);
        holder.rc_conversation_time.setText(ImUtils.getNewChatTime(mData.getReceivedTime()));

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only at inflation. getView writes only
     * iv_userhead, the title and the time.
     */
    private class ViewHolder {
        FrameLayout rc_item1;
        RoundedImageView iv_userhead;
        FrameLayout rc_unread_view_left;
        ImageView rc_unread_message_icon;
        TextView rc_unread_message;
        TextView rc_conversation_title;
        TextView rc_conversation_time;
        TextView rc_conversation_content;
        ImageView rc_conversation_msg_block;

    }

}
