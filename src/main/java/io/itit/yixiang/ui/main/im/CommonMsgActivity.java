/*
 * Shows the user's saved quick-reply phrases and lets them add new ones. initView sets up a
 * pull-to-refresh list with load-more turned off, and a dialog that checks its text before posting
 * it. initData binds an adapter to the shared mMsgData list and starts the first fetch. getData
 * refills that list from one server response and switches between the list and the empty view.
 * addData posts a new phrase and, on success, refreshes the list from the server.
 */
package io.itit.yixiang.ui.main.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.CommonMsgAdapter;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.CommonMsgEntity;
import io.itit.yixiang.entity.resp.CommonMsgRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.CommonMsgDialog;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommonMsgActivity extends BaseSupportActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_addmsg)
    TextView mTvAdd;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private CommonMsgAdapter mAdapter;
    /**
     * The adapter is built over this exact list instance, so getData changes it in place and calls
     * notifyDataSetChanged instead of assigning a new list.
     */
    private List<CommonMsgEntity> mMsgData;
    private CommonMsgDialog mDialog;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("常用语");
        // Created here so that initData can pass this same instance to the adapter.
        mMsgData = new ArrayList<>();
        mRecyclerView.setColorSchemeResources(R.color.color_3F73F4);
        // The spinner is started at once because initData fetches right away; getData stops it
        // through setPullLoadMoreCompleted.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLinearLayout();
        mRecyclerView.setOnPullLoadMoreListener(this);
        // With load-more and has-more both off, only pull-down refresh can reload; getData fetches
        // every phrase in one call.
        mRecyclerView.setIsLoadMore(false);
        mRecyclerView.setHasMore(false);
        // Stays hidden until a response shows that the combined list is empty.
        tv_empty.setVisibility(View.GONE);
        mDialog = new CommonMsgDialog(this);
        // Empty input shows a toast and leaves the dialog open; any other text is posted through
        // addData and the dialog closes.
        mDialog.setmClick(v -> {
            if (TextUtils.isEmpty(mDialog.getEtData())) {
                Toasty.info(this, "请输入常用语").show();
            } else {
                addData(mDialog.getEtData());
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CommonMsgAdapter(this, mMsgData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @OnClick({R.id.tv_addmsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addmsg:
                // Clears any text left over from an earlier add.
                mDialog.setEtView("");
                mDialog.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Refetches the whole phrase list; both onRefresh and the first load in initData run through
     * here.
     */
    private void getData() {
        RetrofitProvider.getApiInstance().queryUserPhrases()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<CommonMsgRespEntity>() {
                    @Override
                    public void onNext(CommonMsgRespEntity s) {
                        super.onNext(s);
                        // Called here and again in onComplete so the spinner stops even when the
                        // response carries an error code.
                        mRecyclerView.setPullLoadMoreCompleted();
                        // On a nonzero errorCode or null data the current list and visibility stay
                        // as they were.
                        if (s.errorCode == 0) {
                            if (s.data != null) {
                                // Clearing first makes a refresh replace the rows instead of
                                // adding to them.
                                mMsgData.clear();
                                // Assumes commonPhrases and userPhrases are both non-null; each
                                // common phrase gets setDelete(true) before it is merged.
                                if (!s.data.commonPhrases.isEmpty()){
                                    for (int i = 0; i < s.data.commonPhrases.size(); i++) {
                                        s.data.commonPhrases.get(i).setDelete(true);
                                    }
                                }
                                // Common phrases come before user phrases; with 2 common and 3
                                // user, rows 0 to 1 are common and rows 2 to 4 are the user's.
                                mMsgData.addAll(s.data.commonPhrases);
                                mMsgData.addAll(s.data.userPhrases);
                                if (mMsgData.isEmpty()) {
                                    tv_empty.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRecyclerView.setPullLoadMoreCompleted();
                    }

                });
    }

    private void addData(String key) {
        // Paired with showOrHide(false) in both onNext and onComplete.
        showOrHide(true);
        RetrofitProvider.getApiInstance().addUserPhrases(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity s) {
                        super.onNext(s);
                        showOrHide(false);
                        if (s.errorCode == 0) {
                            // After a successful add the list is reloaded from the server rather
                            // than the phrase being inserted locally.
                            mRecyclerView.refresh();
                            Toasty.info(CommonMsgActivity.this, "添加成功").show();
                        } else {
                            Toasty.info(CommonMsgActivity.this, "添加失败，请重新添加").show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }

                });
    }
}
