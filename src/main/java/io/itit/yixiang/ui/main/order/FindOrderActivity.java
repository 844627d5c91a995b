/*
 * Searches orders by a typed keyword and a time-range filter, and shows the paged results with an
 * order count and a total amount. A keyboard action, the search icon, a range button, a swipe-down
 * and the adapter callback all go through onRefresh, which resets to page 1, re-reads the keyword
 * and calls getOrderData. Scrolling to the end goes through onLoadMore, which advances the page
 * instead. getOrderData shares pageIndex, keyId and mType with these entry points, and it replaces
 * or appends the rows in mOrderList, the list the adapter renders.
 */
package io.itit.yixiang.ui.main.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.UnPaidOrderHeaderApapter;
import io.itit.yixiang.entity.OrderListDataEntity;
import io.itit.yixiang.entity.OrderListEntity;
import io.itit.yixiang.entity.resp.OrderListRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindOrderActivity extends BaseSupportActivity implements SwipeRefreshLayout.OnRefreshListener
        , PullLoadMoreRecyclerView.PullLoadMoreListener,  TextView.OnEditorActionListener, UnPaidOrderHeaderApapter.refresh {
    @BindView(R.id.order_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    private UnPaidOrderHeaderApapter mAdapter;
    private List<OrderListEntity> mOrderList;
    /**
     * Trimmed keyword from the edit text. It is re-read on every refresh and load-more, so paging
     * always uses the text currently typed.
     */
    private String keyId;
    /**
     * Range filter sent to searchOrder as a string: 1 for rg_all, 2 rg_threeday, 3 rg_week, 4
     * rg_month, 5 rg_lastmonth. It starts at 1 to match the rg_all button that initView checks.
     */
    private int mType = 1;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    /**
     * 1-based page number. onRefresh resets it, onLoadMore increments it before the request and
     * onError rolls it back.
     */
    private int pageIndex = 1;
   @BindView(R.id.tv_num)
    TextView mTvNum;
   @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.order_edittext)
    AppCompatEditText mEditText;
    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout mSwipeFresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("找订单");
        initLeftListener();
        mRgGroup.check(R.id.rg_all);
        mSwipeFresh.setColorSchemeResources(R.color.color_3F73F4);
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderList = new ArrayList<>();
        mRecyclerView.setLinearLayout();
        mAdapter = new UnPaidOrderHeaderApapter(this, mOrderList);
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_view_line, null);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 as soon as the list and the adapter exist.
        onRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeFresh.setOnRefreshListener(this);
        mRecyclerView.setOnPullLoadMoreListener(this);
        // The recycler's own pull-down refresh is off, so mSwipeFresh alone handles pull-down and
        // the recycler only does load-more.
        mRecyclerView.setPullRefreshEnable(false);
        mEditText.setOnEditorActionListener(this);
        mAdapter.setmRefresh(this);
        setKeyBoard(true);
    }

    /**
     * Each range button stores its mType and reloads from page 1, keeping the keyword currently
     * typed.
     */
    @OnClick({R.id.image_search, R.id.rg_all, R.id.rg_threeday, R.id.rg_week, R.id.rg_month, R.id.rg_lastmonth})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                onRefresh();
                break;

            case R.id.rg_all:
                mRgGroup.clearCheck();
                mRgGroup.check(R.id.rg_all);
                mType = 1;
                onRefresh();
                break;

            case R.id.rg_threeday:
                mRgGroup.clearCheck();
                mType = 2;
                mRgGroup.check(R.id.rg_threeday);
                onRefresh();
                break;

            case R.id.rg_week:
                mRgGroup.clearCheck();
                mType = 3;
                mRgGroup.check(R.id.rg_week);
                onRefresh();
                break;

            case R.id.rg_month:
                mRgGroup.clearCheck();
                mType = 4;
                mRgGroup.check(R.id.rg_month);
                onRefresh();
                break;

            case R.id.rg_lastmonth:
                mRgGroup.clearCheck();
                mType = 5;
                mRgGroup.check(R.id.rg_lastmonth);
                onRefresh();
                break;

        }

    }

    private void getOrderData() {
        mSwipeFresh.setRefreshing(true);
        // Captures the requested page so the callback decides between clear and append by the page
        // this request asked for, even if pageIndex changes before the response arrives.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance().searchOrder(keyId, page, mType + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        mSwipeFresh.setRefreshing(false);
                        mRecyclerView.setPullLoadMoreCompleted();
                        // A page-1 response replaces the list. The list is cleared before the
                        // error code is checked, so a failed page-1 search leaves the list empty.
                        if (page == 1) {
                            mOrderList.clear();
                            mRecyclerView.scrollToTop();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            if(mData==null){
                                return;
                            }
                            // A page holds up to 10 orders, and a short page ends paging. For
                            // example, 7 orders on page 3 turn load-more off until the next
                            // onRefresh turns it back on.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }
                            mTvNum.setText(mData.total);
                            mTvPrice.setText("¥" + CommonUtil.getDecimalForTHree(mData.amount));
                            mOrderList.addAll(mData.order);

                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mSwipeFresh.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSwipeFresh.setRefreshing(false);
                        mRecyclerView.setPullLoadMoreCompleted();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. For example, a request for page 3 fails, pageIndex
                        // returns to 2, and the next scroll retries page 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        keyId = mEditText.getText().toString().trim();
        hideSoftKeyBoard();
        // Re-enables load-more, which an earlier short page may have switched off.
        mRecyclerView.setHasMore(true);
        getOrderData();
    }

    @Override
    public void onLoadMore() {
        keyId = mEditText.getText().toString().trim();
        pageIndex++;
        getOrderData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onRefresh();
        return true;
    }

    @Override
    public void DataOnRefresh() {
        onRefresh();
    }
}
