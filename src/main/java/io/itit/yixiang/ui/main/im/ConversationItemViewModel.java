/*
 * Holds one row of the conversation list. The constructor copies a Conversation into observable
 * fields for the layout: the unread badge, the avatar URL, and fixed name and colour when
 * opposite_id is 0. A click on any other conversation opens ChatActivity through
 * MainActivity.instance. A long click offers one delete entry. Delete removes the conversation
 * from imManager storage and from the list shared with ConversationViewModel, then posts
 * UpdateUnRead on RxBus.
 */
package io.itit.yixiang.ui.main.im;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.view.View;

import cn.trinea.android.common.util.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hwangjr.rxbus.RxBus;
import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.utils.ImUtils;

import java.util.ArrayList;

public class ConversationItemViewModel implements ViewModel {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> head = new ObservableField<>();
    public final ObservableField<String> lastMessage = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> unReadNum = new ObservableField<>();
    public final ObservableInt hasUnRead = new ObservableInt();
    public final ObservableInt nameColor = new ObservableInt();

    private Conversation conversation;

    public ConversationItemViewModel(Conversation tConversation, ObservableList<ConversationItemViewModel> itemViewModel) {
        this.conversation=tConversation;
        this.itemViewModel=itemViewModel;
        name.set(conversation.getName());
        lastMessage.set(conversation.getLast_message());
        if (conversation.getNew_message_count()>0){
            hasUnRead.set(View.VISIBLE);
            // Counts above 99 show as "99": 150 gives "99" and 7 gives "7". A count of zero or
            // less hides the badge.
            unReadNum.set(conversation.getNew_message_count()>99?"99":""+conversation.getNew_message_count());
        }else {
            hasUnRead.set(View.GONE);

        }
        // Only a non-empty head image path is prefixed with baseImgUrl; otherwise head stays
        // unset.
        if(!StringUtils.isEmpty(conversation.getHeadImage())){
            head.set(RetrofitProvider.baseImgUrl+conversation.getHeadImage());
        }
        // opposite_id 0 overrides the name and head set above and uses colorPrimary instead of
        // brand_item.
        if (tConversation.getOpposite_id()==0){
            name.set("系统消息");
            head.set("res://p/2130839927");
            nameColor.set(MyApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        }else {
            nameColor.set(MyApplication.getInstance().getResources().getColor(R.color.brand_item));
        }
        // Assumes update_time is non-null.
        time.set(ImUtils.getNewChatTime(tConversation.getUpdate_time().getTime()));
    }


    /**
     * The list owned by ConversationViewModel; longClick removes this row from it directly.
     */
    private ObservableList<ConversationItemViewModel> itemViewModel;


    /**
     * Only a nonzero opposite_id opens the chat. It passes the displayed name, the opposite id and
     * the conversation id as extras, and needs MainActivity.instance to be non-null.
     */
    public ReplyCommand itemClickCommand = new ReplyCommand(() -> {
        if (conversation.getOpposite_id()!=0){
            Intent intent = new Intent(MainActivity.instance, ChatActivity.class);

            intent.putExtra("chat_user",name.get());
            intent.putExtra("chat_id",conversation.getOpposite_id());
            intent.putExtra("Conversation_ID",conversation.getId());
            MainActivity.instance.startActivity(intent);
            MainActivity.instance.overridePendingTransition(R.anim.push_right_in, 0);

        }else {
            if (ConversationFragment.instance==null) return;
        }

    });

    public ReplyCommand longClick = new ReplyCommand(() -> {
        ArrayList<String> list = new ArrayList<>();
        list.add("删除");
        // The dialog has one item, so which == 0 is the delete choice.
        new MaterialDialog.Builder(MainActivity.instance).items(list).itemsCallback((dialog, view, which, text) -> {
            if (which==0){
                // Store first, then the shared list, so the row disappears without a full reload;
                // the empty payload only signals listeners on the UpdateUnRead tag.
                MyApplication.getInstance().imManager.deleteConversation(conversation);
                itemViewModel.remove(this);
                RxBus.get().post("UpdateUnRead","");
            }
        }).show();

    });
}
