/*
 * Shows a pull-to-refresh, load-more list of orders, fetched page by page from queryLoOrder with
 * "3" as its first argument. When the view is created, it binds the views, registers for bus
 * events and posts initView, which sets up the adapter over mOrderList and starts the first
 * refresh. Pull-to-refresh, load-more, the PAY_FINISH event and the adapter callback all call
 * getData. getData merges each response into the shared list according to the page it requested.
 * onDestroy releases the view bindings and the bus registration.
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

public class OrderWhiteReturnFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, OrderWhiteApapter.refresh {
    /**
     * Page to request next, starting at 1. A refresh sets it to 1, load-more raises it before the
     * request, and any failure above page 1 lowers it again.
     */
    private int pageIndex = 1;
    private Unbinder unbinder;
    private OrderWhiteApapter mAdapter;
    private View view;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * List that the adapter displays, changed in place and then announced with
     * notifyDataSetChanged; it stays null until initView has run.
     */
    private List<OrderListEntity> mOrderList;


    public static OrderWhiteReturnFragment newInstance() {
        OrderWhiteReturnFragment fragment = new OrderWhiteReturnFragment();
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
        // Shows the refresh spinner while initView waits in the message queue.
        mRecyclerView.setRefreshing(true);
        // A zero delay still runs initView in a later main-thread message, not inside
        // onViewCreated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderWhiteReturnFragment.this.initView();
            }
        }, 0);

    }

    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new OrderWhiteApapter(getContext(), mOrderList);
        mRecyclerView.setAdapter(this.mAdapter);
        // Triggers the pull listener set above, so page 1 is loaded through onRefresh.
        mRecyclerView.refresh();
        this.mAdapter.setmRefresh(this);//设置监听
    }


    private void getData() {
        // Freezes the requested page for the callbacks, independent of later changes to pageIndex.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryLoOrder("3", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WhiteOrderRespEntity>() {
                    @Override
                    public void onNext(WhiteOrderRespEntity bean) {
                        // The views are null once onDestroy has unbound them, so a late response
                        // is ignored.
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        // Page 1 replaces the list and other pages extend it. A page-1 response
                        // with a non-zero errorCode still empties the list, which brings up
                        // tv_empty.
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderWhiteDataEntity mData = bean.data;
                            // A page shorter than 10 is taken as the last. For example, 4 items on
                            // page 2 stop load-more until the next refresh; exactly 10 items keep
                            // it on, even if nothing follows.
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
                        // Steps pageIndex back on any failure while it is above 1, whichever page
                        // failed. For example, a failed load of page 2 returns it to 1, and a
                        // failed page-1 refresh leaves it at 1.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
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
            // A short page may have turned load-more off, so a reload turns it back on.
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that the response callbacks check before touching the
        // UI.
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
        // The increment happens before the request, and onError can undo it.
        pageIndex = pageIndex + 1;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        mRecyclerView.refresh();
    }
}
