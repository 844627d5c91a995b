/*
 * Lists the user's friends and forwards a message to the group conversation of whichever friend is
 * tapped. The message comes from the "MESSAGE_DATA" extra of the launching intent. initView reads
 * that message and registers the search box listener, and initData builds the adapter over
 * mFriends and loads the friends from the server. Each keystroke gives the adapter a filtered
 * copy, while mFriends keeps the full loaded set. The click handler therefore reads from the
 * adapter's list, so positions match what is on screen.
 */
package io.itit.yixiang.ui.main.Contact;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import butterknife.BindView;

import cn.trinea.android.common.util.ListUtils;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.FriendsReplyAdapter;
import io.itit.yixiang.entity.FriendsEntity;
import io.itit.yixiang.entity.resp.FriendsRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class ContactReplyActivity extends BaseSupportActivity implements TextWatcher {

    @BindView(R.id.friend_member)
    ListView mListView;
    @BindView(R.id.friend_member_search_input)
    AppCompatEditText friendMemberSearchInput;
    /**
     * Holds the complete list from the last successful load, which every search filters afresh, so
     * a search that removes entries can be undone by changing the query.
     */
    public ArrayList<FriendsEntity> mFriends;
    private FriendsReplyAdapter mAdapter;
    private MessageContent messageContent;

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
        // Can be null when the extra is absent; the click handler checks this and shows the
        // failure toast instead of sending.
        messageContent = getIntent().getParcelableExtra("MESSAGE_DATA");
    }

    @Override
    protected void initData() {
        super.initData();
        mFriends = new ArrayList<>();
        mAdapter = new FriendsReplyAdapter(this, mListView, mFriends);
        mListView.setAdapter(mAdapter);

        getFriends();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Forward the message to the group chat of the tapped friend
        mListView.setOnItemClickListener((parent, view, position, id) -> {

            // The tapped position is resolved against the adapter's current list, which after a
            // search is the filtered copy, so the tap maps to the friend actually shown.
            if (!ListUtils.isEmpty(mAdapter.getmList())) {
                FriendsEntity friend = mAdapter.getmList().get(position);
                if (messageContent == null) {
                    Toasty.info(ContactReplyActivity.this,"图片转发失败").show();
                } else {
                    // The progress indicator shown here is hidden again in both the error and the
                    // success callback.
                    showOrHide(true);
                    // Sends to the friend's GROUP conversation, keyed by groupId, rather than to a
                    // private chat; the two text arguments are RongIM's push-notification fields.
                    RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, friend.groupId, messageContent, "您有新消息", "点击查看详情", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            showOrHide(false);
                            Toasty.info(ContactReplyActivity.this,"图片转发失败").show();
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            showOrHide(false);
                            Toasty.info(ContactReplyActivity.this,"图片转发成功").show();
                        }
                    });
                }
            }
        });
    }

    private void getFriends() {
        showOrHide(true);
        // The request runs on the io scheduler and results arrive on the main thread, so mFriends
        // and the adapter are only touched on the UI thread.
        RetrofitProvider.getApiInstance().queryUserRefUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FriendsRespEntity>() {

                               @Override
                               public void onNext(FriendsRespEntity bean) {
                                   // A non-zero errorCode leaves the current list as it is; the
                                   // indicator is still hidden by onComplete.
                                   if (bean.errorCode == 0) {
                                       mFriends.clear();
                                       mFriends.addAll(bean.data);
                                       mAdapter.notifyDataSetChanged();
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                                   showOrHide(false);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The error path hides the indicator just as onComplete does,
                                   // so it never stays visible after a failed load.
                                   super.onError(e);
                                   showOrHide(false);
                               }
                           }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Filter the friend list by the entered name
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removal happens on a copy because removing from mFriends while iterating it would throw
        // ConcurrentModificationException, and it would also lose friends for later searches.
        ArrayList<FriendsEntity> temp = new ArrayList<>(mFriends);
        for (FriendsEntity data : mFriends) {
            // Plain substring match, so an empty query keeps every name and clearing the box
            // restores the full list; for example, the query "Li" keeps "Li Lei" and drops "Wang".
            if (!data.getName().contains(s)) {
                temp.remove(data);
            }
        }
        // Skips filtering output if text changes arrive before initData has created the adapter.
        if (mAdapter != null) {
            mAdapter.setList(temp);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
