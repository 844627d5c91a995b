/*
 * Binds LocalSellerEntity rows into a RecyclerView through CommonRecyclerAdapter. Each row shows
 * an image, a name, an order count, a buyer count and up to three tag labels. The image URL and
 * view are passed to setImageurl, which the base class provides. Each tag slot is shown only when
 * the tag list reaches that index and the tag there is non-empty; otherwise the slot is hidden,
 * which also clears labels left over on recycled rows. Tapping a row opens SellerInfoActivity with
 * the seller's keyid.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.LocalSellerEntity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;

import java.util.List;

/**
 * 本地商家
 */

public class LocalSellerAdapter extends CommonRecyclerAdapter<LocalSellerEntity,LocalSellerAdapter.viewHolder>{
    private final Context mContext;


    public LocalSellerAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_local_seller;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder,int position, LocalSellerEntity bean) {
        setImageurl(bean.getImgurl(),holder.image_local);

        holder.tv_name.setText(bean.getName());
        holder.tv_makenum.setText("成交量："+bean.getOrderNum());
        holder.tv_usernum.setText("交易用户："+bean.getBuyerNum());


        // Reads tags at index 0, 1 and 2 when present; a missing tag list hides all three labels.
        if(bean.getTags()!=null){
            // Example: the tags ["A", ""] show A in the first slot and hide the second slot (its
            // entry is empty) and the third slot (there is no index 2).
            if(bean.getTags().size()>0 && !TextUtils.isEmpty(bean.getTags().get(0))){
                holder.tv_support1.setText(bean.getTags().get(0));
                holder.tv_support1.setVisibility(View.VISIBLE);
            }else{
                // Each slot is hidden explicitly because a recycled holder may still show a tag
                // from another seller.
                holder.tv_support1.setVisibility(View.GONE);
            }

            if(bean.getTags().size()>1 && !TextUtils.isEmpty(bean.getTags().get(1))){
                holder.tv_support2.setText(bean.getTags().get(1));
                holder.tv_support2.setVisibility(View.VISIBLE);
            }else{
                holder.tv_support2.setVisibility(View.GONE);
            }

            if(bean.getTags().size()>2 && !TextUtils.isEmpty(bean.getTags().get(2))){
                holder.tv_support3.setText(bean.getTags().get(2));
                holder.tv_support3.setVisibility(View.VISIBLE);
            }else{
                holder.tv_support3.setVisibility(View.GONE);
            }
        }else{
            holder.tv_support1.setVisibility(View.GONE);
            holder.tv_support2.setVisibility(View.GONE);
            holder.tv_support3.setVisibility(View.GONE);
        }



        // The lambda captures bean, so each row opens the seller it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SellerInfoActivity.class);
            // keyid goes in the intent_id extra with whatever type getKeyid returns. It is not
            // converted to a String.
            intent.putExtra("intent_id",bean.getKeyid());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // This only delegates to the base class, so every list entry gets a row, with no cap.
        return super.getItemCount();
    }
    /**
     * Caches the image view and the six labels of item_local_seller once per holder.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        ImageView image_local;
        TextView tv_name;
        TextView tv_makenum;
        TextView tv_usernum;
        TextView tv_support1;
        TextView tv_support2;
        TextView tv_support3;
        public viewHolder(View itemView) {
            super(itemView);
            image_local = (ImageView) itemView.findViewById(R.id.image_local);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_makenum = (TextView) itemView.findViewById(R.id.tv_makenum);
            tv_usernum = (TextView) itemView.findViewById(R.id.tv_usernum);
            tv_support1 = (TextView) itemView.findViewById(R.id.tv_support1);
            tv_support2 = (TextView) itemView.findViewById(R.id.tv_support2);
            tv_support3 = (TextView) itemView.findViewById(R.id.tv_support3);
        }
    }

}
