/*
 * Binds address entries to list rows that show name, phone and address, and marks the status "0"
 * entry with image_moren. When isRong is 1 or 2, each row also shows a radio button, and one row
 * can be chosen. The chosen position is kept in index. While isFlag is true, binding the status
 * "0" row selects it and reports it through successOnChecked. A tap on a row or its radio button
 * records the new position, reports the entry's key id, clears isFlag and rebinds every row. The
 * edit area opens EditAddressActivity for a result.
 */
package io.itit.yixiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.ui.main.me.EditAddressActivity;
import io.itit.yixiang.widget.badgeview.DisplayUtil;

import java.util.List;

public class AddressAdapter extends CommonRecyclerAdapter<AddressEntity, AddressAdapter.viewHolder> {
    public deleteListener mDeleteListener;
    public successOnChecked mCheckedSuccess;
    /**
     * Holds the selected position; -1 matches no row, so nothing is checked until a default row is
     * bound in select mode or a row is tapped.
     */
    private int index = -1;
    /**
     * Stays true until the first tap, and lets bindHolder move the selection to the status "0"
     * row.
     */
    private boolean isFlag = true;
    private final Context mContext;

    @Override
    protected int layoutId() {
        return R.layout.item_address;
    }


    public interface successOnChecked {
        void onSuccess(String id, int position);
    }

    public AddressAdapter(Context context, List<AddressEntity> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    public interface deleteListener {
        void delete(String id, int posion);
    }

    /**
     * Values 1 and 2 turn on select mode; anything else, including the initial 0, shows the
     * address icon and no radio button.
     */
    private int isRong;

    @Override
    protected void bindHolder(viewHolder holder, int position, final AddressEntity bean) {
        holder.tv_name.setText(bean.getReceiverName());
        holder.tv_phone.setText(bean.getReceiverTel());
        holder.tv_address.setText(bean.getReceiverAddress());
        //0:默认
        if (bean.getStatus().equals("0")) {
            //默认
            holder.image_moren.setVisibility(View.VISIBLE);
        } else {
            holder.image_moren.setVisibility(View.GONE);
        }
        // This block runs on every bind while isFlag is true, so the callback can fire again each
        // time the default row is rebound, for example after scrolling back to it.
        if (isFlag) {
            if (bean.getStatus().equals("0")) {
                //默认
                holder.image_moren.setVisibility(View.VISIBLE);
                // For example, a default entry at position 2 sets index to 2 and reports its key
                // id with position 2.
                if (isRong == 1 || isRong == 2) {
                    holder.rg_check.setChecked(true);
                    index = position;
                    if (mCheckedSuccess != null) {
                        mCheckedSuccess.onSuccess(bean.getKeyid(), index);
                    }
                }
            } else {
                holder.image_moren.setVisibility(View.GONE);
                if (isRong == 1 || isRong == 2) {
                    holder.rg_check.setChecked(false);
                }
            }
        }
        // Select mode drops the left padding to 0 because the radio button takes the place of the
        // icon; other modes indent the info block by 30dp.
        if (isRong == 1 || isRong == 2) {
            holder.rg_check.setVisibility(View.VISIBLE);
            holder.image_address.setVisibility(View.GONE);
            holder.ll_info.setPadding(DisplayUtil.dp2px(mContext,0f), 0, 0, 0);
        } else {
            holder.rg_check.setVisibility(View.GONE);
            holder.image_address.setVisibility(View.VISIBLE);
            holder.ll_info.setPadding(DisplayUtil.dp2px(mContext,30f), 0, 0, 0);
        }
        // This runs after the isFlag block and has the final say on the radio state, which has to
        // be set on every bind because row views are reused.
        if (index == position) {
            holder.rg_check.setChecked(true);
        } else {
            holder.rg_check.setChecked(false);
        }
        // position and bean are captured at bind time; notifyDataSetChanged rebinds every row
        // afterwards, so each listener is replaced with current values.
        holder.rg_check.setOnClickListener(v->{
            index = position;
            isFlag = false;
            if (mCheckedSuccess != null) {
                mCheckedSuccess.onSuccess(bean.getKeyid(), index);
            }
            notifyDataSetChanged();
        });
        holder.ll_item.setOnClickListener(v -> {
            index = position;
            // Clearing the flag stops later rebinds from moving the selection back to the default
            // address. The radio-button click above clears the flag as well.
            isFlag = false;
            if (mCheckedSuccess != null) {
                mCheckedSuccess.onSuccess(bean.getKeyid(), index);
            }
            notifyDataSetChanged();
        });
        holder.ll_edit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, EditAddressActivity.class);
            intent.putExtra("ISEDIT", true);
            intent.putExtra("intent_id", bean.getKeyid());
            ((Activity) mContext).startActivityForResult(intent,0);
        });

    }

    /**
     * Read on every bind, so after changing the mode the list must be rebound for rows to switch
     * layout.
     */
    public void setRong(int isRong) {
        this.isRong = isRong;
    }

    @SuppressWarnings("deprecation")
    class viewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_edit, ll_item,ll_info;
        TextView tv_name,  tv_item_delete, tv_phone,tv_address;
        View view_line;
        ImageView image_address, image_moren;
        RadioButton rg_check;

        public viewHolder(View itemView) {
            super(itemView);
            ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ll_info = (LinearLayout) itemView.findViewById(R.id.ll_info);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_item_delete = (TextView) itemView.findViewById(R.id.tv_item_delete);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            view_line = itemView.findViewById(R.id.view_line);
            rg_check = (RadioButton) itemView.findViewById(R.id.rg_check);
            image_address = (ImageView) itemView.findViewById(R.id.image_address);
            image_moren = (ImageView) itemView.findViewById(R.id.image_moren);
        }
    }

    public void setmDeleteListener(deleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }



    public void setmCheckedSuccess(successOnChecked mCheckedSuccess) {
        this.mCheckedSuccess = mCheckedSuccess;
    }
}
