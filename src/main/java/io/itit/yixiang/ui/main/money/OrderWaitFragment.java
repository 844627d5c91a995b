/*
 * Shows a pull-to-refresh, load-more list of orders, fetched page by page from queryLoOrder with
 * "1" as its first argument. onViewCreated binds the views and registers on RxBus, then posts
 * initView, which builds the adapter over mOrderList and starts the first refresh. onRefresh,
 * onLoadMore, the PAY_FINISH event and the adapter callback all lead into getData. getData's
 * callbacks clear, append or roll back according to the page captured when the request was sent.
 * onDestroy unbinds the views and unregisters from the bus.
 */
package io.itit.yixiang.ui.main.money;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.OrderWhiteApapter;
import io.itit.yixiang.entity.OrderListEntity;
import io.itit.yixiang.entity.OrderWhiteDataEntity;
import io.itit.yixiang.entity.resp.WhiteOrderRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OrderWaitFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, OrderWhiteApapter.refresh {
    /**
     * Next page to request, starting at 1. onRefresh resets it, onLoadMore advances it before the
     * request, and a failed load-more may step it back.
     */
    private int pageIndex = 1;
    private Unbinder unbinder;
    private OrderWhiteApapter mAdapter;
    private View view;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter and changed in place, so the adapter sees each change
     * after notifyDataSetChanged; it is null until initView runs.
     */
    private List<OrderListEntity> mOrderList;

    public static OrderWaitFragment newInstance() {
        OrderWaitFragment fragment = new OrderWaitFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        this.ll_tip.setVisibility(View.GONE);
        // 设置下拉刷新进度条的颜色
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        // Shows the spinner at once, before the posted initView builds the list and starts the
        // first load.
        mRecyclerView.setRefreshing(true);
        // Posting with zero delay defers initView to a later main-thread message, after
        // onViewCreated has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderWaitFragment.this.initView();
            }
        }, 0);
    }

    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new OrderWhiteApapter(getContext(), mOrderList);
        mRecyclerView.setAdapter(this.mAdapter);
        // refresh fires the pull listener, so the first page loads through onRefresh; the listener
        // must already be set above for that to happen.
        mRecyclerView.refresh();
        // Registers this fragment as the adapter's refresh callback, which is handled in
        // DataOnRefresh.
        this.mAdapter.setmRefresh(this);//设置监听

    }

    private void getData() {
        // Captures the page at request time, so the callbacks act on the page they asked for even
        // if pageIndex has changed since.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryLoOrder("1", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WhiteOrderRespEntity>() {
                    @Override
                    public void onNext(WhiteOrderRespEntity bean) {
                        // unbind in onDestroy nulls the views, so a response that arrives
                        // afterwards is dropped here.
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        // A first-page result replaces the list and later pages append to it. The
                        // list is cleared even when errorCode is non-zero, so a failed refresh
                        // leaves it empty and shows the empty view.
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderWhiteDataEntity mData = bean.data;
                            // Fewer than 10 items marks the last page. For example, page 3
                            // returning 7 items turns load-more off until a refresh turns it back
                            // on. A full page of 10 leaves load-more on, and the next page may
                            // come back empty.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }
                            mOrderList.addAll(mData.order);
                        }
                        if (mOrderList.isEmpty()) {
                            tv_empty.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes onLoadMore's increment only if no newer request has moved
                        // pageIndex. If page 3 fails while pageIndex is still 3, it goes back to
                        // 2; if a refresh has reset it to 1 in the meantime, it stays 1. A failure
                        // on page 1 changes nothing.
                        if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Subscribe(tags = {
            @Tag("PAY_FINISH")
    },
            thread = EventThread.MAIN_THREAD)
    public void onPayFinished(String succ) {
        Logger.e("===refresh===" + succ);
        if (succ.equals("1") || succ.equals("2")) {
            pageIndex = 1;
            // Turns load-more back on, since an earlier short page may have turned it off.
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, and the guards in onNext and onError rely on
        // that.
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mRecyclerView.setHasMore(true);
        getData();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request is sent; onError rolls this back if the load fails.
        pageIndex = pageIndex + 1;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        mRecyclerView.refresh();
    }
}
