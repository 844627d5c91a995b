/*
 * Binds search results to rows that show a name. Tapping a row opens a seller screen, but only
 * when CommonUtil.isLogin reports a login. Type "1" opens SellerListActivity and any other type
 * opens SellerInfoActivity; both receive the result's key id under "intent_id".
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.SearchInfoEntity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.List;

public class SearchSellerAdapter extends CommonRecyclerAdapter<SearchInfoEntity, SearchSellerAdapter.viewHolder> {
    private final Context mContext;
    public SearchSellerAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_search_seller;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, SearchInfoEntity bean) {
        holder.tv_name.setText(bean.getName());
        // The listener is set again on every bind, so a recycled row always captures its current
        // bean. getType must not be null, because equals is called on it when the row is tapped.
        holder.itemView.setOnClickListener(v -> {
            if (CommonUtil.isLogin(mContext)) {
                Intent intent = new Intent();
                if (bean.getType().equals("1")){
                    intent.setClass(mContext,SellerListActivity.class);
                }else {
                    intent.setClass(mContext,SellerInfoActivity.class);
                }
                intent.putExtra("intent_id",bean.getKeyid());
                mContext.startActivity(intent);
            }
        });
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public viewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
