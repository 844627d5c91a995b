/*
 * Provides the same red-packet claim flow as a DialogFragment. newInstance stores the
 * RedPacketEntity in the arguments and onCreate reads it back. onCreateView binds the views and
 * the open and close taps, and onStart sizes the window and the panel. A first tap on the open
 * image starts a frame animation and posts a claim one second later; a tap while the animation
 * exists cancels that pending claim and stops it. The server reply is applied on the Activity's UI
 * thread, where isClick records a successful claim and a non-zero errorCode resets the image for
 * another try.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.RedPacketEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.views.Utils;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.schedulers.Schedulers;

public class RedPacketDialog extends DialogFragment {

    private FrameAnimation mFrameAnimation;
    private ImageView mIvOpen, iClose;

    private TextView tvName, tvMsg;
    private RedPacketEntity red;
    View view = null;
    private boolean isClick;
    /**
     * Bound to the looper of the thread that constructs the fragment. It holds only the delayed
     * claim, so clearing all its callbacks cancels just that.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The entity is read before super.onCreate. Because it comes from the arguments bundle, it
        // is also restored when the system recreates the fragment.
        if (getArguments() != null) {
            red = (RedPacketEntity) getArguments().getSerializable("red");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //使dialog充满屏幕宽度
        Window win = getDialog().getWindow();
        // The whole window is painted with R.color.transparent_black and stretched to match the
        // parent in both directions; the panel itself is sized below.
        win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_black)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();

        params.gravity = Gravity.CENTER;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        // onStart runs after onCreateView, so view is already set when the panel is sized.
        // Example: a 1920 by 1080 window gives a panel 1344 pixels high and 864 wide.
        View ll_back = view.findViewById(R.id.ll_back);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_back.getLayoutParams();
        layoutParams.height = (int) (Utils.getWindowHeight(getActivity()) * 0.7); // 屏幕高度（像素），如：800p
        layoutParams.width = (int) (Utils.getWindowWidth(getActivity()) * 0.8); // 屏幕宽度
        layoutParams.gravity = Gravity.CENTER;
        ll_back.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_redpacket, container);
        mIvOpen = (ImageView) view.findViewById(R.id.iv_open);
        iClose = (ImageView) view.findViewById(R.id.iv_close);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);

        // red must be non-null here, which holds when the fragment is created through newInstance
        // with a non-null entity. onCreate runs before onCreateView and has already read it.
        tvName.setText(red.msg);
        tvMsg.setVisibility(View.VISIBLE);
        mIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClick is set only after the server reports success. A tap during the animation
                // stops it and cancels a claim request that has not been sent yet.
                if (isClick) {
                    Toasty.info(getActivity(), "您已领取，请勿重复领取").show();
                } else {
                    if (mFrameAnimation != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        stopAnim();
                    } else {
                        startAnim();
                        mHandler.postDelayed(new Runnable() {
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
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same fourteen-frame sequence as RedDialog. As a field initializer it is filled in at
     * construction, so it is ready before any startAnim call even though its declaration comes
     * after onCreateView.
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


    public void onClose() {
        dismiss();
    }

    /**
     * STYLE_NO_FRAME drops the dialog frame. setCancelable(false) stops back presses and outside
     * touches from closing it, leaving dismiss(), through the close icon or onClose, to close it.
     */
    public static RedPacketDialog newInstance(RedPacketEntity red) {
        RedPacketDialog f = new RedPacketDialog();
        f.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        Bundle args = new Bundle();
        args.putSerializable("red", red);
        f.setArguments(args);
        f.setCancelable(false);
        return f;
    }

    public void startAnim() {
        mFrameAnimation = new FrameAnimation(mIvOpen, mImgResIds, 125, true);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                Log.i("", "start");
                // Unlike RedDialog, this listener and the claim result change the background of
                // mIvOpen rather than its image source.
                mIvOpen.setBackgroundResource(R.drawable.icon_open_red_packet1);
            }

            @Override
            public void onAnimationEnd() {
                Log.i("===red", "end");
                mIvOpen.setBackgroundResource(R.drawable.icon_open_red_packet_end);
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
            mFrameAnimation.release();
            // Nulling the field is the idle signal the click listener checks, and the null guard
            // makes repeat calls do nothing.
            mFrameAnimation = null;
        }
    }

    private void clickSuccess() {
        // Results arrive on an io thread. getActivity() is read at that moment, and a response
        // that comes back after the fragment is detached is ignored.
        RetrofitProvider.getApiInstance().receiveRedPacket(red.id).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity resp) {
                super.onNext(resp);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopAnim();
                        // An errorCode of 0 counts as a claimed packet and shows the close icon
                        // and the server message. Any other code leaves isClick false and restores
                        // the first frame, so another tap retries.
                        if (resp.errorCode == 0) {
                            isClick = true;
                            mIvOpen.setBackgroundResource(R.drawable.icon_open_red_packet_end);
                            iClose.setVisibility(View.VISIBLE);
                            tvMsg.setText(resp.message);
                            tvMsg.setVisibility(View.VISIBLE);
                        } else {
                            isClick = false;
                            mIvOpen.setBackgroundResource(R.drawable.icon_open_red_packet1);
                        }
                        // The Activity captured before posting is used for the toast, so the
                        // message shows for both outcomes.
                        Toasty.info(activity, resp.message).show();
                    }
                });
            }
        });
    }
}
