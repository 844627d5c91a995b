/*
 * Binds every goods line (GodEntity) of an order into item_order_listinfo rows, each showing a
 * name, × with the quantity, and the amount after the app_money string resource. There is no
 * getItemCount override, so the row count is the full list size from CommonRecyclerAdapter.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.GodEntity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.List;

/**
 * 订单详情列表
 */

public class OrderInfoDetailsAdapter extends CommonRecyclerAdapter<GodEntity,OrderInfoDetailsAdapter.viewHolder>{
    private final Context mContext;



    public OrderInfoDetailsAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_order_listinfo;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, GodEntity bean) {
        holder.tv_infoname.setText(bean.name);
        holder.tv_infonum.setText("×"+ bean.num);
        // The amount is formatted by CommonUtil.getDecimalForTHree, and the app_money resource
        // string goes in front of it.
        holder.tv_infoprice.setText(mContext.getResources().getString(R.string.app_money)+ CommonUtil.getDecimalForTHree(bean.amount));
    }



    /**
     * Holds the name, quantity and price labels found once when the holder is created.
     */
    class viewHolder extends RecyclerView.ViewHolder {
         TextView tv_infoname;
         TextView tv_infonum;
         TextView tv_infoprice;
        public viewHolder(View itemView) {
            super(itemView);
            tv_infoname =  itemView.findViewById(R.id.tv_infoname);
            tv_infonum =  itemView.findViewById(R.id.tv_infonum);
            tv_infoprice =  itemView.findViewById(R.id.tv_infoprice);
        }
    }

}
