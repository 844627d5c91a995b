/*
 * Shows a paged list of unpaid orders, with a header row for their count and total amount and a
 * note above the list. onViewCreated binds views and registers on RxBus, then posts initView with
 * no delay to build the adapter and header and start a refresh. Pulls and load-mores go through
 * getData, which asks queryOrder for type "1" and merges the page into mOrderList on the main
 * thread. A PAY_FINISH event carrying "1" or "2" reloads from page one.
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
import com.orhanobut.logger.Logger;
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

public class OrderUnPaidFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UnPaidOrderHeaderApapter.refresh {

    private View view;
    private Unbinder unbinder;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_note)
    TextView tv_note;
    private UnPaidOrderHeaderApapter mAdapter;
    /**
     * One-based page last asked for; reset on refresh and stepped back after a rejected or failed
     * load.
     */
    private int pageIndex = 1;
    /**
     * Created in initView and shared with the adapter; null until that posted setup has run.
     */
    private List<OrderListEntity> mOrderList;

    private TextView tv_orderno;
    private TextView tv_ordermoney;

    public static OrderUnPaidFragment newInstance() {
        OrderUnPaidFragment fragment = new OrderUnPaidFragment();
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
        // A zero delay still posts the call, so initView runs on a later pass of the UI thread's
        // message loop, after onViewCreated has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();

            }
        },0);
    }

    /**
     * The adapter's order type 1 matches the "1" sent by getData, so change both together.
     * refresh() comes after the listener and adapter are set so its load can report and display.
     */
    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new UnPaidOrderHeaderApapter(getContext(), mOrderList);
        mAdapter.setOrderType(1);
        View HeaderView = LayoutInflater.from(getContext()).inflate(R.layout.include_order_textview, null);
        setOrderText(HeaderView);
        mAdapter.addHeaderView(HeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refresh();
        mAdapter.setmRefresh(this);
        tv_note.setText("订单创建七日内未取消，视为自动放弃此订单，将为您自动取消。");
    }

    private void setOrderText(View HeaderView) {
        TextView tvOrderNum = (TextView) HeaderView.findViewById(R.id.tv_ordernum);
        TextView tvOrderPrice = (TextView) HeaderView.findViewById(R.id.tv_orderprice);
        tvOrderNum.setText("待支付订单数：");
        tvOrderPrice.setText("待支付总金额：");
        tv_ordermoney = (TextView) HeaderView.findViewById(R.id.tv_ordermoney);
        tv_orderno = (TextView) HeaderView.findViewById(R.id.tv_orderno);
    }

    private void getData() {
        // Kept final so the callback compares against the page it asked for, not a pageIndex
        // changed meanwhile.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryOrder("1", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        // A first-page answer replaces the list; later pages are appended.
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            // A page of fewer than 10 orders, e.g. 4, is taken as the last one,
                            // and load-more is turned off.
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
                        // Stepped back before the null check, so paging is corrected even after
                        // the view is gone.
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
        Logger.e("===refresh===" + succ);
        // Resets paging and load-more before fetching page one directly.
        if (succ.equals("1") || succ.equals("2")) {
            pageIndex = 1;
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls mRecyclerView and tv_note, which late network callbacks check before touching
        // views.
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
        // Advanced before getData reads it; the callbacks undo this on failure.
        pageIndex++;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        mRecyclerView.refresh();
    }
}
