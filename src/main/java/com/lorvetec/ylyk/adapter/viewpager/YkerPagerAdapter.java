/*
 * Serves the fragments given in setFragments as pages and names the first two from TITLES by
 * position.
 */
package com.lorvetec.ylyk.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Yker tab's pages: the care list first, the square second, titled in that order.
 */
public class YkerPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"关注", "广场"};

    private List<Fragment> fragments = new ArrayList<>();

    public YkerPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> fragments) {
        // Replaces the list by reference and tells the pager to refresh its count.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles get null, so a third fragment has no tab text.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
