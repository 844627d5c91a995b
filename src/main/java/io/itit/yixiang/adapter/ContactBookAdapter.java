/*
 * Lists phone contacts by name and number so that one can be picked. A tap on a row puts the
 * contact's phone number under "intent_id" and sets result code 1008 on the hosting activity. It
 * then goes back through onBackPressed, so the caller receives the number in its activity result.
 * The Context must be an Activity, because the tap handler casts it to that type.
 */
package io.itit.yixiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.domain.blank.PhoneContact;

import java.util.List;

/**
 * 通讯录
 */

public class ContactBookAdapter extends CommonRecyclerAdapter<PhoneContact, ContactBookAdapter.viewHolder> {
    private final Context mContext;

    public ContactBookAdapter(Context context, List<PhoneContact> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_contact_book;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, PhoneContact bean) {
        holder.tv_name.setText(bean.name);
        holder.tv_phone.setText(bean.phone);
        holder.itemView.setOnClickListener(view -> {
            Activity  activity = (Activity)mContext;
            Intent intent = new Intent();
            intent.putExtra("intent_id", bean.phone);
            activity.setResult(1008, intent);
            // onBackPressed closes the screen, so the activity's own back handling runs with the
            // result already set.
            activity.onBackPressed();
        });
    }


    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        LinearLayout ll_back;

        public viewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            ll_back = (LinearLayout) itemView.findViewById(R.id.ll_back);
        }
    }
}
