package io.itit.yixiang.utils;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.io.File;

/**
 * Binding adapters used by the own-IM chat rows.
 */
public class MyBindingAdapter {
    private static final String RES_PREFIX = "res://p/";

    private MyBindingAdapter() {
    }

    /** A long press runs the command (if any) and consumes the press. */
    @BindingAdapter({"longClick"})
    public static void longClick(View view, final ReplyCommand command) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (command != null) {
                    command.execute();
                }
                return true;
            }
        });
    }

    /** 0 clears the image. */
    @BindingAdapter({"imageResource"})
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * "res://p/<id>" shows the drawable with that numeric id (nothing if there is none), a path
     * starting with "/" loads that file, anything else is loaded as a URL; empty clears the image.
     */
    @BindingAdapter({"imageUri"})
    public static void setImageUri(ImageView view, String uri) {
        if (uri == null || uri.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        if (uri.startsWith(RES_PREFIX)) {
            try {
                view.setImageResource(Integer.parseInt(uri.substring(RES_PREFIX.length())));
            } catch (RuntimeException e) {
                view.setImageDrawable(null);
            }
            return;
        }
        if (uri.startsWith("/")) {
            Glide.with(view.getContext()).load(new File(uri)).into(view);
        } else {
            Glide.with(view.getContext()).load(uri).into(view);
        }
    }

    /** Width in dp. */
    @BindingAdapter({"layoutWidth"})
    public static void setLayoutWidth(View view, int widthDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = dp(view, widthDp);
            view.setLayoutParams(lp);
        }
    }

    /** Height in dp. */
    @BindingAdapter({"layoutHeight"})
    public static void setLayoutHeight(View view, int heightDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = dp(view, heightDp);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Bound to the voice row's playAnimation: the voice icon stays visible and blinks while the
     * message plays (true), and stops blinking when it ends (false).
     */
    @BindingAdapter({"playAnimation"})
    public static void setVisibility(View view, boolean playing) {
        view.setVisibility(View.VISIBLE);
        if (playing) {
            AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
            blink.setDuration(400);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            view.startAnimation(blink);
        } else {
            view.clearAnimation();
        }
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
