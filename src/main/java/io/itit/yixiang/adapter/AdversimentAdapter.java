/*
 * Shows a list of Integer items, each passed with the row's ImageView to setImageurl, and hides or
 * blanks a divider view by position. Tapping a row opens SuperWebviewActivity on a bundled asset
 * page. The page's query carries a tradeName chosen from the row position and the current token.
 */
package io.itit.yixiang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;

import java.util.List;

public class AdversimentAdapter extends CommonRecyclerAdapter<Integer, AdversimentAdapter.viewHolder> {

    private final Context mContext;

    @Override
    protected int layoutId() {
        return R.layout.item_adversiment;
    }

    public AdversimentAdapter(Context context, List<Integer> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, Integer bean) {

        setImageurl(bean, holder.imageView);
        // GONE at position 1 removes the divider's space, while INVISIBLE on other rows keeps the
        // space but draws nothing.
        if (position == 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            Activity activity = (Activity) mContext;
            Intent intent = new Intent();
            // Starts as "yuejie", so position 0 and every position after 1 use it; only position 1
            // gets "yxdb".
            String type = "yuejie";
            if (position == 0) {
                type = "yuejie";
            } else if (position == 1) {

                type = "yxdb";
            }
            intent.setClass(activity, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String startUrl = "file:///android_asset/widget/index.html?tradeName=" + type + "&token=" + token;
            intent.putExtra("startUrl", startUrl);
            // mContext must be an Activity for the cast above; the page is started with request
            // code 1001.
            activity.startActivityForResult(intent,1001);
        });
    }

    class viewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View view;

        public viewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            view = itemView.findViewById(R.id.view);
        }
    }
}
