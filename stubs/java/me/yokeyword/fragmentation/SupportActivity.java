// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): own code on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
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

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    /** Default transition animation for fragments started in this activity. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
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

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionHelper.loadMultiple(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        TransactionHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** Replaces the top fragment in its container. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        SupportFragment top = getTopFragment();
        if (top == null) {
            throw new IllegalStateException("replaceFragment needs a loaded root fragment");
        }
        TransactionHelper.replace(getSupportFragmentManager(), top.getId(), toFragment, addToBackStack);
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        TransactionHelper.start(getSupportFragmentManager(), getTopFragment(), toFragment, launchMode, -1);
    }

    public void pop() {
        TransactionHelper.pop(getSupportFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionHelper.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public SupportFragment getTopFragment() {
        return TransactionHelper.top(getSupportFragmentManager());
    }

    /** The fragment of that class in the activity's fragment manager, or null. */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return TransactionHelper.find(getSupportFragmentManager(), fragmentClass);
    }
}
