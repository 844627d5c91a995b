/*
 * Lists saved search history entries in a RecyclerView through CommonRecyclerAdapter and draws at
 * most five of them. Taps go to the optional HistoryListener. Tapping a name passes false, the
 * position and the search text. Tapping delete first removes the entry through SearchSqlUtils,
 * then passes true and an empty name. The adapter never removes the entry from its own list, so
 * updating the display is left to the listener.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.domain.SearchHistoryEntity;
import io.itit.yixiang.utils.SearchSqlUtils;

import java.util.List;

/**
 * 搜索历史
 */

public class HistoryAdapter extends CommonRecyclerAdapter<SearchHistoryEntity,HistoryAdapter.viewHolder>{
    private final Context mContext;
    private HistoryListener historyListener;
    /**
     * type is true for a delete and false for a selection. name is empty on a delete.
     */
    public interface HistoryListener{
        void onSuccess(boolean type,int position,String name);
    }

    public HistoryAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_histroy;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, final int position, final SearchHistoryEntity bean) {
        holder.tv_name.setText(bean.getSearchName());

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping a name does nothing.
                if(historyListener !=null){
                    historyListener.onSuccess(false,position,bean.getSearchName());
                }
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry is looked up by the position captured when the row was bound. The
                // empty check only guards the case where there are no entries.
                if(!getList().isEmpty()){
                    SearchSqlUtils.getInstance().delete(getList().get(position));

                    if(historyListener !=null){
                        historyListener.onSuccess(true,position,"");
                    }
                }


            }
        });

    }

    /**
     * Optional. Until this is called, delete taps still remove the entry from storage but report
     * nothing.
     */
    public void setDeleteListener(HistoryListener historyListener){
        this.historyListener = historyListener;
    }


    @Override
    public int getItemCount() {

        // Caps the visible rows at five: a list of 3 shows 3 rows, and a list of 8 shows only the
        // first 5.
        if(getList().size()<5){
            return super.getItemCount();
        }else{
            return 5;
        }
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_delete;
        TextView tv_name;
        public viewHolder(View itemView) {
            super(itemView);
            tv_delete =  itemView.findViewById(R.id.tv_delete);
            tv_name =  itemView.findViewById(R.id.tv_name);
        }
    }

}
