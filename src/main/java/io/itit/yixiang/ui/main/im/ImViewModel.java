/*
 * Backs a chat screen with data-bound state. It turns stored messages into row view models and
 * picks a sent or received row layout for each message's content type. It keeps the input bar's
 * panels (text, voice, emoji, quick replies, more) in step through observable visibility fields.
 * The constructor loads history through initList, then scrolls to the newest row whenever the
 * list's bottom edge shrinks sharply. Event-bus subscribers for sent, received, send-result and
 * update events find rows in a map keyed by message localId, so each message keeps one row that
 * later events update in place.
 */
package io.itit.yixiang.ui.main.im;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.trinea.android.common.util.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.orhanobut.logger.Logger;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.QuickText;
import io.itit.yixiang.domain.web.MessageContent;
import io.itit.yixiang.domain.web.SendReply;
import io.itit.yixiang.im.ImManager;
import io.itit.yixiang.network.service.FrontService;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.widget.toasty.Toasty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class ImViewModel implements ViewModel {

    /**
     * Plain flags, not observable: they only record which state the next toggle flips from, and
     * the layout sees changes through the image and visibility fields.
     */
    public boolean isTextMode = true;
    public boolean isEmotionMode = false;


    /**
     * Visibility fields hold View constants such as VISIBLE and GONE. One left unset keeps
     * ObservableInt's default of 0, which equals View.VISIBLE, so isEmotion1Show starts out shown.
     */
    public final ObservableInt isVoiceShow = new ObservableInt();
    public final ObservableInt isEditTextShow = new ObservableInt();

    public final ObservableInt isMoreShow = new ObservableInt();

    public final ObservableInt isEmotionShow = new ObservableInt();
    public final ObservableInt isEmotion1Show = new ObservableInt();
    public final ObservableInt isEmotion2Show = new ObservableInt();

    public final ObservableInt isEmotion3Show = new ObservableInt();

    public final ObservableInt isRecordingShow = new ObservableInt();


    public final ObservableField<String> contacterName = new ObservableField<>();

    public final ObservableField<String> leftModeImage = new ObservableField<>();
    public final ObservableField<String> rightModeImage = new ObservableField<>();

    public final ObservableField<String> sendText = new ObservableField<>();


    public final ObservableBoolean isBuyer = new ObservableBoolean();
    public ReplyCommand<String> sendTextChanged = new ReplyCommand<>(s -> {

    });

    /**
     * Hides the third emoji/quick-text panel; the constructor calls this last.
     */
    private void initQuickText() {
        isEmotion3Show.set(View.GONE);
    }

    public final ObservableList<QuickTextViewModel> itemViewModel2 = new ObservableArrayList<>();


    /**
     * Every quick-reply item binds to the same layout under binding variable id 1.
     */
    public final ItemViewSelector<QuickTextViewModel> itemView2 = new BaseItemViewSelector<QuickTextViewModel>() {
        @Override
        public void select(ItemView itemView, int position, QuickTextViewModel item) {
            itemView.set(1, R.layout.item_quick_text);
        }
    };


    private RecyclerView recyclerView;


    /**
     * Kept oldest first, because initList prepends history and newMessage appends. The last index
     * is therefore the newest row, which the scroll calls target.
     */
    public final ObservableList<MessageItemViewModel> itemViewModel = new ObservableArrayList<>();

    /**
     * Chooses one of ten row layouts. Content types 3, 2, 4 and 5 map to voice, picture, address
     * and order rows, and any other value maps to a plain text row. Each case is split by whether
     * ImUtils treats the message as the user's own.
     */
    public final ItemViewSelector<MessageItemViewModel> itemView = new BaseItemViewSelector<MessageItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, MessageItemViewModel item) {
            if (item.message.contentType == 3) {
                if (ImUtils.isMyMessage(item.message))
                    itemView.set(1, R.layout.row_sent_voice);
                else {
                    itemView.set(1, R.layout.row_rec_voice);
                }
            } else if (item.message.contentType == 2) {
                if (ImUtils.isMyMessage(item.message))
                    itemView.set(1, R.layout.row_sent_picture);
                else {
                    itemView.set(1, R.layout.row_rec_picture);
                }
            } else if (item.message.contentType == 4) {
                if (ImUtils.isMyMessage(item.message))
                    itemView.set(1, R.layout.row_sent_address);
                else {
                    itemView.set(1, R.layout.row_rec_address);
                }
            } else if (item.message.contentType == 5) {
                if (ImUtils.isMyMessage(item.message))
                    itemView.set(1, R.layout.row_sent_order);
                else {
                    itemView.set(1, R.layout.row_rec_order);
                }
            } else {
                if (ImUtils.isMyMessage(item.message))
                    itemView.set(1, R.layout.row_sent_message);
                else {
                    itemView.set(1, R.layout.row_rec_message);
                }
            }
        }

        @Override
        public int viewTypeCount() {
            return 6;
        }
    };

    private Conversation conversation;
    private ChatActivity activity;
    private List<Message> list;
    public static MessageContent LastGotAddress;

    /**
     * Sets the initial panel state, with only the edit text visible, and loads history. If any
     * rows exist, it schedules a scroll to the newest one 200 ms later.
     */
    public ImViewModel(ChatActivity activity, Conversation conversation, List<Message> list, RecyclerView recyclerView, EmojiconEditText emojiconEditText) {
        this.conversation = conversation;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.editText = emojiconEditText;
        contacterName.set(conversation.getName());
        isVoiceShow.set(View.GONE);
        isMoreShow.set(View.GONE);
        isEmotionShow.set(View.GONE);
        isRecordingShow.set(View.GONE);
        isEditTextShow.set(View.VISIBLE);

        isBuyer.set(true);

        isEmotion2Show.set(View.GONE);


        leftModeImage.set("res://p/2130839494");
        rightModeImage.set("res://p/2130839289");
        manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        this.list = list;

        // Uses the non-inverse branch because the row list can still be empty here, and that
        // branch checks the size before reading index 0.
        initList(list, false);

        if (itemViewModel.size() > 0) {
            Logger.d("scrollToPosition");
            scrollToBottom(recyclerView, 200);
        }
        // Treats a drop of more than 100 px in the view's bottom edge as the keyboard opening. For
        // example, oldBottom 1800 and bottom 1100 give 700, so the list scrolls after 100 ms. An
        // oldBottom of 0 skips the first layout pass.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != 0 && bottom != oldBottom && oldBottom - bottom > 100) {
                if (itemViewModel.size() > 0) {
                    Logger.d("键盘弹出");
                    scrollToBottom(recyclerView, 100);
                }
            }
        });
        initQuickText();
    }

    /**
     * Shows the emoji page and hides quick replies; changeQuickReply does the reverse, so only one
     * of the two is visible after either runs.
     */
    public ReplyCommand changeMotion = new ReplyCommand<String>(() -> {

        isEmotion1Show.set(View.VISIBLE);
        isEmotion2Show.set(View.GONE);

    });
    /**
     * Blank input only shows a toast. Otherwise the phrase is saved through the DAO first, so the
     * row carries the id returned by insert before it is shown.
     */
    public ReplyCommand addQuickText = new ReplyCommand<String>(() -> {

        new MaterialDialog.Builder(activity)
                .title("添加常用语")
                .input("输入常用语", "", (materialDialog, charSequence) -> {
                    if (StringUtils.isEmpty(charSequence.toString())) {
                        Toasty.info(activity, "添加内容不能为空!").show();
                    } else {
                        QuickText quickText = new QuickText();
                        quickText.content = charSequence.toString();
                        MyApplication.getInstance();
                        long id = MyApplication.imManager.quickTextDao.insert(quickText);
                        quickText.setId(id);
                        itemViewModel2.add(new QuickTextViewModel(this, quickText));
                    }
                }).show();
    });

    public ReplyCommand changeQuickReply = new ReplyCommand<String>(() -> {

        isEmotion2Show.set(View.VISIBLE);
        isEmotion1Show.set(View.GONE);

    });

    /**
     * Removes the character before the cursor through the emoji library's backspace helper.
     */
    public ReplyCommand delete = new ReplyCommand<String>(() -> {
        EmojiconsFragment.backspace(this.editText);
    });

    public ReplyCommand send = new ReplyCommand<String>(() -> {
        activity.sendText();
    });

    public ReplyCommand backCommond = new ReplyCommand<String>(() -> {
        activity.finish();
    });

    public ReplyCommand linkmanCommond = new ReplyCommand<String>(() -> {

    });

    /**
     * Toasts the IM login status and the last heartbeat time, joined by a colon.
     */
    public ReplyCommand showDebugMsg = new ReplyCommand<String>(() -> {
        Toasty.info(activity, ImManager.checkLoginStatus() + ":" + FrontService.lastHeartBeatTime).show();
    });
    public ReplyCommand textClickCommond = new ReplyCommand<String>(() -> {
        inputNow();
    });

    public ReplyCommand leftModeClick = new ReplyCommand<String>(() -> {
        changeTextMode();
    });

    public ReplyCommand rightModeClick = new ReplyCommand<String>(() -> {
        changeEmotionMode();
    });

    /**
     * Opening the more panel closes the emoji panel and the keyboard. It also clears
     * isEmotionMode, so the next emoji toggle opens that panel again.
     */
    public ReplyCommand showMoreClick = new ReplyCommand<String>(() -> {

        isMoreShow.set(View.VISIBLE);
        isEmotionMode = false;
        isEmotionShow.set(View.GONE);
        hideKeyboard();
    });

    public ReplyCommand sendMessage = new ReplyCommand<String>(() -> {

    });


    /**
     * Prepends each message in turn, so a newest-first list ends up oldest-first. A row gets a
     * time label when the row currently at the front is more than 60,000 ms newer: 90,000 ms gives
     * true and 30,000 ms gives false. Each row is also cached in allMessage by localId; a
     * duplicate localId replaces the map entry but still adds a row.
     */
    public void initList(List<Message> list, boolean inverse) {

        for (int i = 0; i < list.size(); i++) {
            MessageItemViewModel viewModel;
            boolean showTime = false;
            long everyItemTime = list.get(i).getCreateTime().getTime();

            // The inverse branch reads index 0 without a size check, so it requires at least one
            // row to be present already.
            if (inverse == false) {
                if (itemViewModel.size() > 0) {
                    long lastTime = itemViewModel.get(0).message.getCreateTime().getTime();
                    if (lastTime - everyItemTime > 1 * 60 * 1000) {
                        showTime = true;
                    }
                }
                viewModel = new MessageItemViewModel(list.get(i), showTime, this, this.conversation.getHeadImage());
            } else {
                long lastTime = itemViewModel.get(0).message.getCreateTime().getTime();
                if (lastTime - everyItemTime > 1 * 60 * 1000) {
                    showTime = true;
                }
                viewModel = new MessageItemViewModel(list.get(i), showTime, this, this.conversation.getHeadImage());
            }
            itemViewModel.add(0, viewModel);
            allMessage.put(list.get(i).localId, viewModel);
        }
    }


    InputMethodManager manager;

    /**
     * Flips between text and voice input. Both directions close the more and emoji panels and
     * reset the right image; switching to voice also hides the keyboard.
     */
    final void changeTextMode() {
        this.isTextMode = !isTextMode;

        isMoreShow.set(View.GONE);
        isEmotionShow.set(View.GONE);
        isEmotionMode = false;
        rightModeImage.set("res://p/2130839289");
        if (isTextMode) {
            leftModeImage.set("res://p/2130839494");
            isEditTextShow.set(View.VISIBLE);
            isVoiceShow.set(View.GONE);
        } else {
            leftModeImage.set("res://p/2130839460");
            isVoiceShow.set(View.VISIBLE);
            isEditTextShow.set(View.GONE);
            hideKeyboard();
        }


    }

    /**
     * Flips the emoji panel. The keyboard is hidden and the more panel closed in both directions.
     */
    final void changeEmotionMode() {
        this.isEmotionMode = !isEmotionMode;
        isMoreShow.set(View.GONE);
        hideKeyboard();
        if (isEmotionMode) {
            isEmotionShow.set(View.VISIBLE);
            rightModeImage.set("res://p/2130839460");
        } else {
            isEmotionShow.set(View.GONE);
            rightModeImage.set("res://p/2130839289");
        }
    }


    /**
     * Takes the window token from the activity's edit text rather than from the editText field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }

    /**
     * Runs when the text box is tapped: closes both panels and forces text mode. It leaves the
     * left image and the edit text visibility as they are.
     */
    public void inputNow() {
        isMoreShow.set(View.GONE);
        isEmotionShow.set(View.GONE);
        isTextMode = true;
        isEmotionMode = false;
        rightModeImage.set("res://p/2130839289");
    }

    /**
     * Runs on the main thread for both sent and received messages and ignores messages from other
     * conversations.
     */
    @Subscribe(
            tags = {
                    @Tag("SendMsg"), @Tag("ReceiveMsg")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void newMessage(Message message) {
        if (ChatActivity.conversationID == message.conversionId) {
            // A localId already in the map means the message was shown before. It is marked status
            // 1 in place instead of getting a second row.
            MessageItemViewModel oldModel = allMessage.get(message.localId);
            if (oldModel == null) {
                Logger.d("new message is " + JSON.toJSONString(message));
                //需要显示时间
                boolean showTime = true;
                // A row shows its time unless it is within 60,000 ms of the newest row. For
                // example, a message 45,000 ms after the newest gets no label. An empty list
                // always shows the label.
                if (itemViewModel.size() > 0) {
                    Message lastMessage = itemViewModel.get(itemViewModel.size() - 1).message;
                    if (message.getCreateTime().getTime() - lastMessage.getCreateTime().getTime() < 60 * 1000) {
                        showTime = false;
                    }
                }

                MessageItemViewModel messageItemViewModel = new MessageItemViewModel(message, showTime, this, this.conversation.getHeadImage());
                allMessage.put(message.localId, messageItemViewModel);
                itemViewModel.add(messageItemViewModel);
                recyclerView.scrollToPosition(itemViewModel.size() - 1);
            } else {
                Logger.d("resend message is " + JSON.toJSONString(message));
                //这里是失败成功后重新发送记录.
                oldModel.message.status = 1;
                oldModel.message.updateTime = new Date();
            }
            // Runs for new and resent messages alike, so the open conversation keeps an unread
            // count of 0.
            clearUnRead();
        }
    }

    /**
     * Reloads the conversation record by ChatActivity.conversationID and writes it back with a
     * zero unread count.
     */
    private void clearUnRead() {
        MyApplication.getInstance();
        Conversation conversation = MyApplication.imManager.conversationDao.load(ChatActivity.conversationID);
        conversation.setNew_message_count(0);
        MyApplication.getInstance();
        MyApplication.imManager.conversationDao.update(conversation);
    }

    /**
     * 按 localId 缓存的消息
     */
    private Map<String, MessageItemViewModel> allMessage = new HashMap<>();


    /**
     * Passes the send reply to the row with the same localId; replies for rows not loaded here are
     * dropped.
     */
    @Subscribe(
            tags = {
                    @Tag("SendMsgResult")
            },
            thread = EventThread.MAIN_THREAD)
    public void messageSendResult(SendReply sendReply) {
        MessageItemViewModel messageItemViewModel = allMessage.get(sendReply.localId);
        if (messageItemViewModel != null) {
            messageItemViewModel.update(sendReply);
        }
    }


    /**
     * Re-initialises the matching row from the updated message; unknown localIds are ignored.
     */
    @Subscribe(
            tags = {
                    @Tag("UpdateMessage")
            },
            thread = EventThread.MAIN_THREAD)
    public void messageUpdate(Message message) {
        MessageItemViewModel messageItemViewModel = allMessage.get(message.localId);
        if (messageItemViewModel != null) {
            messageItemViewModel.initMessage(message);
        }
    }

    public EmojiconEditText editText;


    /**
     * Sleeps on a new background thread for timeout ms, then scrolls on the UI thread. The row
     * count is read only at that point, so rows added during the wait are included. An interrupt
     * is printed and the scroll still happens.
     */
    public void scrollToBottom(final RecyclerView recyclerView, int timeout) {
        new Thread(() -> {
            try {
                Thread.sleep(timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> recyclerView.scrollToPosition(itemViewModel.size() - 1));
        }).start();
    }

    /**
     * Only logs: a success with request code 200 while a message list is held writes a log line,
     * and a failure shows the code and error in a toast.
     */
    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Log.v("onHanlderSuccess", "reqeustCode: " + reqeustCode + "  resultList.size" + resultList.size());
            if (ImViewModel.this.list != null && reqeustCode != 100 && reqeustCode == 200) {
                Logger.e("openGallerySingle");
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toasty.info(activity, "requestCode: " + requestCode + "  " + errorMsg).show();
        }
    };

    /**
     * Allows up to 9 images per pick.
     */
    public ReplyCommand selectImage = new ReplyCommand<String>(() -> {
        isMoreShow.set(View.GONE);
        ImagePicker.getInstance().setSelectLimit(9);

        Intent intent = new Intent(activity, ImageGridActivity.class);
        // startCamera uses the same request code IMAGE_PICKER, so the result cannot be told apart
        // by request code alone.
        activity.startActivityForResult(intent, Consts.Intent.IMAGE_PICKER);
    });

    /**
     * Opens the same picker screen with the TAKE extra set to true.
     */
    public ReplyCommand startCamera = new ReplyCommand<String>(() -> {
        isMoreShow.set(View.GONE);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, Consts.Intent.IMAGE_PICKER);
    });

    /**
     * Dials the conversation's mobile number through CommonUtil.
     */
    public ReplyCommand startPhone = new ReplyCommand<String>(() -> {
        CommonUtil.Call(activity, this.conversation.getMobile());
    });

    public ReplyCommand sendPlace = new ReplyCommand<String>(() -> {

    });
}
