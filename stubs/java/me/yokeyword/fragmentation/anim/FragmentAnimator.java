// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): transition animations.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/** Anim resources for start (enter/exit) and pop (popEnter/popExit); 0 means none. */
public class FragmentAnimator {
    protected int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit) {
        this(enter, exit, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() { return enter; }
    public int getExit() { return exit; }
    public int getPopEnter() { return popEnter; }
    public int getPopExit() { return popExit; }

    /** The animation for a fragment entering or leaving in a start (pop false) or pop transaction. */
    public Animation createAnimation(Context context, boolean enter, boolean pop) {
        int res = pop ? (enter ? popEnter : popExit) : (enter ? this.enter : exit);
        return res == 0 ? null : AnimationUtils.loadAnimation(context, res);
    }
}
