/*
 * Supplies a ViewPager with page fragments taken by position from a list handed in at
 * construction; the list is stored as given, so the caller keeps owning it.
 */
package io.itit.yixiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of page fragments, in list order.
 */
public class VpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public VpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
