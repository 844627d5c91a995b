// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The screen of RongIM.startSubConversationList (rong://pkg/subconversationlist?type=group): the
 * conversations of that one type.
 */
public class SubConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Uri.Builder uri = Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversationlist");
            String type = getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("type");
            if (type != null) uri.appendQueryParameter(type, "false");
            ConversationListFragment list = new ConversationListFragment();
            list.setUri(uri.build());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        }
    }
}
