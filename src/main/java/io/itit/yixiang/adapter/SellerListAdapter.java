/*
 * Binds seller entries to rows showing a name, a circular image, deal, like and complaint counts,
 * and up to three tag labels. The first tag is always read. The second and third tags are read
 * only when the list holds at least three. Tapping the row opens SellerInfoActivity, and tapping
 * tv_xundan starts a chat with the seller; both taps require CommonUtil.isLogin to be true.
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
import io.itit.yixiang.entity.SellerListEntity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.ImUtils;

import java.util.List;

public class SellerListAdapter extends CommonRecyclerAdapter<SellerListEntity, SellerListAdapter.viewHolder> {
    private final Context mContext;

    public SellerListAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_seller_list;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, SellerListEntity bean) {
        holder.tv_name.setText(bean.getName());
        // Hands the image URL and the ImageView to the helper inherited from the base adapter.
        setCircleImageurl(bean.getImgurl(),holder.image);
        holder.tv_chengjiao.setText("成交："+bean.getOrderNum());
        holder.tv_dianzan.setText("点赞："+bean.getGodnum());
        holder.tv_tucao.setText("吐槽："+bean.getBadnum());
        // getTags must return a non-null list with at least one element. get(0) is read
        // unconditionally, so an empty list throws IndexOutOfBoundsException.
        if (TextUtils.isEmpty(bean.getTags().get(0))){
            holder.tv_baitiao.setVisibility(View.GONE);
        }else {
            holder.tv_baitiao.setVisibility(View.VISIBLE);
            holder.tv_baitiao.setText(bean.getTags().get(0));
        }
        // The second and third tags are read only when there are at least three. With fewer tags,
        // tv_xinyongka and tv_baoyou are hidden.
        if (bean.getTags().size()>=3){
            // Example: tags ["a","","c"] show "a" in tv_baitiao, hide tv_xinyongka and show "c" in
            // tv_baoyou. Tags ["a","b"] show only "a", because the size is below three.
            if (TextUtils.isEmpty(bean.getTags().get(1))){
                holder.tv_xinyongka.setVisibility(View.GONE);
            }else {
                holder.tv_xinyongka.setVisibility(View.VISIBLE);
                holder.tv_xinyongka.setText(bean.getTags().get(1));
            }
            if (TextUtils.isEmpty(bean.getTags().get(2))){
                holder.tv_baoyou.setVisibility(View.GONE);
            }else {
                holder.tv_baoyou.setVisibility(View.VISIBLE);
                holder.tv_baoyou.setText(bean.getTags().get(2));
            }
        }else {
            holder.tv_xinyongka.setVisibility(View.GONE);
            holder.tv_baoyou.setVisibility(View.GONE);
        }
        // Both click listeners are replaced on every bind, so a recycled row acts on the bean it
        // currently shows. When the user is not logged in, a tap does nothing here.
        holder.itemView.setOnClickListener(v -> {
            if (CommonUtil.isLogin(mContext)) {
                Intent intent = new Intent();
                intent.setClass(mContext,SellerInfoActivity.class);
                intent.putExtra("intent_id",bean.getKeyid());
                mContext.startActivity(intent);
            }
        });

        holder.tv_xundan.setOnClickListener(v -> {
            if (CommonUtil.isLogin(mContext)) {
                // The key id must be decimal integer text, or Integer.parseInt throws
                // NumberFormatException. The resulting int is the chat target passed to
                // ImUtils.startChat.
                ImUtils.startChat(mContext,Integer.parseInt(bean.getKeyid()));
            }
        });
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_xundan;
        TextView tv_chengjiao;
        TextView tv_dianzan;
        TextView tv_tucao;
        TextView tv_baitiao;
        TextView tv_xinyongka;
        TextView tv_baoyou;

        public viewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_xundan = (TextView) itemView.findViewById(R.id.tv_xundan);
            tv_chengjiao = (TextView) itemView.findViewById(R.id.tv_chengjiao);
            tv_dianzan = (TextView) itemView.findViewById(R.id.tv_dianzan);
            tv_tucao = (TextView) itemView.findViewById(R.id.tv_tucao);
            tv_baitiao = (TextView) itemView.findViewById(R.id.tv_baitiao);
            tv_xinyongka = (TextView) itemView.findViewById(R.id.tv_xinyongka);
            tv_baoyou = (TextView) itemView.findViewById(R.id.tv_baoyou);
        }
    }
}
