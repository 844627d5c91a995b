/*
 * Shows car types in groups: each row has an optional group title above a nested three-column grid
 * of that group's child types. bindHolder hides the title when the name is empty. It then gives
 * the row's inner RecyclerView a fresh GridLayoutManager and a new CarTypeGridViewAdapter over
 * bean.childs, so taps on the children go through that adapter's login check and seller-list
 * launch.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.CarTypeWithCarNameEntity;

import java.util.List;

public class CarTypeWithImageAdapter extends CommonRecyclerAdapter<CarTypeWithCarNameEntity, CarTypeWithImageAdapter.viewHolder> {
    private final Context mContext;
    private List<CarTypeWithCarNameEntity> mList;

    public CarTypeWithImageAdapter(Context context, List<CarTypeWithCarNameEntity> list) {
        super(context, list);
        mList = list;
        mContext = context;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores the parent it is given and inflates with a null parent, so the XML root's layout
        // attributes are not turned into layout params when the row is inflated.
        return super.onCreateViewHolder(null, viewType);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_cartype_gridview;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, CarTypeWithCarNameEntity bean) {
        if (TextUtils.isEmpty(bean.name)) {
            holder.tv_name.setVisibility(View.GONE);
        } else {
            holder.tv_name.setText(bean.name);
            holder.tv_name.setVisibility(View.VISIBLE);
        }

        // A new layout manager and a new inner adapter are made on each bind, so a recycled row
        // drops its old grid and shows only the new group's children.
        holder.recycler_grid.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        holder.recycler_grid.setHasFixedSize(true);
        CarTypeGridViewAdapter mAdapter = new CarTypeGridViewAdapter(mContext, bean.childs);
        holder.recycler_grid.setAdapter(mAdapter);

    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView recycler_grid;

        public viewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            recycler_grid = (RecyclerView) itemView.findViewById(R.id.recycler_grid);
        }
    }
}
