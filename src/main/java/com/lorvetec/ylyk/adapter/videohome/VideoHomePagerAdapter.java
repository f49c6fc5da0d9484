/*
 * Keeps its own copy of the category list and makes a VideoListHomeFragment for each entry. The
 * element's string form serves both as the fragment's argument and as the tab title.
 */
package com.lorvetec.ylyk.adapter.videohome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvetec.ylyk.fragment.video.VideoListHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The video home's pages: one VideoListHomeFragment for each category the server names.
 */
public class VideoHomePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Object> categories = new ArrayList<>();

    public VideoHomePagerAdapter(FragmentManager fm) {
        // Only the page on screen is moved to the resumed state; its neighbours stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<?> data) {
        categories.clear();
        // data must not be null; the call replaces everything shown before.
        categories.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return VideoListHomeFragment.newInstance(String.valueOf(categories.get(position)));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(categories.get(position));
    }
}
