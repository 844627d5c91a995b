/*
 * Shows a paged list of orders whose return is in progress, with a header row for their count and
 * total amount and a note above the list. onViewCreated binds views and registers on RxBus, then
 * mHandler waits one second before initView builds the adapter and header and starts a refresh.
 * onRefresh and onLoadMore set pageIndex and call getData, which asks queryOrder for type "4" and
 * merges the result into mOrderList on the main thread. Bus events on PAY_FINISH or
 * UpdateCancleOrder carrying "1" or "refresh" reload from page one.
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

public class OrderReturnFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UnPaidOrderHeaderApapter.refresh {

    private View view;
    private Unbinder unbinder;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_note)
    TextView tv_note;
    private UnPaidOrderHeaderApapter mAdapter;
    /**
     * One-based page last asked for; onRefresh sets it to 1, onLoadMore advances it, and onError
     * steps it back.
     */
    private int pageIndex = 1;
    private List<OrderListEntity> mOrderList;

    private TextView tv_orderno;
    private TextView tv_ordermoney;
    /**
     * Kept as a field so onDestroyView can drop the pending delayed setup.
     */
    private final Handler mHandler = new Handler();

    public static OrderReturnFragment newInstance() {
        OrderReturnFragment fragment = new OrderReturnFragment();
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
        mRecyclerView.setRefreshing(true);
        tv_note.setSelected(true);
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        // Defers adapter creation and the first load by one second after the view exists.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
     * The 4 given to the adapter matches the "4" queried in getData, so change both together.
     * refresh() comes after the listener and adapter are set so the load it starts can report and
     * display.
     */
    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new UnPaidOrderHeaderApapter(getContext(), mOrderList);
        mAdapter.setOrderType(4);
        View HeaderView = LayoutInflater.from(getContext()).inflate(R.layout.include_order_textview, null);
        setOrderText(HeaderView);
        mAdapter.addHeaderView(HeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refresh();
        mAdapter.setmRefresh(this);
        tv_note.setText("退货中的订单货款已由示例商家冻结（货到付款除外），退货完成后将退入您的余额中。");
    }

    /**
     * Captures the header's value views so getData can write the count and amount into them.
     */
    private void setOrderText(View HeaderView) {
        TextView tvOrderNum = (TextView) HeaderView.findViewById(R.id.tv_ordernum);
        TextView tvOrderPrice = (TextView) HeaderView.findViewById(R.id.tv_orderprice);
        tvOrderNum.setText("退货中订单数：");
        tvOrderPrice.setText("退货中总金额：");
        tv_ordermoney = (TextView) HeaderView.findViewById(R.id.tv_ordermoney);
        tv_orderno = (TextView) HeaderView.findViewById(R.id.tv_orderno);
    }

    private void getData() {
        // A final copy so the callback can tell a first-page answer, which replaces the list, from
        // a later page, which is appended.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryOrder("4", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        // mRecyclerView is nulled by unbind, so a response arriving after
                        // onDestroyView is dropped.
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            // With pages of 10, e.g. 6 orders means this is the last page and
                            // load-more is turned off.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }
                            tv_orderno.setText(mData.total);
                            tv_ordermoney.setText("¥" + CommonUtil.getDecimalForTHree(mData.amount));
                            mOrderList.addAll(mData.order);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // E.g. a failed load of page 3 leaves pageIndex at 2, so the next
                        // load-more asks for 3 again.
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

    @Subscribe(tags = {@Tag("PAY_FINISH"), @Tag("UpdateCancleOrder")}, thread = EventThread.MAIN_THREAD)
    public void onPayFinished(final String succ) {
        // The mAdapter check skips events that arrive before the delayed initView has created the
        // list and header.
        if (mAdapter != null && (succ.equals("1") || succ.equals("refresh"))) {
            pageIndex = 1;
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending initView so it cannot run against views that unbind is about to
        // clear.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short earlier page may have switched off.
        pageIndex = 1;
        mRecyclerView.setHasMore(true);
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        mRecyclerView.refresh();
    }
}
