/*
 * Shows car types as image tiles with a name and serves as the inner grid of
 * CarTypeWithImageAdapter. bindHolder loads the item's imgurl through the base class's Glide
 * helper, which shows the default image while loading and on error, and then sets the name. A tap
 * opens SellerListActivity with the item's keyid as the "intent_id" extra, but only when
 * CommonUtil.isLogin reports a logged-in user.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.CarTypeDataEntity;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.List;

public class CarTypeGridViewAdapter extends CommonRecyclerAdapter<CarTypeDataEntity, CarTypeGridViewAdapter.viewHolder> {
    private final Context mContext;
    private List<CarTypeDataEntity> mList;

    public CarTypeGridViewAdapter(Context context, List<CarTypeDataEntity> list) {
        super(context, list);
        mList = list;
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_cartype_image;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, CarTypeDataEntity bean) {
        setImageurl(bean.imgurl, holder.image);
        holder.tv_name.setText(bean.name);
        // The listener is set again on every bind and replaces the one from the row's previous
        // item, so a recycled row opens the seller list of the item it now shows.
        holder.itemView.setOnClickListener(view -> {
            if (CommonUtil.isLogin(mContext)) {
                Intent intent = new Intent();
                intent.setClass(mContext, SellerListActivity.class);
                intent.putExtra("intent_id", bean.keyid);
                mContext.startActivity(intent);
            }
        });
    }

    class viewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;

        public viewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
