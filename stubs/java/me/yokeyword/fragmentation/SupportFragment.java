// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): own code on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A support Fragment with page navigation (start/pop in its own fragment manager, root and tab
 * pages in its child fragment manager) and visibility callbacks: onSupportVisible runs whenever
 * the page becomes user-visible (resumed, not hidden, visible hint set, parent visible).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    int mResultCode = RESULT_CANCELED;
    Bundle mResultData;
    static final int ANIM_START = 1, ANIM_POP = 2;
    int mPendingAnim;
    String mFromTag;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && getUserVisibleHint() && isParentVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && !isHidden() && isParentVisible());
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }

    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Called when the page becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when the page stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Called once, the first time the page becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Return true to consume the back press; false lets the parent or activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Receives the arguments of a SINGLETOP/SINGLETASK start that reused this instance. */
    public void onNewBundle(Bundle args) {
    }

    /** Receives the result a fragment started with startForResult set before it was popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Null uses the host activity's animator. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /**
     * Slides the page in when it enters through start (or loadRootFragment with allowAnim) or comes
     * back through pop. Leaving pages are not animated: the fragment manager would hold back the
     * hide or removal (and its lifecycle calls) until such an animation had been drawn to its end.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int pending = mPendingAnim;
        mPendingAnim = 0;
        if (!enter || pending == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        FragmentAnimator animator = onCreateFragmentAnimator();
        if (animator == null && getActivity() instanceof SupportActivity) {
            animator = ((SupportActivity) getActivity()).getFragmentAnimator();
        }
        return animator == null ? null : animator.createAnimation(getContext(), true, pending == ANIM_POP);
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        TransactionHelper.start(getFragmentManager(), this, toFragment, launchMode, -1);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        TransactionHelper.start(getFragmentManager(), this, toFragment, STANDARD, requestCode);
    }

    /** Pops the top entry of this fragment's fragment manager. */
    public void pop() {
        TransactionHelper.pop(getFragmentManager());
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionHelper.loadRoot(getChildFragmentManager(), containerId, toFragment, false, false);
    }

    /** Adds all to the child fragment manager, shows the one at showPosition and hides the rest. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionHelper.loadMultiple(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Child fragment manager: shows one page and hides the other. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        TransactionHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public SupportFragment getTopFragment() {
        return TransactionHelper.top(getFragmentManager());
    }

    /** The fragment of that class in this fragment's fragment manager, or null. */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return getFragmentManager() == null ? null : TransactionHelper.find(getFragmentManager(), fragmentClass);
    }

    /** The fragment of that class in the child fragment manager, or null. */
    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return isAdded() ? TransactionHelper.find(getChildFragmentManager(), fragmentClass) : null;
    }
}
