/*
 * Hosts one chat conversation screen. It reads the conversation id and peer id from the launching
 * intent, loads the newest 20 stored messages and the conversation record, and refreshes the
 * peer's name, head image and mobile from the staff API on an io thread. It then hands the
 * messages, the list and the input box to an ImViewModel bound into the layout. Pull-to-refresh
 * pages in older messages 20 at a time through a Handler. A press-to-speak touch listener drives a
 * VoiceRecorder, while ChatHandler polls the recorder to update the mic image and stop at the time
 * limit. Text, voice and picked images are all sent through the application's imManager to the
 * static toChatUserID.
 */
package io.itit.yixiang.ui.main.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.bean.ImageItem;
import com.orhanobut.logger.Logger;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Conversation;
import io.itit.yixiang.domain.web.Staff;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseActivity;
import io.itit.yixiang.utils.VoicePlayClickListener;
import io.itit.yixiang.utils.VoiceRecorder;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives permission results, emoji picks and pull-to-refresh events itself, so each of those
 * callbacks below runs on this activity.
 */
public class ChatActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener
        , EmojiconGridFragment.OnEmojiconClickedListener,
        SwipeRefreshLayout.OnRefreshListener {

    private boolean isloading = false;
    private boolean haveMoreData = true;
    private RecyclerView recyclerView;

    /**
     * Set in onCreate and cleared in onDestroy, so other code sees null whenever no chat screen
     * exists; opening a second chat overwrites it.
     */
    public static ChatActivity instance;
    private ImageView mMicIv;
    private View buttonPressToSpeak;
    private TextView btnPressToSpeak;
    /**
     * True while the finger is above the button and the record time is under 50; ChatHandler then
     * skips the volume-based mic image, so the cancel image stays visible.
     */
    private boolean micConcel = false;
    private VoiceRecorder voiceRecorder; // 音频录制类

    private PowerManager.WakeLock wakeLock;
    private SwipeRefreshLayout refreshLayout;
    private Conversation conversation;
    /**
     * Static so the static ChatHandler can address the auto-sent voice message; every send from
     * this screen goes to this id, taken from the intent's chat_id extra.
     */
    public static int toChatUserID;
    public String chatName;
    public static Long playMsgId = -1L;
    /**
     * Key for the message queries and the conversation record; being static, opening another chat
     * replaces it for every user of this class.
     */
    public static long conversationID;
    private static final int REFRESH_COMPLETE = 0X110;
    public ImViewModel vm;
    /**
     * Number of older pages already requested by pull-to-refresh; 0 means only the first 20 rows
     * loaded in onCreate are shown.
     */
    private int page;

    public EmojiconEditText editText;

    private View recordingContainer;
    private TextView recordingHint;
    /**
     * Created on the activity's thread, so it runs the page update on the main thread: it stops
     * the spinner and gives the older messages to vm.initList with the flag true.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    refreshLayout.setRefreshing(false);
                    // Only onRefresh posts REFRESH_COMPLETE, and it always attaches a non-empty
                    // message list, so this cast holds.
                    List<io.itit.yixiang.domain.Message> list = (List<io.itit.yixiang.domain.Message>) msg.obj;
                    vm.initList(list, true);
                    break;

            }
            return true;
        }
    });

    @Override
    public void onEmojiconBackspaceClicked(View v) {

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(editText, emojicon);

    }

    @Override
    public void onRefresh() {
        // With no stored messages when the screen opened there is nothing older to page, so the
        // spinner is just stopped; hasImMessage is set only in onCreate, so messages arriving
        // later never enable paging.
        if (!hasImMessage){
            refreshLayout.setRefreshing(false);
            return;
        }
        page = page + 1;
        // Page 1 reads 20 rows starting at offset 20, page 2 reads 20 rows starting at offset 40,
        // each from the conversation's newest-first list. page starts at 0 and the first pull
        // makes it 1.
        List<io.itit.yixiang.domain.Message> list = MyApplication.getInstance().imManager.getMessageDescByConversationID(conversationID, 20, page * 20);
        // An empty page means the oldest message was passed; page stays incremented, so each
        // further pull asks for a later offset and also comes back empty.
        if (list == null || list.size() == 0) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // The list is handed over as a message instead of applied here, so the UI update runs
        // after this callback returns.
        refreshLayout.setRefreshing(true);
        Message message = Message.obtain();
        message.what = REFRESH_COMPLETE;
        message.obj = list;
        refreshHandler.sendMessage(message);
    }

    private boolean hasImMessage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        initIntent();
        // First newest-first page, 20 rows from offset 0; it seeds the view model and decides
        // whether paging is enabled.
        List<io.itit.yixiang.domain.Message> list = MyApplication.getInstance().imManager.getMessageDescByConversationID(conversationID, 20, 0);
        if (list != null && list.size() > 0){
            hasImMessage = true;
        }
        // The record is assumed to exist, since its opposite id is read at once for the staff
        // request.
        conversation = MyApplication.getInstance().imManager.conversationDao.load(conversationID);
        // Both observeOn and subscribeOn use Schedulers.io(), so onNext runs off the main thread
        // and touches only the conversation object and the database, never views.
        RetrofitProvider.getApiInstance().getStaff(MyApplication.getInstance().getToken(),conversation.getOpposite_id())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<Staff>() {
                    @Override
                    public void onNext(Staff staff) {
                        conversation.setHeadImage(staff.staff.imageId);
                        conversation.setName(staff.staff.name);
                        conversation.setMobile(staff.staff.mobileNo);
                        MyApplication.getInstance().imManager.conversationDao.update(conversation);
                    }
                });
        // The layout must be inflated before initView looks up views, and initView must run before
        // the view model is built, because the model receives recyclerView and editText.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        initView();
        vm = new ImViewModel(this, conversation, list, recyclerView, editText);

        // Gaining focus in the input box tells the view model that typing has started; losing
        // focus does nothing.
        editText.setOnFocusChangeListener((view, b) -> {
            if (b){
                vm.inputNow();
            }
        });

        // Paired with the unregister in onDestroy, so the view model receives RxBus events only
        // while this activity exists.
        RxBus.get().register(vm);
        // binding variable id of the view model
        binding.setVariable(1, vm);

        // Until permission is granted, voiceRecorder stays null.
        initPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: it reloads the record, zeroes its unread count and
        // posts UpdateUnRead so subscribers to that tag can recount.
        Conversation conversation = MyApplication.getInstance().imManager.conversationDao.load(conversationID);
        conversation.setNew_message_count(0);
        MyApplication.getInstance().imManager.conversationDao.update(conversation);
        RxBus.get().post("UpdateUnRead", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(vm);
        instance = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish so the closing screen plays the push-right-out animation; the
        // permission-denied path also ends here.
        overridePendingTransition(R.anim.push_right_out, 0);
    }

    private void initIntent() {
        // Reads the extras chat_id, chat_user and Conversation_ID; a missing key reads as 0 for
        // the numbers and null for the name.
        Bundle bundle = getIntent().getExtras();
        toChatUserID = bundle.getInt("chat_id");
        chatName = bundle.getString("chat_user");
        conversationID = bundle.getLong("Conversation_ID");
        Logger.d("conversationID is  " + conversationID);
    }

    private void initPermission(){
        // A VoiceRecorder is made only when all five are already granted; otherwise the request
        // goes out with the explanation text and request code 10086, and the outcome comes back
        // through onRequestPermissionsResult.
        String[] perms = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED
        };
        if (EasyPermissions.hasPermissions(this , perms)){
            voiceRecorder = new VoiceRecorder(chatHandler);
        }else {
            EasyPermissions.requestPermissions(this, "聊天需要申请录音、拍照、存储等权限，请同意以下权限，否则无法正常使用聊天功能。",
                    10086, perms);
        }
    }

    private void initView() {
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "chat");
        recyclerView = (RecyclerView) findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        editText = (EmojiconEditText) findViewById(R.id.et_sendmessage);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        mMicIv = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        recordingContainer = findViewById(R.id.view_talk);
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        btnPressToSpeak = ((TextView) findViewById(R.id.btn_press_speak));
        // sendText always returns true, so the editor action counts as handled even when the box
        // is empty.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> sendText());
    }

    public boolean sendText() {
        // Empty text is ignored; otherwise the text goes to the peer, the null callback argument
        // is passed on unchanged, and the box is cleared.
        if (!StringUtils.isEmpty(editText.getText().toString())) {
            Logger.d(editText.getText());
            MyApplication.getInstance().imManager.sendTextMessage(
                    toChatUserID, editText.getText().toString(), null);
            editText.setText("");
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // A press on the speak button before this point finds voiceRecorder null, which the
        // ACTION_DOWN catch turns into the recording-failed toast.
        voiceRecorder = new VoiceRecorder(chatHandler);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial closes the chat, whichever permission was refused.
        Toasty.info(this, "您拒绝给予权限,无法使用聊天功能!").show();
        finish();
    }

    /**
     * Down starts recording and holds the dim wake lock. Moving above the view's top edge marks a
     * cancel. Up either discards the recording or stops it and sends it. Any other action discards
     * it.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        // Keeps the screen on while recording; every other branch releases the
                        // lock only when it is held.
                        wakeLock.acquire();
                        // Stops any voice message that is playing before the microphone is used.
                        if (VoicePlayClickListener.isPlaying)
                            VoicePlayClickListener.stopPlayVoice();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText("手指上滑，取消发送");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // Starts last, after the hint UI is shown. If it throws, the catch undoes
                        // the setup and returns false, so the rest of the gesture is not delivered
                        // to this listener.
                        voiceRecorder.startRecording(getApplicationContext());
                        btnPressToSpeak.setText("松开结束");
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toasty.info(ChatActivity.this, "录音失败，请重试！").show();
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // If the recorder has already stopped, for example because ChatHandler hit the
                    // time limit, the UI is reset and further moves are ignored.
                    if (!voiceRecorder.isRecording()) {
                        v.setPressed(false);
                        btnPressToSpeak.setText("按住说话");
                        recordingContainer.setVisibility(View.INVISIBLE);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        return true;
                    }

                    // A negative y means the finger is above the button. The hint text, cancel
                    // image and micConcel change only under 50, because from 50 on ChatHandler
                    // writes the countdown into the same hint.
                    if (event.getY() < 0) {
                        if (voiceRecorder.getRecordTime() < 50) {
                            recordingHint.setText("松开手指，取消发送");
                            mMicIv.setImageResource(R.drawable.cx);
                            micConcel = true;
                        }

                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                        btnPressToSpeak.setText("松开手指，取消发送");
                    } else {
                        if (voiceRecorder.getRecordTime() < 50) {
                            recordingHint.setText("手指上滑，取消发送");
                        }
                        micConcel = false;

                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        btnPressToSpeak.setText("松开结束");
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    btnPressToSpeak.setText("按住说话");
                    micConcel = false;
                    if (wakeLock.isHeld())
                        wakeLock.release();

                    if (voiceRecorder.isRecording()) {
                        // Released above the button: the recording is thrown away and nothing is
                        // sent.
                        if (event.getY() < 0) {
                            voiceRecorder.discardRecording();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            return true;
                        }
                        String hint = ("录音时间太短");
                        try {
                            // A length of 0 or less counts as too short, so the too-short hint is
                            // shown and nothing is sent; an exception while stopping gets the same
                            // hint.
                            int length = voiceRecorder.stopRecoding();
                            Logger.d("length is " + length);
                            if (length > 0) {
                                MyApplication.getInstance().imManager.sendVoiceMessage(toChatUserID, voiceRecorder.mVoiceFile, length, null);
                            } else {
                                mMicIv.setImageResource(R.drawable.th);
                                btnPressToSpeak.setText(hint);
                                Toasty.info(ChatActivity.this, hint).show();
                            }
                            recordingContainer.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            Toasty.info(ChatActivity.this, hint).show();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            return true;
                        }

                    }

                    return true;
                // Covers ACTION_CANCEL and every other action: it resets the UI, discards the
                // recording and returns false.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    v.setPressed(false);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }

    }

    /**
     * Static and holding the activity weakly, so queued messages don't keep a destroyed activity
     * alive; once the activity is collected, messages are dropped.
     */
    private static class ChatHandler extends Handler {
        private final WeakReference<ChatActivity> mActivity;

        public ChatHandler(ChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // 显示语音和音量的变化 (periodic recording update)
                    case 704:
                        // Re-posts itself every UPDATE_GAP_TIME while recording, so the loop stops
                        // once the status is no longer 706 or the limit is reached.
                        Message new_msg = Message.obtain();
                        new_msg.what = 704;

                        int recordTimeTmp = activity.voiceRecorder.getRecordTime();

                        // 706: recorder is currently recording
                        if (activity.voiceRecorder != null
                                && activity.voiceRecorder.mRecordStatus == 706) {
                            if (!activity.micConcel)
                                activity.voiceRecorder.setImgByVol(activity.mMicIv);

                            // At 59 the recording is stopped and sent automatically, and no new
                            // message is posted, which ends the polling.
                            if (recordTimeTmp >= 59) {
                                int length = activity.voiceRecorder.stopRecoding();
                                Toasty.info(activity, "录音达到最大时长").show();
                                Logger.d("length is " + length);
                                MyApplication.getInstance().imManager.sendVoiceMessage(toChatUserID,
                                        activity.voiceRecorder.mVoiceFile, length, null);

                            } else {

                                // From 50 to 58 the hint counts down; at 55 it shows 59 - 55 = 4
                                // seconds left.
                                if (recordTimeTmp >= 50) {
                                    activity.recordingHint.setText("还可以说" + (59 - recordTimeTmp) + "秒");
                                }

                                activity.chatHandler.sendMessageDelayed(new_msg, VoiceRecorder.UPDATE_GAP_TIME);
                            }

                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Built during construction with only a weak reference to this activity; the recorder receives
     * it in initPermission or onPermissionsGranted.
     */
    private final Handler chatHandler = new ChatHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are accepted only with result code 1004 and request code IMAGE_PICKER;
        // their paths are sent in the picker's order.
        if (resultCode == 1004) {
            // Result 1004 without data, or with another request code, shows the no-images-chosen
            // toast instead.
            if (data != null && requestCode == Consts.Intent.IMAGE_PICKER) {
                // Only each picked item's path is taken from extra_result_items and sent.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                Logger.d(JSON.toJSONString(images));
                ArrayList<String> imagesPath = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imagesPath.add(images.get(i).path);
                }
                MyApplication.getInstance().imManager.sendImageMessages(toChatUserID, imagesPath);
            } else {
                Toasty.info(this, "没有选择图片!").show();
            }
        } else {
            new Exception("Chat onActivityResult " + requestCode + ":" + resultCode);
        }
    }

}
