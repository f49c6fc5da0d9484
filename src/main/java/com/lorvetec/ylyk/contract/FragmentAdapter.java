/*
 * Pager adapter that serves a fixed list of fragments by position, with only the current page's
 * fragment resumed. removeFragments takes the fragments this adapter previously added to a
 * container out of the fragment manager, so the pager can be refilled.
 */
package com.lorvetec.ylyk.contract;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorvetec.ylyk.utils.LogUtils;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied. getCount and getItem read it directly, so after changing it
     * the adapter must be told with notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Started lazily in removeFragments and cleared after a successful commit.
     */
    private FragmentTransaction transaction;

    @SuppressLint("WrongConstant")
    public FragmentAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    // Same tag format FragmentPagerAdapter uses for the fragments it adds
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Rebuilds each page's tag from the container id and getItemId (the position by default), e.g.
     * container id 42 and position 2 give "android:switcher:42:2". It removes each fragment still
     * added under that tag and commits immediately, so the manager is clear before the method
     * returns; failures are only logged.
     */
    public void removeFragments(ViewGroup container) {
        try {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragments.size(); i++) {
                final long itemId = getItemId(i);
                String tag = makeFragmentName(container.getId(), itemId);
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null && fragment.isAdded())
                    transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }catch (Exception e){
            LogUtils.error(">>>>>>>>>>>>>>switch fragment wrong:" + e.toString());
        }
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
