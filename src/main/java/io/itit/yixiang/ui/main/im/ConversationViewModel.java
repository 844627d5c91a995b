/*
 * Supplies the conversation list screen. init rebuilds every row from imManager's conversations,
 * then reapplies any search text. searchChanged stores the text and filters the cached
 * allConversations by name without querying imManager again. messageSended listens on the SendMsg
 * and ReceiveMsg tags, writes the message's preview and current time into the stored conversation,
 * and rebuilds the list.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import cn.trinea.android.common.util.StringUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.utils.ImUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class ConversationViewModel implements ViewModel {

    public final ObservableField<Boolean> hasNetwork = new ObservableField<>();
    public final ObservableField<Boolean> hasMessage = new ObservableField<>();

    public final ObservableList<ConversationItemViewModel> itemViewModel = new ObservableArrayList<ConversationItemViewModel>();
    public final ItemViewSelector<ConversationItemViewModel> itemView = new BaseItemViewSelector<ConversationItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ConversationItemViewModel item) {
            // 1 is the generated binding variable id for the item view model
            itemView.set(1, R.layout.conversation_item);
        }
    };
    public List<Conversation> tConversations=new ArrayList<>();

    private ConversationFragment conversationFragment;

    public ConversationViewModel(ConversationFragment conversationFragment) {
        this.conversationFragment= conversationFragment;
        // Starts true; nothing in this class changes it.
        hasNetwork.set(true);
        // The fragment also calls init on resume and on becoming visible, so the constructor's
        // load is often repeated.
        init();
    }

    public void init() {
        // Clearing first keeps repeated calls from duplicating rows.
        itemViewModel.clear();
        allConversations = MyApplication.getInstance().imManager.getConversations();
        for (int i = 0; i < allConversations.size(); i++) {
            ConversationItemViewModel messageItemViewModel = new ConversationItemViewModel(allConversations.get(i),itemViewModel);
            itemViewModel.add(messageItemViewModel);
        }

        // An empty search keeps the full list; otherwise searchConversation throws away the rows
        // just built and filters them again.
        if (!StringUtils.isEmpty(searchStr)){
            searchConversation();
        }
    }

    /**
     * Cache of the latest imManager result; searchConversation filters only this list.
     */
    public List<Conversation> allConversations=new ArrayList<>();
    /**
     * Kept across init calls, so an active filter survives reloads triggered by messages or
     * resume.
     */
    public String searchStr="";
    public ReplyCommand linkmanCommond = new ReplyCommand(() -> {


    });


    public ReplyCommand<String> searchChanged = new ReplyCommand<String>(str -> {
        searchStr = str;
        searchConversation();
    });


    private void searchConversation() {

        itemViewModel.clear();
        for (int i = 0; i < allConversations.size(); i++) {
            // Case-sensitive substring match, and an empty string matches every row: "Li" matches
            // "Lisa" but not "lisa". A null name would throw.
            if (allConversations.get(i).getName().contains(searchStr)) {
                ConversationItemViewModel messageItemViewModel = new ConversationItemViewModel(allConversations.get(i),itemViewModel);
                itemViewModel.add(messageItemViewModel);
            }
        }
    }

    @Subscribe(tags = {
            @Tag("SendMsg"), @Tag("ReceiveMsg")
    })
    public void messageSended(Message tMessage){
        // Assumes a stored conversation exists for the message's conversionId.
        Conversation conversation = MyApplication.getInstance().imManager.conversationDao.load(tMessage.conversionId);
        conversation.setLast_message(ImUtils.getLastMsg(tMessage));
        conversation.setUpdate_time(new Date());
        MyApplication.getInstance().imManager.conversationDao.update(conversation);
        // Rebuilds the list from storage so the updated conversation shows its new preview and
        // time.
        init();
    }
}
