/*
 * Shows the message list for one conversation, whose id arrives through the fragment arguments.
 * Each time it resumes, it loads that conversation, sets its unread count to zero, saves it and
 * posts an "UpdateUnRead" event on RxBus so other listeners can refresh their badges. The view is
 * built from messages whose from id is 0, each wrapped by SystemMessageViewModel. The list is then
 * scrolled to the last item.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.databinding.FragmentSystemMessageBinding;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.ui.base.BaseBackFragment;

import java.util.List;

public class SystemMessageFragment extends BaseBackFragment {
    public long id;
    /**
     * The id goes into the arguments bundle under "ID" so it is restored when the system recreates
     * the fragment; onCreate reads it back.
     */
    public static SystemMessageFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("ID", id);
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, id keeps its default of 0.
        if (getArguments() != null) {
            id = getArguments().getLong("ID");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to the screen also clears
        // any messages that arrived meanwhile.
        Conversation conversation = MyApplication.getInstance().imManager.conversationDao.load(id);
        conversation.setNew_message_count(0);
        MyApplication.getInstance().imManager.conversationDao.update(conversation);
        Logger.d("update unread");
        // The payload is an empty string; subscribers react to the "UpdateUnRead" tag alone.
        RxBus.get().post("UpdateUnRead", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSystemMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_system_message, container, false);
        // Loads messages whose from id is 0, passing 10000 and 0 as the remaining arguments.
        List<Message> list = MyApplication.getInstance().imManager.getMessageByFromId(0L,10000,0);
        binding.setViewModel(new SystemMessageViewModel(list));
        View view = binding.getRoot();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        // Targets index size minus one, the last message.
        scrollToBottom(recyclerView, 300, list.size()-1);
        initToolbarNav(toolbar);
        return attachToSwipeBack(view);
    }
    public void scrollToBottom(RecyclerView recyclerView, int duration, int pos) {
        // The scroll is posted back to the UI thread from a worker thread, so it runs as a queued
        // task after onCreateView has returned.
        new Thread(()-> {
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getActivity().runOnUiThread(() -> {
                recyclerView.scrollToPosition(pos);

            });
        }).start();

    }
}
