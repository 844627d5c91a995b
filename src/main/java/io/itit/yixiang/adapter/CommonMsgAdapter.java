/*
 * Lists the user's saved common phrases, numbered from 1, inside CommonMsgActivity. Tapping a
 * phrase returns it to the caller as the "DATA" extra with result code 123 and closes the
 * activity. Tapping the delete icon asks for confirmation in a CustomDialog. On yes, delete sends
 * the phrase id to the server and, on success, asks the activity to reload the list. The Context
 * passed in must be a CommonMsgActivity, because both the tap handler and the delete callback cast
 * it to that type.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.CommonMsgEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.main.im.CommonMsgActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 常用语
 */

public class CommonMsgAdapter extends CommonRecyclerAdapter<CommonMsgEntity, CommonMsgAdapter.viewHolder> {
    private Context mContext;

    public CommonMsgAdapter(Context context, List list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_common_msg;
    }

    @Override
    protected viewHolder createHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    protected void bindHolder(viewHolder holder, int position, CommonMsgEntity bean) {
        // Positions are zero-based, so position 0 shows "1、" and position 4 shows "5、".
        holder.tv_pos.setText((position + 1) + "、");
        holder.tv_name.setText(bean.getPhrases());
        // The separator line is hidden on the first row only, so lines appear between rows but
        // never above the top one.
        if (position == 0) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // An item whose isDelete() returns true gets no delete icon, so it cannot be removed from
        // this list.
        if (bean.isDelete()) {
            holder.img_delete.setVisibility(View.GONE);
        } else {
            holder.img_delete.setVisibility(View.VISIBLE);
        }

        holder.img_delete.setOnClickListener(view -> {
            final CustomDialog mDeleteDialog = new CustomDialog(mContext);
            mDeleteDialog.setMsg("是否删除该常用语？");
            mDeleteDialog.setBtnViewAndTitle("提示", "是", "否");
            mDeleteDialog.setmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed right after the request is started, without waiting
                    // for the server's answer; the outcome is reported later by a toast.
                    delete(bean.getId());
                    mDeleteDialog.dismiss();
                }
            });
            mDeleteDialog.show();
        });

        holder.ll_name.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("DATA", bean.getPhrases());
            CommonMsgActivity mActivity = (CommonMsgActivity) mContext;
            mActivity.setResult(123, intent);
            mActivity.finish();
        });

    }

    /**
     * The request runs on an io thread, and its result is handled on the main thread, where toasts
     * and the activity refresh may touch views. An errorCode of 0 counts as success and reloads
     * the list through the activity's onRefresh; any other value only shows a failure toast.
     */
    final void delete(String keyId) {
        RetrofitProvider.getApiInstance().deleteUserPhrases(keyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseEntity>() {

                    @Override
                    public void onNext(BaseEntity s) {
                        super.onNext(s);
                        if (s.errorCode == 0) {
                            Toasty.info(mContext, "删除成功").show();
                            CommonMsgActivity mActivity = (CommonMsgActivity) mContext;
                            mActivity.onRefresh();
                        } else {
                            Toasty.info(mContext, "删除失败").show();
                        }
                    }
                });
    }


    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_pos;
        TextView tv_name;
        ImageView img_delete;
        LinearLayout ll_name;
        View view_line;

        public viewHolder(View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            tv_pos = (TextView) itemView.findViewById(R.id.tv_pos);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }
}
