/*
 * Shows DealEntity rows in a RecyclerView through CommonRecyclerAdapter, which calls layoutId,
 * createHolder and bindHolder to build each row. Each row shows the seller name, the amount, the
 * category and the last pay time. A tap on the row or on its info label opens SellerInfoActivity
 * for that row's seller staff id.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.DealEntity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.DateUtil;

import java.util.List;

/**
 * 有过交易
 */

public class DealAdapter extends CommonRecyclerAdapter<DealEntity,DealAdapter.viewHolder>{
    /**
     * Kept so startIntent can launch SellerInfoActivity. No FLAG_ACTIVITY_NEW_TASK is added to the
     * intent, so this should be an Activity context.
     */
    private final Context mContext;


    public DealAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_deal_view;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder,int position, DealEntity bean) {
        holder.tv_name.setText(bean.getSellerName());
        // The amount is formatted by CommonUtil.getDecimalForTHree, and a ¥ sign is put in front
        // of it.
        holder.tv_money.setText("¥"+ CommonUtil.getDecimalForTHree(bean.getAmount()));
        holder.tv_jinying.setText("经营范围："+bean.getCategoryName());
        holder.tv_time.setText("最后交易时间："+ DateUtil.parseToYMD(bean.getPayTime(),"yyyy-MM-dd HH:mm:ss"));


        // The whole row and the info label both go to the same seller page. The lambdas capture
        // bean, so each listener keeps the entity that was bound at this position.
        holder.itemView.setOnClickListener(view -> startIntent(bean));
        holder.tv_info.setOnClickListener(view -> startIntent(bean));

    }

    private void startIntent(DealEntity bean) {
        Intent intent = new Intent();
        intent.setClass(mContext,SellerInfoActivity.class);
        // Concatenating with "" makes intent_id a String extra, whatever type getSellerStaffId
        // returns.
        intent.putExtra("intent_id",""+bean.getSellerStaffId());
        mContext.startActivity(intent);
    }

    /**
     * Looks up the five labels once per created holder, so bindHolder can reuse them each time the
     * row is recycled.
     */
    class viewHolder extends RecyclerView.ViewHolder {
         TextView tv_name;
         TextView tv_info;
         TextView tv_jinying;
         TextView tv_money;
         TextView tv_time;
        public viewHolder(View itemView) {
            super(itemView);
            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_info =  itemView.findViewById(R.id.tv_info);
            tv_jinying =  itemView.findViewById(R.id.tv_jinying);
            tv_money =  itemView.findViewById(R.id.tv_money);
            tv_time =  itemView.findViewById(R.id.tv_time);
        }
    }

}
