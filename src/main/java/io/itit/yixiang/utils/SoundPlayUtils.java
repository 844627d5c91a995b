/*
 * Plays short notification sounds through one static SoundPool. init builds the pool, loads three
 * raw sounds and stores their pool ids under keys 1, 2 and 3 in soundmap; play looks a key up
 * there and plays that sound. play rebuilds the pool if it is null, but it reuses the map and
 * context saved by init, so init must run first.
 */
package io.itit.yixiang.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import io.itit.yixiang.R;

import java.util.HashMap;

public class SoundPlayUtils {
    public static SoundPlayUtils soundPlayUtils;
    public static SoundPool mSoundPlayer;
    static Context mContext;
    /**
     * Maps keys 1 to 3 to the ids that SoundPool.load returned for each sound.
     */
    static HashMap<Integer, Integer> soundmap;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        // Each call starts a fresh map, so its keys always point into the pool built in the same
        // call.
        soundmap = new HashMap<Integer, Integer>();
        mContext = context;
        // API 21 and later configure the pool through SoundPool.Builder with the legacy system
        // stream; older versions use the constructor with the same stream. Both allow 10 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)// 判断安卓版本
        {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(10);
            AudioAttributes.Builder att = new AudioAttributes.Builder();
            att.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            spb.setAudioAttributes(att.build());
            mSoundPlayer = spb.build();
        } else {
            mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }
        // load returns at once and decodes in the background, so a play right after init may be
        // silent until loading finishes.
        soundmap.put(1, mSoundPlayer.load(mContext, R.raw.yx_newsmessage, 1));
        soundmap.put(2, mSoundPlayer.load(mContext, R.raw.yx_unreadmessage, 1));
        soundmap.put(3, mSoundPlayer.load(mContext, R.raw.yx_newsmessage_sendgood, 1));
        return soundPlayUtils;
    }

    public static void play(int pos) {
        if (mSoundPlayer == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)// 判断安卓版本
            {
                SoundPool.Builder spb = new SoundPool.Builder();
                spb.setMaxStreams(10);
                AudioAttributes.Builder att = new AudioAttributes.Builder();
                att.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
                spb.setAudioAttributes(att.build());
                mSoundPlayer = spb.build();
            } else {
                mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            soundmap.put(1, mSoundPlayer.load(mContext, R.raw.yx_newsmessage, 1));
            soundmap.put(2, mSoundPlayer.load(mContext, R.raw.yx_unreadmessage, 1));
            soundmap.put(3, mSoundPlayer.load(mContext, R.raw.yx_newsmessage_sendgood, 1));
        }
        // Zero or negative values fall back to sound 1.
        if (pos <= 0) {
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            mSoundPlayer.play(soundmap.get(1), 1, 1, 0, 0, 1);
        } else {
            mSoundPlayer.play(soundmap.get(pos), 1, 1, 0, 0, 1);
        }
    }

}
