/*
 * Binds loan instalment entries to item_balance_pay rows showing due date, total, principal,
 * interest and overdue penalty, each amount prefixed by the app_money string. The status text and
 * repayment image are chosen from two things: mType, the tab kind set through setmType and
 * defaulting to 1, and the entry's own status string. Tapping the row or tv_lookinfo opens the
 * loDetail asset page in SuperWebviewActivity with the entry id and current token.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.LoDetailInfoEntity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.DateUtil;

import java.util.List;

public class BalanceUnPaidAdapter extends BaseRecycleViewAdapter<LoDetailInfoEntity> {
    private final Context mContext;
    private int mType = 1;//1 未還款 2 已還款 3 逾期

    public BalanceUnPaidAdapter(Context context, List<LoDetailInfoEntity> datas) {
        super(context, datas);
        this.mContext = context;
        // Loaded once here and reused as the currency prefix for every amount on every bind.
        money = mContext.getResources().getString(R.string.app_money);
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    private String money;

    @Override
    public void onBind(BaseRecyclerViewHolder viewHolder, int RealPosition, final LoDetailInfoEntity data) {
        ((TextView) viewHolder.getView(R.id.tv_date)).setText(DateUtil.parseToYMD(data.getEnddt(), "yyyy-MM-dd"));
        ((TextView) viewHolder.getView(R.id.tv_money)).setText(money + CommonUtil.getDecimalForTHree(data.getTotalmoney()));
        TextView tvDateInfo = viewHolder.getView(R.id.tv_dateinfo);
        TextView tvDateInfoYuQi = viewHolder.getView(R.id.tv_dateinfo_yuqi);
        ((TextView) viewHolder.getView(R.id.tv_benjin)).setText("本金：" + money + CommonUtil.getDecimalForTHree(data.getPrincipal()));
        ((TextView) viewHolder.getView(R.id.tv_lixi)).setText("利息：" + money + CommonUtil.getDecimalForTHree(data.getInterest()));
        ((TextView) viewHolder.getView(R.id.tv_yuqi)).setText("逾期罚息：" + money + CommonUtil.getDecimalForTHree(data.getOvermoney()));
        TextView tvLookInfo = viewHolder.getView(R.id.tv_lookinfo);
        ImageView imgRepayment = viewHolder.getView(R.id.img_repayment);
        // Visibility is reset before the switch because holders are reused; otherwise a row last
        // shown as overdue would keep tvDateInfo hidden.
        tvDateInfoYuQi.setVisibility(View.GONE);
        tvDateInfo.setVisibility(View.VISIBLE);
        imgRepayment.setVisibility(View.VISIBLE);
        String type = data.getStatus();
        // An mType outside 1 to 3 matches no case, so only the reset visibilities above apply.
        switch (mType) {
            case 1:
                //生效 逾期
                if (type.equals("生效")) {
                    tvDateInfoYuQi.setVisibility(View.GONE);
                    tvDateInfo.setVisibility(View.VISIBLE);
                    tvDateInfo.setText("还剩余" + data.getDays() + "天");
                } else {
                    tvDateInfoYuQi.setVisibility(View.VISIBLE);
                    tvDateInfo.setVisibility(View.GONE);
                    tvDateInfoYuQi.setText("已逾期" + data.getOverdays() + "天");
                }
                break;
            case 2:
                tvDateInfo.setText("已还款");
                imgRepayment.setVisibility(View.GONE);
                // In tab 2 the repayment image is always hidden; "逾期结清" swaps to the overdue text
                // view, while "结清" and any other status keep "已还款".
                if (type.equals("逾期结清")) {
                    tvDateInfoYuQi.setVisibility(View.VISIBLE);
                    tvDateInfo.setVisibility(View.GONE);
                    tvDateInfoYuQi.setText("逾期已还款");
                } else if (type.equals("结清")) {
                    tvDateInfo.setText("已还款");
                }

                break;
            case 3:

                tvDateInfoYuQi.setVisibility(View.VISIBLE);
                tvDateInfo.setVisibility(View.GONE);
                // In tab 3 the overdue-days text is set first and is then replaced for entries
                // that were settled after becoming overdue.
                tvDateInfoYuQi.setText("已逾期" + data.getOverdays() + "天");
                if (type.equals("逾期结清")) {
                    imgRepayment.setVisibility(View.GONE);
                    tvDateInfoYuQi.setText("逾期已还款");
                }
                break;
        }

        // The row and tv_lookinfo build the same URL, so both taps open the same detail page for
        // this entry.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String startUrl = "file:///android_asset/widget/index.html?tradeName=loDetail&keyId=" + data.getId() + "&token=" + token;
            intent.putExtra("startUrl", startUrl);
            mContext.startActivity(intent);
        });

        viewHolder.getView(R.id.tv_lookinfo).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SuperWebviewActivity.class);
            String token = MyApplication.getInstance().getToken();
            String startUrl = "file:///android_asset/widget/index.html?tradeName=loDetail&keyId=" + data.getId() + "&token=" + token;
            intent.putExtra("startUrl", startUrl);
            mContext.startActivity(intent);
        });

    }

    /**
     * Every row uses one layout whatever the view type.
     */
    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_balance_pay;
    }


}
