// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): horizontal slide, built in code.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Start: the new page slides in from the right (the old one would move left). Pop: the reverse. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    @Override
    public Animation createAnimation(Context context, boolean enter, boolean pop) {
        float from = enter ? (pop ? -0.3f : 1f) : 0f;
        float to = enter ? 0f : (pop ? 1f : -0.3f);
        int rel = Animation.RELATIVE_TO_SELF;
        Animation a = new TranslateAnimation(rel, from, rel, to, rel, 0, rel, 0);
        a.setDuration(300);
        return a;
    }
}
