/*
 * Shows a pull-to-refresh, load-more list of trade users, with sorting by pay time or amount and a
 * text search. Every trigger (first load, refresh, load more, search, sort tap) sets pageIndex and
 * calls getJiaoYiData. That method requests that page with the current sort string in type and the
 * current search text. Page 1 replaces the list, and later pages append to it. Load more stays
 * enabled while a page returns at least 10 rows.
 */
package io.itit.yixiang.ui.main.me;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.DealAdapter;
import io.itit.yixiang.entity.DealEntity;
import io.itit.yixiang.entity.resp.DealRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DealActivity extends BaseSupportActivity implements TextView.OnEditorActionListener, PullLoadMoreRecyclerView.PullLoadMoreListener {


    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.search_infoedit)
    AppCompatEditText search_infoedit;
    private List<DealEntity> mDealList;
    private DealAdapter mAdapter;
    /**
     * Refresh, search and sort changes reset to 1; load more increments before the request.
     */
    private int pageIndex = 1;
    /**
     * pay_time and amount hold each header's current direction string; type is the one actually
     * sent.
     */
    private String pay_time = "pay_time desc"; //时间排序
    private String amount = "amount";//金额
    /**
     * Stays null until a sort header is tapped, so early requests pass null.
     */
    private String type;//排序类型
    /**
     * Kept after a search, so refreshes, later pages and sort changes reuse the same filter.
     */
    private String mSearchText;
    private Drawable mUpIcon;
    private Drawable mDefaultIcon;
    private Drawable mDownIcon;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("交易用户");

        initLeftListener();
        mRecyclerView.setLinearLayout();
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);

       mUpIcon = getResources().getDrawable(R.drawable.icon_up_arraw);
        mDefaultIcon = getResources().getDrawable(R.drawable.icon_default_arraw);
        mDownIcon = getResources().getDrawable(R.drawable.icon_down_arraw);
        // 这一步必须要做,否则不会显示.
        mUpIcon.setBounds(0, 0, mUpIcon.getIntrinsicWidth(), mUpIcon.getMinimumHeight());
        mDownIcon.setBounds(0, 0, mDownIcon.getIntrinsicWidth(), mDownIcon.getMinimumHeight());
        mDefaultIcon.setBounds(0, 0, mDefaultIcon.getIntrinsicWidth(), mDefaultIcon.getMinimumHeight());
    }

    @Override
    protected void initData() {
        super.initData();
        mDealList = new ArrayList<>();
        mAdapter = new DealAdapter(this, mDealList);
        mRecyclerView.setAdapter(mAdapter);

        pageIndex = 1;

        getJiaoYiData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRecyclerView.setOnPullLoadMoreListener(this);
        search_infoedit.setOnEditorActionListener(this);
    }

    /**
     * 交易数据
     */
    private void getJiaoYiData() {
        mRecyclerView.setRefreshing(true);
        // Captures the page being requested so the response handler decides clear-or-append by
        // that value, not by whatever pageIndex holds when the reply arrives.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance().queryTradeUser(page,type,mSearchText).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DealRespEntity>() {

                    @Override
                    public void onNext(DealRespEntity bean) {
                        if (bean.errorCode == 0) {
                            if (page == 1)
                                mDealList.clear();
                            // Example: a page returning 10 or more rows keeps load more enabled; 7
                            // rows disables it.
                            mRecyclerView.setHasMore(bean.data.size() >= 10);
                            mDealList.addAll(bean.data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps pageIndex back, so the next load-more asks for
                        // the same page again.
                        if (pageIndex > 1)
                            pageIndex -= 1;
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    @OnClick({R.id.ll_time, R.id.ll_money})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                mTvMoney.setCompoundDrawables(null, null, mDefaultIcon, null);
                // Each tap on the time header flips direction. Starting from "pay_time desc", the
                // first tap sets "pay_time" with the up icon, and the next tap sets "pay_time
                // desc" with the down icon.
                if (pay_time.equals("pay_time desc")) {
                    mTvTime.setCompoundDrawables(null, null, mUpIcon, null);
                    pay_time = "pay_time";
                    } else {
                    mTvTime.setCompoundDrawables(null, null, mDownIcon, null);
                    pay_time = "pay_time desc";

                }
                // Clearing amount makes the next money tap fail the "amount desc" test, so it
                // starts at "amount desc" with the down icon.
                amount = "";
                type = pay_time;
                pageIndex = 1;
                getJiaoYiData();
                break;
            case R.id.ll_money:
                mTvTime.setCompoundDrawables(null, null, mDefaultIcon, null);
                // Since amount starts as "amount", the first money tap also lands here in the else
                // branch and sorts by "amount desc".
                if (amount.equals("amount desc")) {
                    mTvMoney.setCompoundDrawables(null, null, mUpIcon, null);
                    amount = "amount";

                } else {
                    mTvMoney.setCompoundDrawables(null, null, mDownIcon, null);
                    amount = "amount desc";
                }
                // Clearing pay_time sends the next time tap to the else branch, giving "pay_time
                // desc" with the down icon.
                pay_time = "";
                type = amount;

                pageIndex = 1;
                getJiaoYiData();
                break;
        }

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Any editor action runs the search with the current field text, and returning true
        // consumes the action.
        searchView(search_infoedit.getText().toString());
        return true;
    }

    /**
     * 搜索
     *
     * @param searchText
     */
    private void searchView(String searchText) {
        mSearchText=searchText;
        pageIndex = 1;
        getJiaoYiData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1, so the response clears the list before adding rows.
        pageIndex = 1;

        getJiaoYiData();
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;

        getJiaoYiData();
    }
}
