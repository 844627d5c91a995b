/*
 * Writes each string of the list into the contact_title view of an item_list_contact row. The
 * CommonRecyclerAdapter base class supplies the flow: layoutId names the layout, createHolder
 * wraps each row and bindHolder fills it.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;

import java.util.List;

public class testAdapter extends CommonRecyclerAdapter<String,testAdapter.viewHolder> {

    public testAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_list_contact;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, String bean) {
        holder.textView.setText(bean);
    }

    class viewHolder extends RecyclerView.ViewHolder{
        TextView textView;

        public viewHolder(View itemView) {
            super(itemView);
            // No cast is written, so findViewById's generic return type supplies the TextView.
            textView = itemView.findViewById(R.id.contact_title);
        }
    }
}
