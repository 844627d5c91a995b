/*
 * Slides view_title vertically by its own height as soon as the object is built. With Show true it
 * moves from one height above into place; otherwise it moves from place to one height above, over
 * 400 ms.
 */
package io.itit.yixiang.views;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * @info 显示或隐藏title
 */
public class HideAnimationUtils {
    private Boolean Show;
    private View view_title;

    public HideAnimationUtils(Boolean Show, View view_title) {
        this.Show = Show;
        this.view_title = view_title;
        ShowOrHideTitle();
    }

    private void ShowOrHideTitle() {
        int x = 0, y = 0;
        if (Show) {
            x = -view_title.getHeight();
            y = 0;
        } else {
            x = 0;
            y = -view_title.getHeight();
        }
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                x, y);
        animation.setDuration(400);
        // Keeps the view drawn at its end offset after the animation ends; without this it would
        // jump back to where it started.
        animation.setFillAfter(true);
        view_title.startAnimation(animation);
    }
}
