/*
 * Shows a paged list of orders fetched with queryLoOrder("2", page); pull-to-refresh and load-more
 * both feed getData(). After binding, a 100 ms delayed initView() attaches the adapter and starts
 * a refresh, so the first page loads through the same onRefresh path as a user pull. pageIndex is
 * the shared page cursor: refresh and the PAY_FINISH bus event reset it to 1, load-more advances
 * it, and a failed load steps it back. The adapter can also request a full reload through
 * DataOnRefresh().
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

public class OrderPayFragment extends SupportFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, OrderWhiteApapter.refresh {


  private Unbinder unbinder;
  @BindView(R.id.loadmore_recyclerview)
  PullLoadMoreRecyclerView mRecyclerView;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.ll_tip)
  LinearLayout ll_tip;
  private OrderWhiteApapter mAdapter;
  private List<OrderListEntity> mOrderList;
  /**
   * 1-based number of the page to request next. It stays at 1 or more because onError only
   * decrements it while it is above 1.
   */
  private int pageIndex = 1;
  private View view;

  public static OrderPayFragment newInstance() {
    OrderPayFragment fragment = new OrderPayFragment();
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
    unbinder = ButterKnife.bind(this, view);
    RxBus.get().register(this);
    ll_tip.setVisibility(View.GONE);
    mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
    mRecyclerView.setRefreshing(true);
    new Handler().postDelayed(new Runnable() {
      public void run() {
        initView();
      }
    }, 100);
  }

  private void initView() {
    mRecyclerView.setLinearLayout();
    mRecyclerView.setOnPullLoadMoreListener(this);
    // The list is created before the adapter, so the adapter and getData() share one instance. The
    // listener is set before refresh(), so the first refresh reaches onRefresh.
    mOrderList = new ArrayList<OrderListEntity>();
    mAdapter = new OrderWhiteApapter(getContext(), mOrderList);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.refresh();
    mAdapter.setmRefresh(this);
  }

  private void getData() {
    // Captures the page being requested, so a response clears the list only if it was for page 1,
    // even if pageIndex changed while the call was in flight.
    final int page = pageIndex;
    RetrofitProvider.getApiInstance().queryLoOrder("2", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<WhiteOrderRespEntity>() {
              @Override
              public void onNext(WhiteOrderRespEntity bean) {
                // onDestroy clears the view fields through unbind, so a response that arrives
                // afterwards is dropped.
                if (mRecyclerView == null) {
                  return;
                }
                mRecyclerView.setPullLoadMoreCompleted();
                if (page == 1) {
                  mOrderList.clear();
                }
                if (bean.errorCode == 0) {
                  OrderWhiteDataEntity mData = bean.data;
                  // A page shorter than 10 ends load-more. For example, 7 orders disables it,
                  // while exactly 10 keeps it on, and the next request may then come back empty.
                  if (mData.order.size() < 10) {
                    mRecyclerView.setHasMore(false);
                  }
                  mOrderList.addAll(mData.order);
                }

                // Runs even when errorCode is nonzero, so a failed first page leaves a cleared
                // list and shows the empty text.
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
                // Undoes the load-more increment so the same page is retried. A failure while
                // asking for page 3 leaves pageIndex at 2, and the next load-more asks for 3
                // again.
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

  @Subscribe(
          tags = {@Tag("PAY_FINISH")},
          thread = EventThread.MAIN_THREAD
  )
  public void onPayFinished(String succ) {
    Logger.e("===refresh===" + succ);
    // Only payload "1" or "2" reloads from the first page; any other value is only logged.
    if (succ.equals("1") || succ.equals("2")) {
      pageIndex = 1;
      mRecyclerView.setHasMore(true);
      getData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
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
    // Goes through refresh(), so a request from the adapter resets the page just as a pull does.
    mRecyclerView.refresh();
  }
}
