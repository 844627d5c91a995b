/*
 * Shows one of three month-end balance lists, picked by the integer extra "intent_id" (1, 2 or 3;
 * default 1), with a paged, pull-to-refresh list and a collapsing header that shows the total
 * amount and record count. onCreate binds the views, then initView reads the type, and initData
 * builds the adapter over mOrderList, sets the titles and header, and asks the list to refresh.
 * onRefresh and onLoadMore set pageIndex and call getWhiteData. Its callback replaces or appends
 * to mOrderList and updates the totals, and it rolls pageIndex back on failure. onOffsetChanged
 * swaps between the expanded title block and the toolbar as the app bar scrolls.
 */
package io.itit.yixiang.ui.main.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.adapter.BalanceUnPaidAdapter;
import io.itit.yixiang.entity.LoDetailInfoEntity;
import io.itit.yixiang.entity.resp.LoWhiteListRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 月结的三种接口 待还款
 */

public class monthlyBalanceActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Null until the first offset callback, so the first callback always records a state.
     */
    private CollapsingToolbarLayoutState state;
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_title_bal)
    TextView mTitleB;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarlayout;
    private boolean isShow = false;
    @BindView(R.id.loadmore_receclerview)
    PullLoadMoreRecyclerView mLoadRecyclerView;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    private BalanceUnPaidAdapter mAdapter;
    private List<LoDetailInfoEntity> mOrderList;
    private int mType;
    private String title;

    /**
     * 1-based page number, shared between the refresh, load-more and response paths.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_balance);
        ButterKnife.bind(this);
        // Runs after bind because it uses the bound toolbar.
        initImmersionBar();
        // Must run before initData, because mType is read here and initData passes it to the
        // adapter and to setTitleView.
        initView();
        initData();
    }
    private void initView(){
        mLoadRecyclerView.setLinearLayout();
        mAppBarlayout.addOnOffsetChangedListener(this);
        mLoadRecyclerView.setOnPullLoadMoreListener(this);
        mLoadRecyclerView.setColorSchemeResources(R.color.color_3F73F4) ;
        mType = getIntent().getIntExtra("intent_id",1);
    }
    private void initData(){
        mOrderList = new ArrayList<>();
        mAdapter = new BalanceUnPaidAdapter(this,mOrderList);
        mAdapter.setmType(mType);
        setTitleView();
        mLoadRecyclerView.setAdapter(mAdapter);
        mLoadRecyclerView.refresh();
    }
    private void getWhiteData(){
        // Captures the requested page so the callback checks the page it asked for, not a
        // pageIndex that a later refresh or load-more may have changed.
        final int page = pageIndex;
        // The server's type is one less than the screen's: types 1, 2, 3 are sent as 0, 1, 2.
        RetrofitProvider.getApiInstance().queryLoBusidata(page,mType-1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoWhiteListRespEntity>() {
                    @Override
                    public void onNext(LoWhiteListRespEntity bean) {
                        mLoadRecyclerView.setPullLoadMoreCompleted();
                        if(bean.errorCode == 0){
                            // A short page marks the end. For example, 7 items stops further
                            // loads, while exactly 10 items allows one more request.
                            if(bean.data.getInfos().size() < 10){
                                mLoadRecyclerView.setHasMore(false);
                            }
                            mTvMoney.setText(getResources().getString(R.string.app_money) + " " + CommonUtil.getDecimalForTHree(bean
                                    .data.getTotalAmount()));
                            mTvInfo.setText(title + bean.data.getTotalNum() + "笔");
                            // Page 1 replaces the list and later pages append to it, so a refresh
                            // never duplicates rows.
                            if(page == 1){
                                mOrderList.clear();
                            }
                            mOrderList.addAll(bean.data.getInfos());
                            mAdapter.notifyDataSetChanged();
                        }else if(pageIndex > 1){
                            pageIndex--;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only stops the refresh spinner here, whereas a successful response calls
                        // setPullLoadMoreCompleted.
                        mLoadRecyclerView.setRefreshing(false);
                        if(pageIndex > 1){
                            pageIndex--;
                        }
                    }
                });
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @OnClick({R.id.img_left_bal, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
            case R.id.img_left_bal:
                finish();
                break;
        }
    }
    /**
     * Needs mAdapter to exist already, so it is called after the adapter is built. Type 1 shows
     * the header with its pay button but hides its info text. Type 3 shows the header without the
     * button. Type 2 adds no header. Any other value keeps the default title and adds no header.
     * The local mTvInfo is the header's own view and hides the field of the same name.
     */
    private void setTitleView(){
        title = "待支付";
        final View headerView = LayoutInflater.from(this).inflate(R.layout.include_unpaid, null);
        TextView mTvHk = (TextView) headerView.findViewById(R.id
                .tv_haik);
        TextView mTvInfo = (TextView) headerView.findViewById(R.id
                .tv_info);
        switch (mType) {
            case 1:
                title = "待还款";
                mTvInfo.setVisibility(View.GONE);
                mAdapter.addHeaderView(headerView);
                break;
            case 2:
                title = "已还款";
                break;
            case 3:
                title = "逾期";
                mTvHk.setVisibility(View.GONE);
                mAdapter.addHeaderView(headerView);
                break;
        }
        mTitle.setText(title);
        mTitleB.setText(title);
        // The listener is attached even when the header is never added.
        mTvHk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(monthlyBalanceActivity.this,SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                // Opens a bundled asset page in the web view screen, passing the user's token as a
                // query parameter.
                String url = "file:///android_asset/widget/index.html?tradeName=loBatchPay&token="+ token;
                intent.putExtra("startUrl",url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging and re-enables load-more, which a previous short page may have turned off.
        pageIndex = 1;
        mLoadRecyclerView.setHasMore(true);
        getWhiteData();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; getWhiteData decrements again if the request fails.
        pageIndex++;
        getWhiteData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. A magnitude of at least the total scroll range
        // means fully collapsed. Anything between is intermediate. Reaching the expanded state
        // only records it and does not change visibility.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
            }

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                toolbar.setVisibility(View.VISIBLE);
                ll_title.setVisibility(View.GONE);
                state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
            }

        } else {

            // The visibility swap happens only when leaving the collapsed state, restoring the
            // title block and hiding the toolbar.
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    toolbar.setVisibility(View.GONE);
                    ll_title.setVisibility(View.VISIBLE);
                }

                state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }
}
