/*
 * Dialog opened from SellerListActivity that sends one typed text or one recorded voice clip to
 * every seller in sellerList, one seller after another. A send tap or a released press-to-speak
 * goes to forXundan, which shows the loading row and starts xundan at index 0. sendTextMessage or
 * sendVoice looks up the seller's chat group with chatInitQueryInfo and sends through RcCloudUtil;
 * on success it calls xundan with the next index until the last seller is reached. While
 * recording, ModelHandler polls the VoiceRecorder to animate the mic, count down and cut off at 59
 * seconds, and PressToSpeakListen starts, cancels and stops recording from touch events. The
 * recorder, wake lock, micConcel flag and hint views are shared by the touch listener and the
 * handler, and sellerList must be set before anything is sent.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.SellerListEntity;
import io.itit.yixiang.entity.resp.RcGroupInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.rcim.RcGroupInfoBean;
import io.itit.yixiang.ui.main.home.SellerListActivity;
import io.itit.yixiang.utils.RcCloudUtil;
import io.itit.yixiang.utils.VoicePlayClickListener;
import io.itit.yixiang.utils.VoiceRecorder;
import io.itit.yixiang.widget.indicators.AVLoadingIndicatorView;
import io.itit.yixiang.widget.indicators.BallSpinFadeLoaderIndicator;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class XundanDialog extends Dialog implements View.OnClickListener {
    private LinearLayout ll_loading;
    private EditText mEditText;
    private ImageView mImage;
    private LinearLayout mBtnSpeak;
    private TextView mTvSend;
    private SellerListActivity mActivity;
    private ImageView mMicIv;
    private View view;
    private View recordingContainer;
    private TextView recordingHint;
    /**
     * Screen-dim wake lock held from a successful ACTION_DOWN until the finger lifts, the gesture
     * ends or recording fails to start, so the screen stays on during a recording.
     */
    private PowerManager.WakeLock wakeLock;
    private VoiceRecorder voiceRecorder;
    /**
     * True while the finger is above the button during a recording of under 50 seconds.
     * ModelHandler then skips volume icon updates so the cancel image set by the touch listener
     * stays visible. It is reset on ACTION_UP and when the finger moves back down.
     */
    private boolean micConcel=false;
    private TextView btnPressToSpeak;
    /**
     * Created when the field is initialised, so it already exists when onCreate hands it to the
     * VoiceRecorder.
     */
    private ModelHandler modelhandler = new ModelHandler(this);
    /**
     * Recipients of every send round. The chain starts with get(0), so the list must be set
     * through setSellerList and be non-empty before any send starts.
     */
    private List<SellerListEntity> sellerList;
    public List<SellerListEntity> getSellerList() {
        return sellerList;
    }

    public void setSellerList(List<SellerListEntity> mSellerList) {
        this.sellerList = mSellerList;
    }

    /**
     * The context must be a SellerListActivity because the image picker is started for a result on
     * it and the toasts are shown with it.
     */
    public XundanDialog(SellerListActivity context) {
        super(context);
        mActivity = context;
    }

    public XundanDialog(SellerListActivity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_xundan, null);

        setContentView(view);

        // The recorder gets the same handler that runs the 704 polling loop below; the touch
        // listener uses this recorder once the view is touched.
        voiceRecorder = new VoiceRecorder(modelhandler);

        init();
        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) view.findViewById(R.id.indicator);
        indicator.setIndicator(new BallSpinFadeLoaderIndicator());
        indicator.show();

    }
    /**
     * Binds the views and creates the wake lock. The loading row starts hidden and is shown only
     * while a send chain is running.
     */
    private void init() {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setVisibility(View.GONE);
        mEditText = (EditText) view.findViewById(R.id.dialog_search_edittext);
        mImage = (ImageView) view.findViewById(R.id.dialog_search_image);
        mBtnSpeak=(LinearLayout) view.findViewById(R.id.btn_press_to_speak);
        mTvSend = (TextView) view.findViewById(R.id.dialog_search_send);
        mMicIv = (ImageView) view.findViewById(R.id.mic_image);
        mMicIv.setImageResource(R.drawable.mic1);
        recordingContainer = view.findViewById(R.id.view_talk);
        recordingHint = (TextView) view.findViewById(R.id.recording_hint);
        btnPressToSpeak= (TextView) view.findViewById(R.id.btn_press_speak);
        wakeLock = ((PowerManager) mActivity.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "chat");
        mImage.setOnClickListener(this);
        // A touch listener rather than a click listener, because press and release must separately
        // start and stop a recording.
        mBtnSpeak.setOnTouchListener(new PressToSpeakListen(mActivity));
        mTvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_search_image:
                if (MyApplication.getInstance().hasLogin) {
                    Intent intent = new Intent();
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    // Multi mode is on but the limit is one, so at most one image comes back to
                    // the activity's onActivityResult under IMAGE_PICKER.
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(1);
                    intent.setClass(mActivity, ImageGridActivity.class);
                    // Request code IMAGE_PICKER identifies the picker result in the activity's
                    // onActivityResult. The picker runs in multi mode but is limited to one image.
                    mActivity.startActivityForResult(intent, Consts.Intent.IMAGE_PICKER);
                } else {
                    Toasty.info(mActivity, "您尚未登录,请先登录").show();
                }
                break;
            case R.id.dialog_search_send:
                if (MyApplication.getInstance().hasLogin) {
                    String content = mEditText.getText().toString();
                    // Empty text is rejected here, so the text chain always carries non-empty
                    // content and a null voice file.
                    if (!StringUtils.isEmpty(content)) {
                        forXundan(sellerList, content, null, 0);
                        // The field is cleared as soon as the chain starts, before any send result
                        // arrives.
                        mEditText.setText("");
                    } else {
                        Toasty.info(mActivity, "您还什么都没写呢...").show();
                    }
                } else {
                    Toasty.info(mActivity, "您尚未登录,请先登录").show();
                }
                break;
        }
    }

    /**
     * Starts one send round at the first seller. Each caller passes either content or voiceFile,
     * never both, and the chain hides ll_loading when it ends.
     */
    private void forXundan(List<SellerListEntity> mSellerList, String content, File voiceFile, int duration) {
        ll_loading.setVisibility(View.VISIBLE);
        xundan(0, mSellerList, content, voiceFile, duration);
    }

    /**
     * Sends one item to the seller at pos. Exactly one branch runs because callers pass only text
     * or only a voice file. The next step is started later from the send callback, not from this
     * stack frame.
     */
    private void xundan(int pos, List<SellerListEntity> mSellerList, String content, File voiceFile, int duration) {
        if(!TextUtils.isEmpty(content)){
            startChat(mActivity.getBaseContext(), content, pos, mSellerList);
        }
        if(voiceFile!=null){
            startChat(mActivity.getBaseContext(), voiceFile, duration,pos,mSellerList);
        }

    }


    /**
     * Checks login again for each seller. When logged out nothing is sent and the chain does not
     * move on.
     */
    public void startChat(final Context activity, String content,int pos, List<SellerListEntity> mSellerList) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            sendTextMessage(activity, content, pos, mSellerList);
        }
    }
    public void startChat(final Context activity, File voiceFile,int duration,int pos, List<SellerListEntity> mSellerList) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            sendVoice(activity, voiceFile, duration,pos, mSellerList);
        }
    }

    /**
     * Looks up the group for the seller at pos, then sends the text into it. keyid must parse as
     * an int or parseInt throws. The request runs on the io scheduler and the callbacks on the
     * main thread, so they may change ll_loading and show toasts.
     */
    public void sendTextMessage(final Context context, final String content, final int pos, final List<SellerListEntity> mSellerList) {
        SellerListEntity mData = mSellerList.get(pos);
        if (mData != null) {
            int staffid = Integer.parseInt(mData.getKeyid());

            RetrofitProvider.getApiInstance().chatInitQueryInfo(staffid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                        @Override
                        public void onNext(RcGroupInfoRespEntity data) {
                            RcGroupInfoBean userInfo = data.data;
                            if (userInfo != null && userInfo.groupId != null) {
                                RcCloudUtil.getInstance().sendTextMessage(content, userInfo.groupId, new RcCloudUtil.sendImageIner() {
                                    @Override
                                    public void onSendSuccess(boolean isSuccess, String groupId) {
                                        if (isSuccess) {
                                            // Example with 3 sellers: a success at pos 0 or 1
                                            // moves on to pos 1 or 2. At pos 2, which equals size
                                            // - 1, the chain ends with the loading row hidden and
                                            // a success toast.
                                            if (pos < mSellerList.size() - 1) {
                                                xundan(pos + 1, mSellerList, content, null, 0);
                                            } else {
                                                ll_loading.setVisibility(View.GONE);
                                                Toasty.info(context, "询单信息已发送，详情请查看消息页面").show();
                                            }
                                        } else {
                                            // A failed send ends the chain at this seller.
                                            ll_loading.setVisibility(View.GONE);
                                            Toasty.info(context, "询单信息发送失败，请稍后再试").show();
                                        }
                                    }
                                });

                            } else {
                                ll_loading.setVisibility(View.GONE);
                                Toasty.info(context, "获取聊天信息失败，请稍后再试").show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the base subscriber's own error handling, hiding the loader
                            // marks the end of the chain, since nothing advances it.
                            super.onError(e);
                            ll_loading.setVisibility(View.GONE);
                        }
                    });
        }
    }
    /**
     * Mirrors sendTextMessage but sends the voice file and its duration. The next step passes null
     * content, so each seller gets only the same clip again.
     */
    public void sendVoice(final Context context, final File voiceFile, final int duration, final int pos, final List<SellerListEntity> mSellerList) {
        SellerListEntity mData = mSellerList.get(pos);
        if (mData != null) {
            int staffid = Integer.parseInt(mData.getKeyid());

            RetrofitProvider.getApiInstance().chatInitQueryInfo(staffid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                        @Override
                        public void onNext(RcGroupInfoRespEntity data) {
                            RcGroupInfoBean userInfo = data.data;
                            if (userInfo != null && userInfo.groupId != null) {
                                RcCloudUtil.getInstance().sendVoiceMessage(voiceFile,duration,userInfo.groupId, new RcCloudUtil.sendImageIner() {
                                    @Override
                                    public void onSendSuccess(boolean isSuccess, String groupId) {
                                        if (isSuccess) {
                                            if (pos < mSellerList.size() - 1) {
                                                xundan(pos + 1, mSellerList,null, voiceFile,duration);
                                            } else {
                                                ll_loading.setVisibility(View.GONE);
                                                Toasty.info(context, "询单信息已发送，详情请查看消息页面").show();
                                            }
                                        } else {
                                            ll_loading.setVisibility(View.GONE);
                                            Toasty.info(context, "询单信息发送失败，请稍后再试").show();
                                        }
                                    }
                                });

                            } else {
                                ll_loading.setVisibility(View.GONE);
                                Toasty.info(context, "获取聊天信息失败，请稍后再试").show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ll_loading.setVisibility(View.GONE);
                        }
                    });
        }
    }
    /**
     * Static and holding the dialog weakly, so that delayed messages waiting in the queue do not
     * keep a strong reference to the dialog.
     */
    public static class ModelHandler extends Handler {
        private final WeakReference<XundanDialog> activity;

        public ModelHandler(XundanDialog dialog) {
            activity = new WeakReference<XundanDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            XundanDialog mDialog = activity.get();
            switch (msg.what) {
                case 704:
                    // A new Message is obtained on each tick because the one being handled is
                    // recycled by the Looper after dispatch and cannot be posted again.
                    Message new_msg = Message.obtain();
                    new_msg.what = 704;
                    int recordTimeTmp = mDialog.voiceRecorder.getRecordTime();
                    // The loop stops, without posting again, once the recorder's status is no
                    // longer 706.
                    if (mDialog.voiceRecorder == null
                            || mDialog.voiceRecorder.mRecordStatus != 706)
                        break;
                    // While micConcel is set, the volume icon is not updated, so the cancel image
                    // set in ACTION_MOVE stays.
                    if(!mDialog.micConcel){
                        mDialog.voiceRecorder.setImgByVol(mDialog.mMicIv);
                    }
                    // At 59 seconds or more the recording is stopped and sent with the returned
                    // length. The break skips the repost, which ends the polling loop.
                    if ( recordTimeTmp>= 59) {
                        int length = mDialog.voiceRecorder.stopRecoding();
                        Toasty.info(mDialog.mActivity, "录音达到最大时长").show();
                        Logger.d("length is " + length);
                        if (MyApplication.getInstance().hasLogin) {
                            mDialog.forXundan(mDialog.sellerList,null,mDialog.voiceRecorder.mVoiceFile,length);
                        } else {
                            Toasty.info(mDialog.mActivity, "您尚未登录,请先登录").show();
                        }
                        break;
                    }else if((recordTimeTmp>=50)){
                        mDialog.recordingHint.setText("还可以说"+(59-recordTimeTmp)+"秒");
                    }

                    // Schedules the next tick after VoiceRecorder.UPDATE_GAP_TIME, so the loop
                    // runs for as long as the recorder status stays 706.
                    mDialog.modelhandler.sendMessageDelayed(new_msg, VoiceRecorder.UPDATE_GAP_TIME);
                    break;
            }
        }
    }
    /**
     * An inner class so it can read and change the dialog's recorder, wake lock, hint views and
     * micConcel flag.
     */
    public class PressToSpeakListen implements View.OnTouchListener
    {
        Activity fragment;
        public PressToSpeakListen(Activity fragment)
        {
            this.fragment=fragment;
        }
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Returning false for a logged-out press means this listener gets no MOVE or
                    // UP events for the rest of the gesture.
                    if (!MyApplication.getInstance().hasLogin) {
                        Toasty.info(fragment, "您尚未登录,请先登录").show();
                    }else
                    {
                        try
                        {
                            v.setPressed(true);
                            wakeLock.acquire();
                            // Any voice that is playing is stopped before recording begins.
                            if (VoicePlayClickListener.isPlaying)
                                VoicePlayClickListener.stopPlayVoice();
                            recordingContainer.setVisibility(View.VISIBLE);
                            recordingHint.setText("手指上滑，取消发送");
                            voiceRecorder.startRecording(mActivity);
                            btnPressToSpeak.setText("松开结束");
                            // Returning true keeps the MOVE and UP events of this gesture coming
                            // to this listener.
                            return true;
                        }catch (Exception e){
                            // Undoes each step of a failed start: pressed state, wake lock, the
                            // partial recording and the recording panel.
                            e.printStackTrace();
                            v.setPressed(false);
                            if (wakeLock.isHeld())
                                wakeLock.release();
                            if (voiceRecorder != null)
                                voiceRecorder.discardRecording();
                            recordingContainer.setVisibility(View.INVISIBLE);
                            Toasty.info(fragment, "录音失败，请重试！").show();
                            return false;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Every release resets the button text and the cancel flag and frees the wake
                    // lock, whether or not a recording was running.
                    v.setPressed(false);
                    btnPressToSpeak.setText("按住说话");
                    micConcel = false;
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder.isRecording())
                    {
                        // getY is relative to the button, so a negative value means the finger was
                        // released above its top edge.
                        if (event.getY() < 0)
                        {// 手指抬起时位于按钮上方，取消发送语音

                            voiceRecorder.discardRecording();
                            recordingContainer.setVisibility(View.INVISIBLE);
                        }
                        else
                        {
                            String tooShortMsg="录音时间太短";
                            try{
                                int length = voiceRecorder.stopRecoding();
                                Logger.d("length is "+length);
                                // A length of zero or less counts as too short. The th image and
                                // the too-short text are shown and nothing is sent.
                                if(length>0){
                                    forXundan(sellerList,null,voiceRecorder.mVoiceFile,length);
                                }
                                else {
                                    mMicIv.setImageResource(R.drawable.th);
                                    btnPressToSpeak.setText(tooShortMsg);
                                    Toasty.info(mActivity, tooShortMsg).show();
                                }
                                recordingContainer.setVisibility(View.INVISIBLE);
                            }catch (Exception e){
                                Toasty.info(mActivity, tooShortMsg).show();
                                recordingContainer.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                    return true;
                // Moving above the button switches the UI to the cancel state; moving back below
                // restores the release-to-finish text.
                case MotionEvent.ACTION_MOVE:
                    if (voiceRecorder.isRecording())
                    {
                        if (event.getY() < 0)
                        {
                            // Below 50 seconds the hint, the cancel image and micConcel change.
                            // From 50 seconds on, the handler's countdown and volume icon are left
                            // in place and only the button text changes.
                            if(voiceRecorder.getRecordTime()<50){
                                recordingHint.setText("松开手指，取消发送");
                                mMicIv.setImageResource(R.drawable.cx);
                                micConcel = true;
                            }
                            btnPressToSpeak.setText("松开手指，取消发送");
                        }
                        else
                        {
                            if(voiceRecorder.getRecordTime()<50)recordingHint.setText("手指上滑，取消发送");
                            micConcel = false;
                            btnPressToSpeak.setText("松开结束");
                        }

                        return true;
                    }else
                    {
                        v.setPressed(false);
                        btnPressToSpeak.setText("按住说话");
                        recordingContainer.setVisibility(View.INVISIBLE);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                    }
                    return true;
                // Any other action, such as ACTION_CANCEL, hides the panel, frees the wake lock
                // and discards the recording, so nothing is sent.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();

                    return false;
            }
        }
    }

}
