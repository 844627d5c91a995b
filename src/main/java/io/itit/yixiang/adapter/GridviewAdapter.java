/*
 * Supplies grid cells for a list of CarPartsEntity through a plain BaseAdapter; each cell shows a
 * name and an image loaded by Glide. getView inflates a new cell only when it is given no recycled
 * view, and stores the cell's holder as the view tag for later reuse. Tapping the info area opens
 * SellerListActivity with the entry's keyid, but only when CommonUtil.isLogin returns true.
 * Otherwise this listener does nothing.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.CarPartsEntity;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.CommonUtil;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarPartsEntity> mList;

    public GridviewAdapter(Context mContext, List<CarPartsEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index throws, just as List.get does.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder holder = null;
        if (view == null) {
            // The cell is inflated with a null parent, so the layout_ attributes on the root of
            // the XML are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_topimage_btext, null);
            holder = new viewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
            holder.textView = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(holder);
        }else{
            /**
             * 复用已有的View，通过Tag取回其中保存的holder
             */
            holder = (viewHolder)view.getTag();
        }
        final CarPartsEntity data = mList.get(i);
        holder.textView.setText(data.name);

        // DiskCacheStrategy.ALL keeps images in the disk cache, so cells that scroll back into
        // view can load from it instead of the network.
        Glide.with(mContext).load(data.imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        // A new listener replaces the one from the view's previous position on every call. data is
        // final, so the lambda keeps this cell's entity.
        holder.ll_info.setOnClickListener(v -> {

            if(CommonUtil.isLogin(mContext)){
                Intent intent = new Intent();
                intent.setClass(mContext, SellerListActivity.class);
                intent.putExtra("intent_id",data.keyid);
                mContext.startActivity(intent);


            }
        });

        return view;
    }

    /**
     * Holds the child views of one cell and is stored in that cell's tag.
     */
    private class viewHolder{
        private ImageView imageView;
        private LinearLayout ll_info;
        private TextView textView;

    }
}
