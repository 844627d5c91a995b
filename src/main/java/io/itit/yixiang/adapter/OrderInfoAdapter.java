/*
 * Shows the goods lines (GodEntity) of an order in a RecyclerView through CommonRecyclerAdapter.
 * Each row has a name, a quantity shown after ×, and an amount shown after the app_money string
 * resource. getItemCount caps the rows at three, so only the first three lines are ever bound.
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

public class OrderInfoAdapter extends CommonRecyclerAdapter<GodEntity,OrderInfoAdapter.viewHolder>{
    private final Context mContext;



    public OrderInfoAdapter(Context context, List list) {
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
        // The quantity is concatenated after the × sign, so 2 is shown as ×2.
        holder.tv_infonum.setText("×"+ bean.num);
        // The currency prefix comes from a string resource, and CommonUtil.getDecimalForTHree
        // formats the amount.
        holder.tv_infoprice.setText(mContext.getResources().getString(R.string.app_money)+ CommonUtil.getDecimalForTHree(bean.amount));
    }



    @Override
    public int getItemCount() {
        // Example: 2 items give 2 rows, while 7 items give 3 rows and the other 4 are never bound.
        if(getList().size()<3){
            return super.getItemCount();
        }else{
            return 3;
        }
    }

    /**
     * Caches the three labels of item_order_listinfo once per holder.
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
