// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): own code on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Host activity: loads root fragments and routes back presses to the visible fragment first. */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator mFragmentAnimator;

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    /** Default transition animation for fragments started in this activity. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /** The visible fragments get the back press first; then pop if more than one entry, else finish. */
    public void onBackPressedSupport() {
        if (TransactionHelper.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        TransactionHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack, allowAnim);
    }

    /** Replaces the top fragment in its container. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        SupportFragment top = getTopFragment();
        if (top == null) {
            throw new IllegalStateException("replaceFragment needs a loaded root fragment");
        }
        TransactionHelper.replace(getSupportFragmentManager(), top.getId(), toFragment, addToBackStack);
    }

    public void pop() {
        TransactionHelper.pop(getSupportFragmentManager());
    }

    public SupportFragment getTopFragment() {
        return TransactionHelper.top(getSupportFragmentManager());
    }

    /** The fragment of that class in the activity's fragment manager, or null. */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return TransactionHelper.find(getSupportFragmentManager(), fragmentClass);
    }
}
