/*
 * Hosts two child fragments in stacked containers: Rong's ConversationListFragment and
 * RcConversationSearchFragment. initView creates both the first time, or finds them again after a
 * restore. setListener then switches between the two containers on each edit of the title-bar
 * search box and passes the text to the search fragment. The child fragment manager owns both
 * children, so they are recreated along with this fragment.
 */
package io.itit.yixiang.rcim;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.RongConversationListAdapter;
import io.itit.yixiang.ui.base.BaseFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息 tab: the Rong conversation list (group, system and private chats) drawn by
 * RongConversationListAdapter, with a search box in the title bar. While the box has text the list
 * is swapped for RcConversationSearchFragment. The unread total (RxBus UpdateRcUnRead) is posted
 * by RcCloudUtil's unread observer, not here.
 */
public class RcConversationListFragment extends BaseFragment {
    private RcConversationSearchFragment mSearchFragment;

    public static RcConversationListFragment newInstance() {
        return new RcConversationListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rc_conversation_list_host;
    }

    @Override
    protected void initView() {
        mTitleLeftImg.setVisibility(View.GONE);
        setSearchView(true);
        FragmentManager fm = getChildFragmentManager();
        ConversationListFragment list = (ConversationListFragment) fm.findFragmentById(R.id.rc_conversation_list_container);
        mSearchFragment = (RcConversationSearchFragment) fm.findFragmentById(R.id.rc_conversation_search_container);
        // A null list means this fragment is new rather than restored. Children added by an
        // earlier instance are found again by container id, and adding them a second time would
        // show each one twice.
        if (list == null) {
            list = new ConversationListFragment();
            // In Rong's conversation-list uri, false for a conversation type shows that type's
            // chats one row each instead of merged into a single row.
            list.setUri(Uri.parse("rong://" + getContext().getPackageName()).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .build());
            mSearchFragment = RcConversationSearchFragment.newInstance();
            fm.beginTransaction().add(R.id.rc_conversation_list_container, list)
                    .add(R.id.rc_conversation_search_container, mSearchFragment).commit();
        }
        // Also after a restore: the recreated list must draw its rows with the app's adapter.
        list.setAdapter(new RongConversationListAdapter(getContext()));
    }

    @Override
    protected void setListener() {
        final View listView = getView().findViewById(R.id.rc_conversation_list_container);
        final View searchView = getView().findViewById(R.id.rc_conversation_search_container);
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Empty text shows the list and hides the search results, and any text does the
                // reverse. For example, typing "a" hides the list, and clearing the box brings it
                // back.
                listView.setVisibility(str.length() == 0 ? View.VISIBLE : View.GONE);
                searchView.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
                // This is also called with an empty string when the box is cleared.
                mSearchFragment.searchStrChanged(str);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set to null after use, so a later onDestroyView does not unbind it a second
        // time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
