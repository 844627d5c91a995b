/*
 * Loads the signed-in user's friend list from the server and shows it in a list that narrows by
 * name as the user types. The activity is its own TextWatcher on the search box, so each keystroke
 * reruns the filter. A successful fetch also reruns the filter, using the current box text.
 * Tapping a row opens a chat with that friend's id.
 */
package io.itit.yixiang.ui.main.Contact;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.trinea.android.common.util.ListUtils;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.FriendsAdapter;
import io.itit.yixiang.entity.FriendsEntity;
import io.itit.yixiang.entity.resp.FriendsRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.utils.ImUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContactActivity extends BaseSupportActivity implements TextWatcher {
    @BindView(R.id.friend_member_search_input)
    AppCompatEditText friendMemberSearchInput;

    @BindView(R.id.friend_member)
    ListView mListView;

    /**
     * The full, unfiltered list. Each fetch refills this same object in place, and onTextChanged
     * filters it into a fresh list for the adapter.
     */
    public ArrayList<FriendsEntity> mFriends;//所有好友
    private FriendsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的好友");
        initLeftListener();
        friendMemberSearchInput.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mFriends = new ArrayList<>();
        // At first the adapter shows mFriends itself. After the first filter pass it holds
        // filtered copies.
        mAdapter = new FriendsAdapter(this, mListView, mFriends);
        mListView.setAdapter(mAdapter);
        getFriends();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is looked up in the adapter's current list, not in mFriends, so
                // the chat opens for the friend shown on that row.
                if (!ListUtils.isEmpty(mAdapter.getmList())) {
                    FriendsEntity c = mAdapter.getmList().get(position);
                    ImUtils.startChat(ContactActivity.this,c.getId());
                }
            }
        });
    }

    private void getFriends() {
        // The loading indicator is hidden again in both onComplete and onError, so it clears
        // whether the request succeeds or fails.
        showOrHide(true);
        RetrofitProvider.getApiInstance().userFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FriendsRespEntity>() {
                    @Override
                    public void onNext(FriendsRespEntity bean) {
                        // A non-zero errorCode leaves the previously loaded friends in place.
                        if (bean.errorCode == 0) {
                            mFriends.clear();
                            mFriends.addAll(bean.data);
                            // This reapplies any text already typed to the new data. The three
                            // zero arguments are ignored by onTextChanged.
                            onTextChanged(friendMemberSearchInput.getText(), 0, 0, 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showOrHide(false);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The method copies the full list, then removes each friend whose name lacks the typed
        // text as a case-sensitive substring. For example, the query "Li" keeps "Li Lei" and drops
        // "Han Mei". Empty text keeps everyone.
        ArrayList<FriendsEntity> temp = new ArrayList<>(mFriends);
        for (FriendsEntity data : mFriends) {
            if (!data.getName().contains(s)) {
                temp.remove(data);
            }
        }
        // The adapter is null until initData creates it.
        if (mAdapter != null) {
            mAdapter.setList(temp);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
