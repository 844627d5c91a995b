/*
 * Plays one voice-message file at a time and keeps the chat row's icon and animation in step with
 * playback. Its state is static and shared: the current MediaPlayer, the row's view model,
 * isPlaying and ChatActivity.playMsgId. playVoice sets this state and starts playback.
 * stopPlayVoice resets it on completion, when preparing or starting throws, or when it is called
 * from outside.
 */
package io.itit.yixiang.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.StringUtils;

import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.ChatActivity;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

import java.io.File;

/**
 * 语音消息点击播放类
 */
public class VoicePlayClickListener {

    /**
     * Player for the current message; null after completion or a failed start.
     */
    static MediaPlayer mediaPlayer = null;
    public static MessageItemViewModel messageItemViewModel;
    public static boolean isPlaying = false;


    private AnimationDrawable voiceAnimation = null;


    public static void stopPlayVoice() {
        // Acts on the view model stored by the last playVoice call, so playVoice must have run at
        // least once before this.
        messageItemViewModel.playAnimation.set(false);
        // stop play b4 voice
        if (messageItemViewModel.message.fromId == MyApplication.getInstance().GetUserInfoId()) {
            messageItemViewModel.voiceImage.set(R.drawable.message_voice3);
        } else {
            messageItemViewModel.voiceImage.set(R.drawable.message_voice_circle_one3);
        }
        // Skipped when the completion or error path has already released and cleared the player,
        // so a released player is not stopped again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        // -1 marks that no message is playing.
        ChatActivity.playMsgId = -1L;
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Returns the audio mode to normal after earpiece playback switched it to
        // MODE_IN_COMMUNICATION.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }


    public static void playVoice(MessageItemViewModel messageItemViewModel, String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        // Stored before the existence check, so even with a missing file this row is the one that
        // stopPlayVoice will reset.
        VoicePlayClickListener.messageItemViewModel = messageItemViewModel;

        if (!(new File(filePath).exists())) {
            return;
        }
        // Records which message is now playing.
        ChatActivity.playMsgId = messageItemViewModel.message.getPid();
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();

        // The PLAY_VIA_EAR preference picks the route: when unset or false, audio plays on the
        // loudspeaker as music; when true, the call stream goes to the earpiece.
        if (!PreferencesUtils.getBoolean(MyApplication.getInstance(), "PLAY_VIA_EAR")) {
            // 使用扬声器播放
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            Logger.d("play via ear");
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            // 把声音设定成Earpiece（听筒）出来，不然的话，声音会从扬声器里面出来
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // 设置播放的声音流为通话声音
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // The listener releases and clears the player before calling stopPlayVoice.
            // stopPlayVoice then finds it null and only resets the UI, the playing state and the
            // audio mode.
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.release();
                mediaPlayer = null;
                stopPlayVoice();
            });
            // Set only after prepare() succeeded. Errors from setDataSource or prepare release the
            // player and end in stopPlayVoice.
            isPlaying = true;
            mediaPlayer.start();
            showAnimation();
        } catch (Exception e) {
            Logger.e("play voice failed: " + e.getMessage());
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            stopPlayVoice();
        }
    }

    /**
     * The user's own messages show voice_to_icon and others show voice_from_icon; in both cases
     * playAnimation is switched on.
     */
    static public void showAnimation() {
        if(ImUtils.isMyMessage(messageItemViewModel.message)){
            messageItemViewModel.voiceImage.set(R.drawable.voice_to_icon);
            messageItemViewModel.playAnimation.set(true);
        }else{
            messageItemViewModel.voiceImage.set(R.drawable.voice_from_icon);
            messageItemViewModel.playAnimation.set(true);
        }
    }
}
