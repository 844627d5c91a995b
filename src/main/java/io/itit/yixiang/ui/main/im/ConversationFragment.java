/*
 * Hosts the conversation list. onCreateView inflates a data-bound layout, creates a
 * ConversationViewModel for it and registers that model on RxBus so it gets send and receive
 * message events. onResume and onSupportVisible both rebuild the list. The static instance is set
 * while the view exists and cleared in onDestroyView; item view models read it.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hwangjr.rxbus.RxBus;

import io.itit.yixiang.R;
import io.itit.yixiang.databinding.FragmentConversationBinding;
import io.itit.yixiang.ui.base.BaseMainFragment;

public class ConversationFragment extends BaseMainFragment {

    public static ConversationFragment instance;
    ConversationViewModel conversationViewModel;
    public static ConversationFragment newInstance() {
        ConversationFragment conversationFragment = new ConversationFragment();
        return conversationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Static reference other classes check for null; cleared again in onDestroyView.
        instance=this;


        FragmentConversationBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_conversation, container, false);
        conversationViewModel = new ConversationViewModel(this);
        binding.setViewModel(conversationViewModel);
        // Paired with the unregister in onDestroyView; without it the model would keep getting bus
        // events after the view is gone.
        RxBus.get().register(conversationViewModel);
        View view = binding.getRoot();


        ListView list = (ListView) view.findViewById(R.id.listview);
        // The list view shows this view whenever it has no rows, for example when a search matches
        // nothing.
        list.setEmptyView(view.findViewById(R.id.empty));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on both callbacks, so the list can be rebuilt twice when the fragment comes
        // back.
        conversationViewModel.init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        conversationViewModel.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(conversationViewModel);
        instance=null;
    }
}
