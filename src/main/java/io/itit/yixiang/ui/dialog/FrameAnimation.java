package io.itit.yixiang.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a list of drawables on an ImageView, one every duration ms, starting as soon as it is
 * built. The first frame is posted, so a listener set right after construction still gets
 * onAnimationStart. With repeat the list restarts after the last frame (onAnimationRepeat);
 * otherwise it stops on the last frame (onAnimationEnd).
 */
public class FrameAnimation {
    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mRepeat;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AnimationListener mListener;
    private int mIndex;
    private boolean mStarted;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                mStarted = true;
                if (mListener != null) {
                    mListener.onAnimationStart();
                }
            }
            mImageView.setImageResource(mFrameRes[mIndex]);
            if (mIndex < mFrameRes.length - 1) {
                mIndex++;
            } else if (mRepeat) {
                mIndex = 0;
                if (mListener != null) {
                    mListener.onAnimationRepeat();
                }
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onAnimationEnd();
                        }
                    }
                }, mDuration);
                return;
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean repeat) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mRepeat = repeat;
        if (frameRes != null && frameRes.length > 0) {
            mHandler.post(mNextFrame);
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /**
     * Stops on the frame now shown.
     */
    public void pauseAnimation() {
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.onAnimationPause();
        }
    }

    /**
     * Drops every pending frame and the listener.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
