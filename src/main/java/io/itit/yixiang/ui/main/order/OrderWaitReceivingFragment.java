/*
 * Shows the list of orders awaiting receipt, fetched page by page with query type "2", under a
 * header that shows the order count and the total amount. onViewCreated binds the views, registers
 * on RxBus and shows the spinner, and initView builds the adapter and header half a second later.
 * Pull-to-refresh, load-more and the RxBus tags all lead to getData, which reads the shared
 * pageIndex and either replaces or extends mOrderList. onDestroy unbinds the views and unregisters
 * from RxBus after the superclass call.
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

public class OrderWaitReceivingFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UnPaidOrderHeaderApapter.refresh {

    private View view;
    @BindView(R.id.loadmore_recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_note)
    TextView tv_note;

    private UnPaidOrderHeaderApapter mAdapter;
    private List<OrderListEntity> mOrderList;

    /**
     * One-based page number shared by every request: onRefresh and onPayFinished reset it to 1,
     * onLoadMore raises it before fetching, and onError lowers it again after a failed later page.
     */
    private int pageIndex = 1;
    /**
     * Set in setOrderText from the header, so they are usable only after initView has run;
     * getData's success path writes to them.
     */
    private TextView tv_ordermoney;
    private TextView tv_orderno;
    private Unbinder unbinder;

    public static OrderWaitReceivingFragment newInstance() {
        OrderWaitReceivingFragment fragment = new OrderWaitReceivingFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the delayed task, which treats a null mRecyclerView as a view that
        // is already gone.
        unbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        tv_note.setSelected(true);
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        mRecyclerView.setRefreshing(true);
        // Runs initView after 500 ms, and skips it if the fragment has lost its activity or its
        // views were unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() == null || mRecyclerView == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }
        }, 500);
    }

    private void initView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        mOrderList = new ArrayList<>();
        mAdapter = new UnPaidOrderHeaderApapter(getContext(), mOrderList);
        // Type 2 is the same value this fragment sends as the order type in getData.
        mAdapter.setOrderType(2);
        View HeaderView = LayoutInflater.from(getContext()).inflate(R.layout.include_order_textview, null);
        setOrderText(HeaderView);
        mAdapter.addHeaderView(HeaderView);
        mRecyclerView.setAdapter(mAdapter);
        // The first load is requested only after the listener, adapter and header are in place.
        mRecyclerView.refresh();
        mAdapter.setmRefresh(this);
        tv_note.setText("您的货款金额已由云桥冻结（货到付款除外），待您确认收货后才会支付商家。");
    }

    private void setOrderText(View HeaderView) {
        TextView tvOrderNum = (TextView) HeaderView.findViewById(R.id.tv_ordernum);
        TextView tvOrderPrice = (TextView) HeaderView.findViewById(R.id.tv_orderprice);
        tvOrderNum.setText("待收货订单数：");
        tvOrderPrice.setText("待收货总金额：");
        tv_ordermoney = (TextView) HeaderView.findViewById(R.id.tv_ordermoney);
        tv_orderno = (TextView) HeaderView.findViewById(R.id.tv_orderno);


    }

    private void getData() {
        // The page is captured at request time, so each response is handled by the page it asked
        // for. For example, a load-more for page 3 that returns after a refresh has reset
        // pageIndex to 1 still appends its orders and does not clear the list.
        final int page = pageIndex;
        RetrofitProvider.getApiInstance()
                .queryOrder("2", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderListRespEntity>() {
                    @Override
                    public void onNext(OrderListRespEntity bean) {
                        // The views are nulled by unbind in onDestroy, so a late response is
                        // dropped.
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.setPullLoadMoreCompleted();
                        // Page one clears the list even when errorCode is non-zero, so a failed
                        // reload ends up showing an empty list.
                        if (page == 1) {
                            mOrderList.clear();
                        }
                        if (bean.errorCode == 0) {
                            OrderListDataEntity mData = bean.data;
                            // A page with fewer than 10 orders ends loading. For example, 7 orders
                            // on page 2 turn load-more off, while exactly 10 leave it on and the
                            // next page may come back empty.
                            if (mData.order.size() < 10) {
                                mRecyclerView.setHasMore(false);
                            }

                            tv_orderno.setText(mData.total);
                            // The amount is shown with a ¥ prefix, formatted by
                            // CommonUtil.getDecimalForTHree.
                            tv_ordermoney.setText("¥" + CommonUtil.getDecimalForTHree(mData.amount));
                            mOrderList.addAll(mData.order);

                        }

                        // The adapter is notified for every response, including error codes, so
                        // the cleared list is redrawn.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the spinner and steps back a failed later page; the list stays as
                        // it is.
                        mRecyclerView.setPullLoadMoreCompleted();
                        // For example, a load-more that raised pageIndex from 2 to 3 and failed
                        // sets it back to 2, so the next load-more asks for page 3 again. Page 1
                        // is never lowered.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                    }
                });
    }

    @Subscribe(
            tags = {
                    @Tag("PAY_FINISH"),
                    @Tag("UpdateCancleOrder")},
            thread = EventThread.MAIN_THREAD
    )
    public void onPayFinished(String succ) {
        // Only the payloads "1" and "refresh" reload from page one; any other string on these tags
        // is ignored.
        if (succ.equals("1") || succ.equals("refresh")) {
            pageIndex = 1;
            mRecyclerView.setHasMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and that is what the null checks in pending callbacks
        // rely on.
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
        // Raised before the fetch; if the request fails, onError undoes the increment.
        pageIndex += 1;
        getData();
    }

    @Override
    public void DataOnRefresh() {
        // Called back by the adapter; it asks the list widget to refresh.
        mRecyclerView.refresh();
    }
}
