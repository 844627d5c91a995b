/*
 * Lists call entries by name and mobile number and highlights the tapped row. The selected
 * position lives in index, where -1 means none. A tap stores the position, reports it through the
 * selectPos listener if one is set, and rebinds all rows so the earlier highlight returns to
 * white.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.CallListEntity;

import java.util.List;

public class CallAdapter extends CommonRecyclerAdapter<CallListEntity, CallAdapter.viewHolder> {
    private int index = -1;
    private Context mContext;
    public selectPos mSelectListener;

    @Override
    protected int layoutId() {
        return R.layout.item_call_phone;
    }

    public CallAdapter(Context context, List<CallListEntity> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, final int position, CallListEntity bean) {
        holder.tv_name.setText(bean.getUsedname());
        holder.tv_phone.setText(bean.getMobileNo());
        // Both branches set a colour because views are reused; a recycled highlighted row would
        // otherwise stay grey.
        if (index == position) {//选中项高亮
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_cccccc));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is captured at bind time; the full rebind below attaches fresh
            // listeners.
            index = position;
            if (mSelectListener!=null){
                mSelectListener.onSuccess(position);
            }
            notifyDataSetChanged();
        });
    }


    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_phone;

        public viewHolder(View itemView) {
            super(itemView);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives only the adapter position, so callers look up the entry in their own list.
     */
    public interface selectPos {
        void onSuccess(int position);
    }

    public selectPos getmSelectListener() {
        return mSelectListener;
    }

    public void setmSelectListener(selectPos mSelectListener) {
        this.mSelectListener = mSelectListener;
    }
}
