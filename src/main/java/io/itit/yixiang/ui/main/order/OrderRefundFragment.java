/*
 * Shows a paged list of returned-and-refunded orders, with a header row for their count and total
 * amount and a note above the list. onViewCreated binds the views and registers on RxBus, then
 * waits one second before initView builds the list, adapter and header and starts a refresh.
 * Pull-to-refresh and load-more both go through getData, which asks queryOrder for type "5" at
 * pageIndex and fills mOrderList on the main thread. A "1" on the PAY_FINISH bus tag, or the
 * adapter's DataOnRefresh callback, reloads from page one.
 */
package io.itit.yixiang.ui.main.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.UnPaidOrderHeaderApapter;
import io.itit.yixiang.entity.OrderListDataEntity;
import io.itit.yixiang.entity.OrderListEntity;
import io.itit.yixiang.entity.resp.OrderListRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.utils.CommonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OrderRefundFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UnPaidOrderHeaderApapter.refresh {

    private View view;
    /**
     * Released in onDestroy, which also nulls mRecyclerView and tv_note; the network callbacks
     * test mRecyclerView for null to detect that.
     */
    private Unbinder unbinder;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_note)
    TextView tv_note;
    private UnPaidOrderHeaderApapter mAdapter;
    /**
     * One-based number of the page last asked for; reset to 1 on refresh and stepped back after a
     * failed load so that page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Shared with the adapter and created in initView, so it stays null until the delayed setup
     * has run.
     */
    private List<OrderListEntity> mOrderList;

    /**
     * Value views inside the header row, captured by setOrderText and filled in by each successful
     * response.
     */
    private TextView tv_orderno;
    private TextView tv_ordermoney;

    public static OrderRefundFragment newInstance() {
        OrderRefundFragment fragment = new OrderRefundFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        tv_note.setSelected(true);
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        mRecyclerView.setRefreshing(true);
        // Handler() binds to the looper of the UI thread running onViewCreated; the null check
        // skips setup if the fragment was detached during the one-second wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });

            }
        },1000);
    }

    /**
     * The 5 given to the adapter matches the "5" sent by getData, so change both together. The
     * listener and adapter are in place before refresh() so the load it starts has somewhere to
     * report and display.
     */
    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new UnPaidOrderHeaderApapter(getContext(), mOrderList);
        mAdapter.setOrderType(5);
        View HeaderView = LayoutInflater.from(getContext()).inflate(R.layout.include_order_textview, null);
        setOrderText(HeaderView);
        mAdapter.addHeaderView(HeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refresh();
        mAdapter.setmRefresh(this);
        tv_note.setText("已完成退货的订单，货款已退入您的余额（货到付款除外），可在余额中查询您的货款金额。");
    }

    private void setOrderText(View HeaderView) {
        TextView tvOrderNum = (TextView) HeaderView.findViewById(R.id.tv_ordernum);
        TextView tvOrderPrice = (TextView) HeaderView.findViewById(R.id.tv_orderprice);
        tvOrderNum.setText("已退货订单数：");
        tvOrderPrice.setText("已退货总金额：");
        tv_ordermoney = (TextView) HeaderView.findViewById(R.id.tv_ordermoney);
        tv_orderno = (TextView) HeaderView.findViewById(R.id.tv_orderno);
    }

    /**
     * Copies pageIndex into page so the callback knows which page it answered even if pageIndex
     * changes while the request is in flight.
     */
    private void getData() {
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryOrder("5", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            // Pages hold 10 orders: a short page, e.g. 7, turns load-more off; a
                            // full page of 10 leaves it on, and an empty page after it turns it
                            // off.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }
                            tv_orderno.setText(mData.total);
                            tv_ordermoney.setText("¥" + CommonUtil.getDecimalForTHree(mData.amount));
                            mOrderList.addAll(mData.order);
                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs before the null check, so the counter is corrected even when the
                        // view is already gone.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Subscribe(tags = {@Tag("PAY_FINISH")}, thread = EventThread.MAIN_THREAD)
    public void onPayFinished(final String succ) {
        // Resets paging and re-enables load-more, then fetches page one directly without going
        // through the pull indicator.
        if (succ.equals("1")) {
            pageIndex = 1;
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, which is how late network callbacks know to stop.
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
        // Advanced before the fetch; a failure in getData steps it back.
        pageIndex++;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        // Called by the adapter once setmRefresh has registered this fragment; it takes the same
        // path as a pull-to-refresh.
        mRecyclerView.refresh();
    }
}
