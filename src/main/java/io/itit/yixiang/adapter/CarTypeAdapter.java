/*
 * Shows car types as a list of name rows and highlights the row last tapped. setClickData builds
 * one false flag per item in isClicks, and bindHolder reads the flag at each position to choose a
 * light grey or white background. So setClickData must be called with a list at least as long as
 * the adapter's before any row is bound. A tap by a logged-in user clears every flag, sets the
 * tapped one, redraws all rows and opens SellerListActivity with the item's keyid as the
 * "intent_id" extra; a tap while logged out does nothing.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.CarTypeDataEntity;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends CommonRecyclerAdapter<CarTypeDataEntity, CarTypeAdapter.viewHolder> {
    private final Context mContext;
    private List<CarTypeDataEntity> mList;
    /**
     * Selection flags, one per item and indexed by position; this stays null until setClickData is
     * called.
     */
    private List<Boolean> isClicks;

    public CarTypeAdapter(Context context, List<CarTypeDataEntity> list) {
        super(context, list);
        mList = list;
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_car_type;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, CarTypeDataEntity bean) {
        holder.tv_type.setText(bean.name);
        if (isClicks.get(position)) {
            holder.rl_back.setBackgroundColor(Color.parseColor("#F5F5f5"));
        } else {
            holder.rl_back.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isLogin(mContext)) {
                    // Only one row stays highlighted: every flag is reset before the tapped
                    // position is set, and notifyDataSetChanged rebinds all rows so the previously
                    // chosen one turns white again.
                    for (int i = 0; i< isClicks.size(); i++) {
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setClass(mContext, SellerListActivity.class);
                    intent.putExtra("intent_id", bean.keyid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setClickData(List<CarTypeDataEntity> list) {
        isClicks = new ArrayList<>();
        // For a list of 4 items this yields [false, false, false, false], so no row starts
        // highlighted.
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(i, false);
        }
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        RelativeLayout rl_back;

        public viewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            rl_back = (RelativeLayout)itemView.findViewById(R.id.rl_back);
        }
    }

}
