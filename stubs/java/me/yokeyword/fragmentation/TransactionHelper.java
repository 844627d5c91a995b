// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): transactions on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** Shared by SupportActivity and SupportFragment. Tags are class names, back-stack names too. */
final class TransactionHelper {
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_TARGET = "fragmentation_arg_result_target";

    private TransactionHelper() {
    }

    static String tag(Fragment f) {
        return f.getClass().getName();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        if (cls.isInstance(f)) {
            return (T) f;
        }
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (cls.isInstance(list.get(i))) {
                return (T) list.get(i);
            }
        }
        return null;
    }

    /** The last added SupportFragment, hidden or not. */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof SupportFragment && list.get(i).isAdded()) {
                return (SupportFragment) list.get(i);
            }
        }
        return null;
    }

    /** The last added fragment the user can see. */
    static Fragment active(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag(to));
        if (allowAnim) {
            to.mPendingAnim = SupportFragment.ANIM_START;
        }
        if (addToBackStack) {
            ft.addToBackStack(tag(to));
        }
        ft.commitAllowingStateLoss();
    }

    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ft.add(containerId, tos[i], tag(tos[i]));
            if (i != showPosition) {
                ft.hide(tos[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other; with hide null, hides every other fragment. */
    static void showHide(FragmentManager fm, Fragment show, Fragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != show && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, int containerId, SupportFragment to, boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, to, tag(to));
        if (addToBackStack) {
            ft.addToBackStack(tag(to));
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds {@code to} over {@code from} in from's container and hides from, on the back stack.
     * SINGLETOP and SINGLETASK reuse an existing instance of the same class (SINGLETASK pops
     * everything above it) and hand it the new arguments through onNewBundle.
     */
    static void start(FragmentManager fm, SupportFragment from, SupportFragment to, int launchMode, int requestCode) {
        if (launchMode != ISupportFragment.STANDARD) {
            SupportFragment existing = find(fm, to.getClass());
            if (existing != null && (existing == top(fm) || launchMode == ISupportFragment.SINGLETASK)) {
                if (existing != top(fm)) {
                    fm.popBackStack(tag(existing), 0);
                }
                existing.onNewBundle(to.getArguments() == null ? new Bundle() : to.getArguments());
                return;
            }
        }
        if (requestCode >= 0 && from != null) {
            Bundle args = to.getArguments() == null ? new Bundle() : to.getArguments();
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_RESULT_TARGET, from.getTag());
            to.setArguments(args);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Only the entering page is marked for an animation here, and SupportFragment never
        // animates a leaving page. Fragmentation also animates the page being covered and the one
        // popped; this stub hides or removes both without animation.
        to.mPendingAnim = SupportFragment.ANIM_START;
        if (from != null) {
            to.mFromTag = from.getTag();
            ft.add(from.getId(), to, tag(to)).hide(from);
        } else {
            ft.add(to, tag(to));
        }
        ft.addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    /** Pops the top entry; a fragment started for a result hands its result to the starter first. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            return;
        }
        SupportFragment popped = top(fm);
        deliverResult(fm, popped);
        Fragment below = popped == null || popped.mFromTag == null ? null : fm.findFragmentByTag(popped.mFromTag);
        if (below instanceof SupportFragment) {
            ((SupportFragment) below).mPendingAnim = SupportFragment.ANIM_POP;
        }
        fm.popBackStack();
    }

    static void deliverResult(FragmentManager fm, SupportFragment popped) {
        Bundle args = popped == null ? null : popped.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        Fragment target = fm.findFragmentByTag(args.getString(ARG_RESULT_TARGET));
        if (target instanceof SupportFragment) {
            ((SupportFragment) target).onFragmentResult(args.getInt(ARG_REQUEST_CODE), popped.mResultCode, popped.mResultData);
        }
    }

    /** Offers back to the deepest visible fragment first, then to its parents. */
    static boolean dispatchBack(FragmentManager fm) {
        Fragment f = active(fm);
        if (f == null) {
            return false;
        }
        if (dispatchBack(f.getChildFragmentManager())) {
            return true;
        }
        return f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport();
    }
}
