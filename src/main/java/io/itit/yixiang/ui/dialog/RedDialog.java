/*
 * Shows a red-packet dialog. A tap on the open image plays a frame animation and, one second
 * later, asks the server through receiveRedPacket to claim mRed. The click listener, the
 * Handler-posted claim, stopAnim and the response callbacks share two pieces of state.
 * mFrameAnimation being null means no attempt is under way, and isClick marks a completed claim.
 * Server replies arrive on an io thread and are moved to the Activity's UI thread before any view
 * changes, so the context passed in must be an Activity.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.RedPacketEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.views.Utils;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.schedulers.Schedulers;

public class RedDialog extends Dialog {

    private FrameAnimation mFrameAnimation;
    private ImageView mIvOpen, iClose;

    private TextView tvName, tvMsg;
    private RedPacketEntity mRed;
    View view = null;
    private boolean isClick;
    private Context mcontext;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the dialog. Calling removeCallbacksAndMessages(null) on it drops a claim that is
     * still waiting out its delay.
     */
    private final Handler mClaimHandler = new Handler();

    /**
     * Fourteen frames are played in order. icon_open_red_packet7 is listed twice, and
     * icon_open_red_packet4 returns as the eleventh frame before the final end image.
     */
    private int[] mImgResIds = new int[]{R.drawable.icon_open_red_packet1,
            R.drawable.icon_open_red_packet2,
            R.drawable.icon_open_red_packet3,
            R.drawable.icon_open_red_packet4,
            R.drawable.icon_open_red_packet5,
            R.drawable.icon_open_red_packet6,
            R.drawable.icon_open_red_packet7,
            R.drawable.icon_open_red_packet7,
            R.drawable.icon_open_red_packet8,
            R.drawable.icon_open_red_packet9,
            R.drawable.icon_open_red_packet4,
            R.drawable.icon_open_red_packet10,
            R.drawable.icon_open_red_packet11,
            R.drawable.icon_open_red_packet_end};

    public RedDialog(@NonNull Context context, RedPacketEntity red) {
        super(context);
        mRed = red;
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // A transparent window background leaves only the inflated layout visible around ll_back.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_redpacket, null);
        setContentView(view);
        init();
    }

    private void init() {
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_back);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lLayout_bg.getLayoutParams();
        // Example: on a 1920 by 1080 window the panel becomes (int)(1920 * 0.7) = 1344 pixels high
        // and (int)(1080 * 0.8) = 864 pixels wide.
        layoutParams.height = (int) (Utils.getWindowHeight((Activity) mcontext) * 0.7); // 屏幕高度（像素），如：800p
        layoutParams.width = (int) (Utils.getWindowWidth((Activity) mcontext) * 0.8); // 屏幕宽度
        layoutParams.gravity = Gravity.CENTER;
        lLayout_bg.setLayoutParams(layoutParams);
        mIvOpen = (ImageView) view.findViewById(R.id.iv_open);
        iClose = (ImageView) view.findViewById(R.id.iv_close);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);

        // Before a claim the name view shows the packet's msg; a successful claim replaces it with
        // the amount.
        tvName.setText(mRed.msg);
        tvMsg.setVisibility(View.VISIBLE);
        mIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClick becomes true only after the server reports success. A tap while the
                // animation is running stops it and cancels the request that has not yet fired.
                if (isClick) {
                    Toasty.info(mcontext, "您已领取，请勿重复领取").show();
                } else {
                    if (mFrameAnimation != null) {
                        mClaimHandler.removeCallbacksAndMessages(null);
                        stopAnim();
                    } else {
                        startAnim();
                        mClaimHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickSuccess();
                            }
                        }, 1000);
                    }
                }
            }
        });
        iClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void startAnim() {
        // Each start builds a new FrameAnimation over mIvOpen with the frame list, 125 and true.
        // Assigning the field is what sends the next tap into the stop branch.
        mFrameAnimation = new FrameAnimation(mIvOpen, mImgResIds, 125, true);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                Log.i("", "start");
                mIvOpen.setImageResource(R.drawable.icon_open_red_packet1);
            }

            @Override
            public void onAnimationEnd() {
                Log.i("===red", "end");
                mIvOpen.setImageResource(R.drawable.icon_open_red_packet_end);
            }

            @Override
            public void onAnimationRepeat() {
                Log.i("", "repeat");
            }

            @Override
            public void onAnimationPause() {
            }
        });
    }

    public void stopAnim() {
        if (mFrameAnimation != null) {
            mFrameAnimation.pauseAnimation();
            // Clearing the field after release returns the click listener to its start branch. It
            // also means a second call, for example from both a tap and a server callback, does
            // nothing.
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }


    private void clickSuccess() {
        Activity activity = (Activity) mcontext;
        // observeOn(Schedulers.io()) delivers onNext and onError on an io thread, which is why
        // each callback hops to the Activity's UI thread before changing views.
        RetrofitProvider.getApiInstance().receiveRedPacket(mRed.id).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity resp) {
                        super.onNext(resp);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopAnim();
                                // An errorCode of 0 counts as a successful claim: isClick then
                                // blocks further claims and the close icon is shown. Any other
                                // code resets the image so the user can tap to try again.
                                if (resp.errorCode == 0) {
                                    isClick = true;
                                    mIvOpen.setImageResource(R.drawable.icon_open_red_packet_end);
                                    iClose.setVisibility(View.VISIBLE);
                                    tvMsg.setText(resp.message);
                                    if (mRed != null) {
                                        tvName.setText("已领取红包" + mRed.amount + "元");
                                    }
                                    tvMsg.setVisibility(View.VISIBLE);
                                } else {
                                    isClick = false;
                                    mIvOpen.setImageResource(R.drawable.icon_open_red_packet1);
                                }
                                // The server's message is toasted for success and failure alike.
                                Toasty.info(mcontext, resp.message).show();
                            }
                        });
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stopping the animation on error returns the dialog to its idle
                                // state, so the next tap starts a new claim attempt.
                                stopAnim();
                            }
                        });

                    }
                });
    }

    /**
     * Lets code outside the dialog close it the same way the close icon does.
     */
    public void onClose() {
        dismiss();
    }
}
