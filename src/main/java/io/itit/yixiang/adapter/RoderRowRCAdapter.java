/*
 * Lists at most three goods lines of an order, each showing a name, a quantity and a price. The
 * constructor parses the order's total goods count. When that count is above three, the third row
 * also shows tv_more.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.RcOrderGodEntity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.List;

public class RoderRowRCAdapter extends CommonRecyclerAdapter<RcOrderGodEntity,RoderRowRCAdapter.viewHolder>{
    private final Context mContext;
    private int num;

    public RoderRowRCAdapter(Context context, List list,String goodsNum) {
        super(context, list);
        mContext = context;
        // Null or empty goodsNum gives 0. Any other text must be an integer, or Integer.parseInt
        // throws NumberFormatException.
        if (TextUtils.isEmpty(goodsNum)){
            num =0;
        }else {
            num = Integer.parseInt(goodsNum);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_row_order_rc;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, RcOrderGodEntity bean) {
        holder.tv_goodsname.setText(bean.name);
        holder.tv_num.setText("x"+bean.num);
        holder.tv_price.setText("¥"+ CommonUtil.getDecimalForTHree(bean.amount));

        // Example: with goodsNum "5", rows 0 to 2 are shown and row 2 shows tv_more. With goodsNum
        // "3", no row shows it.
        if (num>3&&position==2){
            holder.tv_more.setVisibility(View.VISIBLE);
        }else {
            holder.tv_more.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // This local num is the row count and hides the field of the same name. A null list gives
        // 0, fewer than three entries gives the base count, and three or more gives 3.
        int num = getList()==null?0:(getList().size()<3?super.getItemCount():3);
        return num;
    }

    class viewHolder extends RecyclerView.ViewHolder{
        TextView tv_goodsname;
        TextView tv_num;
        TextView tv_price;
        TextView tv_more;

        public viewHolder(View itemView) {
            super(itemView);
            tv_goodsname = (TextView) itemView.findViewById(R.id.tv_goodsname);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }
}
