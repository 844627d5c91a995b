/*
 * Shows the paged list of orders fetched with status "3", under a header holding the order count
 * and the total amount. onViewCreated binds the views, registers on RxBus and shows the spinner.
 * After a one-second delay, initView builds the list and adapter and starts the first load, so
 * mOrderList stays null until then. onRefresh and onLoadMore set pageIndex and call getData, which
 * fills mOrderList, and bus events and the adapter callback re-enter that same refresh path.
 * onDestroy cancels the pending delayed start, clears the view bindings and unregisters from the
 * bus.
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

public class OrderCompletedFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener,
        UnPaidOrderHeaderApapter.refresh {
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_note)
    TextView tv_note;
    private View view;
    private Unbinder unbinder;
    private UnPaidOrderHeaderApapter mAdapter;
    /**
     * Header view found in setOrderText. Each successful response writes the amount here and the
     * order total into tv_orderno.
     */
    private TextView tv_ordermoney;
    private List<OrderListEntity> mOrderList;
    private TextView tv_orderno;
    /**
     * 1-based page number. onRefresh and onPayFinished reset it, onLoadMore increments it before
     * the request and onError rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Runs the delayed initView. onDestroy removes its callbacks so the delayed start cannot run
     * after the fragment is gone.
     */
    private final Handler mHandler = new Handler();

    public static OrderCompletedFragment newInstance() {
        OrderCompletedFragment fragment = new OrderCompletedFragment();
        return fragment;
    }

    public OrderCompletedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy. Events that arrive before initView has
        // run are ignored by onPayFinished's null check.
        RxBus.get().register(this);
        tv_note.setSelected(true);
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        mRecyclerView.setRefreshing(true);
        // Waits 1000 ms with the spinner showing before it builds the list and starts the first
        // load.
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
        }, 1000);
    }

    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new UnPaidOrderHeaderApapter(getContext(), mOrderList);
        // The adapter type is 3, the same status value that queryOrder is called with.
        mAdapter.setOrderType(3);
        View HeaderView = LayoutInflater.from(getContext()).inflate(R.layout.include_order_textview, null);
        setOrderText(HeaderView);
        mAdapter.addHeaderView(HeaderView);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load through the recycler, whose listener was attached above, so it
        // ends in onRefresh.
        mRecyclerView.refresh();
        mAdapter.setmRefresh(this);
        tv_note.setText("您的交易已完成，已将货款支付至商家（货到付款除外），可对商家服务进行评价。");
    }

    /**
     * Only the two labels change here. The count and amount views are kept in fields so getData
     * can fill them.
     */
    private void setOrderText(View HeaderView) {
        TextView tvOrderNum = (TextView) HeaderView.findViewById(R.id.tv_ordernum);
        TextView tvOrderPrice = (TextView) HeaderView.findViewById(R.id.tv_orderprice);
        tv_ordermoney = (TextView) HeaderView.findViewById(R.id.tv_ordermoney);
        tv_orderno = (TextView) HeaderView.findViewById(R.id.tv_orderno);

        tvOrderNum.setText("已完成订单数：");
        tvOrderPrice.setText("已完成总金额：");

    }
    private void getData() {
        // Captures the requested page so the callback clears the list only for a page-1 request,
        // even if pageIndex changes in the meantime.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance().queryOrder("3", page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        // unbind in onDestroy sets mRecyclerView to null, so a response that
                        // arrives after destroy is dropped here.
                        if (mRecyclerView == null) {
                            return;
                        }

                        mRecyclerView.setPullLoadMoreCompleted();
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            // A page holds up to 10 orders. For example, 4 orders on page 2 turn
                            // load-more off until a refresh turns it back on.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }
                            tv_orderno.setText(mData.total);
                            tv_ordermoney.setText("¥"
                                    + CommonUtil.getDecimalForTHree(mData.amount));
                            mOrderList.addAll(mData.order);
                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The rollback comes before the null check, so a failed load-more leaves
                        // pageIndex on the last page that loaded, even after destroy.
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

    /**
     * Listens for two bus tags. Only the payloads "1" and "refresh" reload from page 1, and any
     * other string is ignored. A null mOrderList means initView has not run yet, so there is no
     * adapter to fill.
     */
    @Subscribe(tags = {@Tag("PAY_FINISH"), @Tag("UpdateCancleOrder")}, thread = EventThread.MAIN_THREAD)
    public void onPayFinished(String succ) {
        if (mOrderList == null) {
            return;
        }
        if (succ.equals("1") || succ.equals("refresh")) {
            pageIndex = 1;
            mRecyclerView.setHasMore(true);
            getData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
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
        pageIndex++;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        mRecyclerView.refresh();
    }
}
