/*
 * Shows day options as a grid of radio buttons with a single selection. pos holds the selected
 * index and starts at 0, so the first option is checked on the first draw. Each time the selected
 * row is bound, it reports its entity to the successOnChecked listener. A click moves pos, reports
 * the new choice and redraws the grid so the other rows uncheck.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.UnPaidRatesEntity;

import java.util.List;

/**
 * 挂单天数适配器
 */

public class UnPaidTypeGridAdapter extends BaseAdapter {

    /**
     * Index of the checked row. If the list shrinks to pos entries or fewer, no row matches and
     * none is checked.
     */
    private int pos = 0;
    private Context mContext;
    private List<UnPaidRatesEntity> mList;
    public successOnChecked mCheckedSuccess;

    public UnPaidTypeGridAdapter(Context context, List<UnPaidRatesEntity> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.iitem_gridview_unpaidtype, null);
            holder = new viewHolder();
            holder.rb_days = (RadioButton) convertView.findViewById(R.id.rb_days);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // The callback fires inside getView, so it can fire again whenever the grid redraws the
        // selected row, including right after a click's notifyDataSetChanged. Listeners must
        // tolerate repeated calls with the same entity.
        if (position == pos){
            holder.rb_days.setChecked(true);
            if (mCheckedSuccess != null) {
                mCheckedSuccess.onSuccess(mList.get(position), position);
            }
        } else {
            holder.rb_days .setChecked(false);
        }


        holder.rb_days.setText(mList.get(position).getDays() + "天");
        // The listener is installed again on every bind, so it captures this call's position
        // rather than the position of the row the view showed before.
        holder.rb_days .setOnClickListener((v) -> {
            pos = position;
            holder.rb_days .setChecked(true);
            if (mCheckedSuccess != null) {
                mCheckedSuccess.onSuccess(mList.get(position), position);
            }
            // Redraws all rows so the previously selected button is unchecked and only pos stays
            // checked.
            notifyDataSetChanged();
        });
        return convertView;
    }

    public void setmCheckedSuccess(successOnChecked mCheckedSuccess) {
        this.mCheckedSuccess = mCheckedSuccess;
    }

    public interface successOnChecked {
        void onSuccess(UnPaidRatesEntity mSelectBean, int position);
    }

    private class viewHolder {
        private RadioButton rb_days;
    }
}
