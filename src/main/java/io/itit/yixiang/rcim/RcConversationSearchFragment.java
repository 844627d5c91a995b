/*
 * Searches the user's IM conversations by the display name of each group or private chat target
 * and shows the matches in a list. Text arrives through searchStrChanged, usually via the static
 * instance. When the previous query was empty, the full conversation list is first fetched
 * asynchronously from the SDK and then filtered. Otherwise the cached list is filtered at once.
 * The result list is the same object handed to the adapter, so it is refilled in place and the
 * adapter is notified afterwards.
 */
package io.itit.yixiang.rcim;

import android.content.Intent;
import android.widget.ListView;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.RcConversationSearchAdapter;
import io.itit.yixiang.js.JsInterface;
import io.itit.yixiang.ui.base.BaseNoTitleFragment;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RcConversationSearchFragment extends BaseNoTitleFragment {

    /**
     * Points at the fragment whose layout was last requested. It is cleared on view destruction
     * only if it still refers to that same fragment, so a newer fragment's registration is kept.
     */
    public static RcConversationSearchFragment instance;

    private List<Conversation> allConversations = new ArrayList<>();
    /**
     * Shared with the adapter, so it must be cleared and refilled rather than reassigned.
     */
    private List<Conversation> searchConversations = new ArrayList<>();
    /**
     * Starts empty so that the first query triggers a fetch of the full conversation list.
     */
    private String lastSearchStr = "";
    private RcConversationSearchAdapter searchAdapter;
    private ListView searchListview;
    private String searchStr;

    public static RcConversationSearchFragment newInstance() {
        RcConversationSearchFragment fragment = new RcConversationSearchFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        instance = this;
        return R.layout.fragment_rc_search_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
        searchListview = mRootView.findViewById(R.id.listView);
        searchAdapter = new RcConversationSearchAdapter(getContext(), searchConversations);
        searchListview.setAdapter(searchAdapter);
    }

    @Override
    public JsInterface getJsInterface() {
        return null;
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void urlBackClicked() {

    }

    /**
     * Example: "" then "a" fetches the list and filters by "a" in the callback. Next, "ab" filters
     * the cached list. Next, "" filters by the empty string, which matches every group or private
     * conversation with a non-null name. Then "c" fetches again, because the previous query was
     * empty.
     */
    public void searchStrChanged(String searchStr) {
        this.searchStr = searchStr;
        if (lastSearchStr.length() == 0) {
            getAllConversations();
        } else {
            searchConversation();
        }
        // Recorded after dispatch, so the next call decides between fetching and filtering based
        // on this query.
        lastSearchStr = searchStr;
    }

    //获取首页所有会话
    private void getAllConversations() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Replaces the cache wholesale with the SDK's result; a null result makes
                // searchConversation return with no matches.
                allConversations = conversations;
                //注意第一次searchstr会有空字符串出现
                if (searchStr != null && !searchStr.equals("")) {
                    searchConversation();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The reload failed, so the cached list is filtered instead.
                if (searchStr != null && !searchStr.equals("")) {
                    searchConversation();
                }
            }
        });
    }


    //遍历搜索
    private void searchConversation() {
        // Cleared before the null check, so a missing cache leaves no stale matches in the list.
        searchConversations.clear();
        if (allConversations == null) {
            return;
        }
        for (int i = 0; i < allConversations.size(); i++) {
            Conversation con = allConversations.get(i);
            String targetName = "";
            // Types are compared by their int values; any other conversation type is skipped
            // entirely.
            if (Conversation.ConversationType.GROUP.getValue() == con.getConversationType().getValue()) {
                //群成员列表users暂时不支持搜索
                if (RongUserInfoManager.getInstance().getGroupInfo(con.getTargetId()) != null) {
                    targetName = RongUserInfoManager.getInstance().getGroupInfo(con.getTargetId()).getName();
                }
            } else if (Conversation.ConversationType.PRIVATE.getValue() == con.getConversationType().getValue()) {
                if (RongUserInfoManager.getInstance().getUserInfo(con.getTargetId()) != null) {
                    targetName = RongUserInfoManager.getInstance().getUserInfo(con.getTargetId()).getName();
                }
            } else {
                //其他情况狗带，不支持搜索
                continue;
            }
            if (targetName == null) {
                continue;
            }
            // A case-sensitive substring match against the current query.
            if (targetName.contains(searchStr)) {
                searchConversations.add(allConversations.get(i));
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance == this) {
            instance = null;
        }
    }

}
