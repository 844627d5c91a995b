/*
 * Drives a search screen that switches between a saved-history panel and a seller result list.
 * Submitting text from the edit field records it through SearchSqlUtils at the front of the
 * history, unless it equals the newest entry. It then sends the text to querySearch, whose results
 * replace mSellersList in place. Keyboard callbacks and taps on the field bring the history back,
 * and HistoryAdapter reports per-row deletes or picks through onSuccess. The history adapter must
 * exist before setListener registers this activity on it.
 */
package io.itit.yixiang.ui.search;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.HistoryAdapter;
import io.itit.yixiang.adapter.SearchSellerAdapter;
import io.itit.yixiang.domain.SearchHistoryEntity;
import io.itit.yixiang.entity.SearchInfoEntity;
import io.itit.yixiang.entity.resp.SearchInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.utils.SearchSqlUtils;
import io.itit.yixiang.views.DividerItemDecoration;
import io.itit.yixiang.views.KeyboardStateObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryActivity extends BaseSupportActivity implements TextView.OnEditorActionListener, KeyboardStateObserver.OnKeyboardVisibilityListener, HistoryAdapter.HistoryListener {
    @BindView(R.id.search_infoedit)
    AppCompatEditText search_infoedit;
    @BindView(R.id.rc_history)
    RecyclerView mHistoryView;
    @BindView(R.id.rc_search)
    RecyclerView mSearchView;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    private HistoryAdapter mHistoryAdapter;
    /**
     * The newest entry sits at index 0, and searchView compares against it to skip repeating the
     * last search.
     */
    private List<SearchHistoryEntity> mHistoryList;
    private SearchSellerAdapter mSellerAdapter;
    private List<SearchInfoEntity> mSellersList;
    private String searchName;
    /**
     * Stays false until the first keyboard-hide callback, which it absorbs; only later hides
     * switch to the results.
     */
    private boolean isHide=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("搜索商家或车型");
        mHistoryList = new ArrayList<>();
        // Replaces the empty list created just above; both the adapter and the history trimming
        // use this loaded list.
        mHistoryList = SearchSqlUtils.getInstance().queryAll();
        // Runs after loading so that trimming gets the full list. It acts only when more than 20
        // rows are stored: 21 rows trigger deleteOther, 20 do not.
        deleteOtherData();
        mHistoryView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryView.addItemDecoration(new DividerItemDecoration(this));
        mHistoryAdapter = new HistoryAdapter(this, mHistoryList);
        mHistoryView.setAdapter(mHistoryAdapter);
        mSearchView.setLayoutManager(new LinearLayoutManager(this));
        mSearchView.addItemDecoration(new DividerItemDecoration(this));
        showHistory(true);

    }

    @Override
    protected void initData() {
        super.initData();
        mSellersList = new ArrayList<>();
        // getData mutates mSellersList in place and then notifies this adapter, so the list
        // reference must not be replaced.
        mSellerAdapter = new SearchSellerAdapter(this, mSellersList);
        mSearchView.setAdapter(mSellerAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        search_infoedit.setOnEditorActionListener(this);
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(this);
        mHistoryAdapter.setDeleteListener(this);
    }


    /**
     * Sends searchName to the server with the loading indicator on; the indicator is turned off on
     * either completion or error.
     */
    private void getData() {
        showOrHide(true);
        RetrofitProvider.getApiInstance().querySearch(searchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchInfoRespEntity>() {
                    @Override
                    public void onNext(SearchInfoRespEntity bean) {
                        // Cleared before the error check, so a response with a nonzero errorCode
                        // leaves the list empty and the notify below shows no results.
                        mSellersList.clear();
                        if (bean.errorCode == 0) {
                            mSellersList.addAll(bean.data);
                            // The switch to the result list and the keyboard hiding happen only
                            // for errorCode 0.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showHistory(false);
                                    hideSoftKeyBoard();
                                }
                            });
                        }
                        mSellerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showOrHide(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }
                });
    }

    @OnClick({R.id.search_infoedit, R.id.tv_alldelete, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_infoedit:
                showHistory(true);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_alldelete:
                // Clears the stored rows and the in-memory list together so the panel and storage
                // agree.
                SearchSqlUtils.getInstance().deleteAll();
                mHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void showHistory(boolean show) {
        if (show) {
            ll_history.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteOtherData() {
        if (SearchSqlUtils.getInstance().getCount() > 20) {
            SearchSqlUtils.getInstance().deleteOther(mHistoryList);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action runs the search with the current text, whatever actionId is; returning
        // true consumes the event.
        searchView(search_infoedit.getText().toString());
        return true;
    }

    /**
     * Saves a non-empty query to history when it differs from the newest entry, then always
     * queries and shows results. Example: with history [tyre, oil], searching "tyre" inserts
     * nothing, while searching "oil" gives [oil, tyre, oil]. An empty string skips the history
     * step but still calls getData.
     */
    private void searchView(String name) {
        searchName = name;
        if (!StringUtils.isEmpty(searchName)) {
            if (!ListUtils.isEmpty(mHistoryList)) {
                if (!mHistoryList.get(0).getSearchName().equals(searchName)) {
                    insertData();
                }
            } else {
                insertData();
            }
        }
        getData();
        showHistory(false);
    }

    private void insertData() {
        long id = System.currentTimeMillis();
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setId(id);
        entity.setSearchName(searchName);
        SearchSqlUtils.getInstance().insert(entity);
        // Inserted at the front so that index 0 stays the newest entry for the duplicate check.
        mHistoryList.add(0,entity);
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeyboardShow() {
        showHistory(true);
    }

    @Override
    public void onKeyboardHide() {
        // The first hide callback only sets the flag; each later hide switches to the results
        // panel.
        if (!isHide) {
            isHide = true;
        } else {
            showHistory(false);
        }
    }

    @Override
    public void onSuccess(boolean delete, int position, String name) {
        if (delete) {
            mHistoryList.remove(position);
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            searchView(name);
        }
    }
}
