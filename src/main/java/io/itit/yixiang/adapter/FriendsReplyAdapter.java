/*
 * Binds FriendsEntity rows into an AbsListView through KJAdapter with the item_list_friends
 * layout, showing only a name and an avatar. getCount and getItem read the adapter's own list
 * field, which setList and setmList replace without notifying the view. convert loads the avatar
 * with Picasso and shows a divider on every row except the first.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.FriendsEntity;
import io.itit.yixiang.widget.AdapterHolder;
import io.itit.yixiang.widget.KJAdapter;

import java.util.List;

/**
 * 我的好友、通讯录列表
 */
public class FriendsReplyAdapter extends KJAdapter<FriendsEntity> {
    private Context mContext;
    /**
     * This field, not the data handed to KJAdapter, decides the row count and the items returned.
     */
    private List<FriendsEntity> mList;
    public FriendsReplyAdapter(Context context, AbsListView view, List<FriendsEntity> data) {
        super(view, data, R.layout.item_list_friends);
        mContext = context;
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FriendsEntity getItem(int position) {
        // Returns null for an empty list. For a non-empty list, a bad position throws from
        // List.get.
        return mList.isEmpty() ? null : mList.get(position);
    }

    public void setList(List<FriendsEntity> mList){
        this.mList =mList;
    }

    public List<FriendsEntity> getmList() {
        return mList;
    }

    public void setmList(List<FriendsEntity> mList) {
        this.mList = mList;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public void convert(AdapterHolder holder, FriendsEntity item, boolean isScrolling,int position) {

        holder.setText(R.id.contact_title, item.getName());

        ImageView imageView = (ImageView) holder.getView(R.id.contact_head);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same circle image serves as both the loading placeholder and the error image.
        Picasso.with(mContext).load(item.getImageId()).placeholder(R.mipmap.icon_default_image_circle).error(R.mipmap.icon_default_image_circle).into(imageView);

        // 第一项不显示分隔线
        TextView contact_line = (TextView) holder.getView(R.id.contact_line);
        // Both branches set visibility, so a recycled first row hides its divider and every other
        // row shows it again.
        if(position ==0){
            contact_line.setVisibility(View.GONE);

        }else{
            contact_line.setVisibility(View.VISIBLE);
        }

    }

}
