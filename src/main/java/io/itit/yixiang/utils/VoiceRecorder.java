/*
 * Records microphone audio to a file and reports its length and live loudness. startRecording
 * creates the recorder and the file, sets status 706 and sends message 704 to the handler given to
 * the constructor. stopRecoding keeps the file and returns its length in whole seconds, while
 * discardRecording stops and deletes it. While recording runs, setImgByVol maps the recorder's
 * peak amplitude to one of ten microphone images.
 */
package io.itit.yixiang.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import io.itit.yixiang.R;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class VoiceRecorder {
    private int mRecordTime;
    /**
     * 706 while recording; 705 once stopped, discarded or failed to start.
     */
    public int mRecordStatus;
    public static final int RECORDER_MAX_TIME = 59;
    public static final int RECORDER_WARNING_TIME = 50;
    public static final String REC_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/YIXIANG/im/rec/";
    public MediaRecorder mRecorder;
    public File mVoiceFile;
    private long mStartTime;
    private File mAppFolder;
    private Handler recordHandler;
    public static int UPDATE_GAP_TIME = 100;

    /**
     * The handler receives message 704 after each startRecording call.
     */
    public VoiceRecorder(Handler recordHandler) {
        this.recordHandler = recordHandler;
        mAppFolder = new File(REC_FOLDER_PATH);
        if (!mAppFolder.exists()) {
            // The folder is created if absent; the result of mkdirs is only logged.
            boolean succ = mAppFolder.mkdirs();
            Logger.d("create " + succ);
        }
    }

    public void startRecording(Context context) {
        // 706 means recording and 705 means stopped. The status is set before start() and reset to
        // 705 if starting fails.
        mRecordStatus = 706;// 正在录音状态
        // Names the file after the current time in milliseconds, with the suffix .m4a.
        String fileName = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".m4a";
        try {
            // The file goes into the app-specific external music directory of the given context.
            mVoiceFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音源
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            // The start time is taken after prepare and just before start, so preparation time is
            // not counted in the length.
            mStartTime = new Date().getTime();
            mRecorder.start();

        } catch (Exception e) {
            Logger.e(e, "录音错误:");
            mRecordStatus = 705;
            // Released and cleared so that stopRecoding returns 0 and discardRecording does
            // nothing for this failed attempt.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
        // Sent 100 ms later whether or not starting succeeded.
        final Message msg = Message.obtain();
        msg.what = 704;
        recordHandler.sendMessageDelayed(msg, 100L);

    }

    /**
     * Stop errors are ignored; stop() can throw when almost nothing was recorded. The recorder is
     * released and the file deleted even if stop fails.
     */
    public void discardRecording() {
        // Without a recorder there is nothing to discard, and the file is left as it is.
        if (mRecorder != null) {
            try {
                mRecordStatus = 705;
                mRecorder.stop();
            } catch (Exception e) {
            }
            mRecorder.release();
            mRecorder = null;
            mVoiceFile.delete();//删除录音文件
        }
    }


    public int stopRecoding() {
        if (mRecorder == null) {
            return 0;
        }
        // Whole seconds by integer division: 3999 ms elapsed gives 3.
        mRecordTime = (int) ((new Date().getTime() - mStartTime) / 1000);
        mRecordStatus = 705;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Logger.e(e, "录音错误:");
            // A failed stop reports a length of 0.
            mRecordTime = 0;
        } finally {
            // Releasing in finally frees and clears the recorder whether stop succeeds or throws.
            mRecorder.release();
            mRecorder = null;
        }
        return mRecordTime;
    }

    public String getVoiceFilePath() {
        // Works only after startRecording has set mVoiceFile.
        return mVoiceFile.getPath();
    }


    public String getVoiceFileName() {
        return mVoiceFile.getName();
    }


    public boolean isRecording() {
        return mRecordStatus == 706;
    }

    //判断录音音量
    public void setImgByVol(ImageView mMicIv) {
        if (mRecorder != null) {
            // getMaxAmplitude gives the peak since the previous call. The peak is divided by 600,
            // then turned into decibels when the result is above 1; otherwise it counts as 0.
            int vol = mRecorder.getMaxAmplitude() / 600;
            int db = 0;
            if (vol > 1) {
                db = (int) (20.0 * Math.log10(vol));
            }
            // Buckets of 4 dB, capped at 9, select mic1 to mic10. For example, a peak of 6000
            // gives vol 10, db 20, bucket 5 and mic6; a peak of 32767 gives vol 54, db 34, bucket
            // 8 and mic9.
            switch (db / 4 <= 9 ? db / 4 : 9) {
                case 0:
                    mMicIv.setImageResource(R.drawable.mic1);
                    break;
                case 1:
                    mMicIv.setImageResource(R.drawable.mic2);
                    break;
                case 2:
                    mMicIv.setImageResource(R.drawable.mic3);
                    break;
                case 3:
                    mMicIv.setImageResource(R.drawable.mic4);
                    break;
                case 4:
                    mMicIv.setImageResource(R.drawable.mic5);
                    break;
                case 5:
                    mMicIv.setImageResource(R.drawable.mic6);
                    break;
                case 6:
                    mMicIv.setImageResource(R.drawable.mic7);
                    break;
                case 7:
                    mMicIv.setImageResource(R.drawable.mic8);
                    break;
                case 8:
                    mMicIv.setImageResource(R.drawable.mic9);
                    break;
                case 9:
                    mMicIv.setImageResource(R.drawable.mic10);
                    break;
            }
        }
    }

    public int getRecordTime() {
        Logger.d("start time is " + new Date(mStartTime).toLocaleString());
        // Seconds elapsed since startRecording set mStartTime, truncated; it also refreshes
        // mRecordTime.
        mRecordTime = (int) ((new Date().getTime() - mStartTime) / 1000);
        return mRecordTime;
    }
}
