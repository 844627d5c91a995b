// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): vertical slide, built in code.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;

/** Start: the new page slides up from the bottom. Pop: it slides back down. */
public class DefaultVerticalAnimator extends FragmentAnimator {
    @Override
    public Animation createAnimation(Context context, boolean enter, boolean pop) {
        if (enter == pop) {
            return null;
        }
        return DefaultHorizontalAnimator.slide(enter ? 1f : 0f, enter ? 0f : 1f, true);
    }
}
