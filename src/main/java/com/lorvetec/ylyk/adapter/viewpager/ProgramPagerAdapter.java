/*
 * The pages are ready-made views passed in; the adapter only adds them to and removes them from
 * the container, using each view as its own key. Titles come from the program group at the same
 * position, so the two lists are read as parallel.
 */
package com.lorvetec.ylyk.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvetec.ylyk.bean.RadioFreeFMBean;

import java.util.List;

/**
 * Pages of the free FM programme list, one view per day; a tab reads its day (yesterday, today,
 * tomorrow for date_type 0, 1, 2) as its title.
 */
public class ProgramPagerAdapter extends PagerAdapter {

    private static final String[] DAY_TITLES = {"昨天", "今天", "明天"};

    private final List<View> pageViews;
    private final List<RadioFreeFMBean> programGroups;

    public ProgramPagerAdapter(List<View> pageViews, List<RadioFreeFMBean> programGroups) {
        this.pageViews = pageViews;
        this.programGroups = programGroups;
    }

    @Override
    public int getCount() {
        // The page count follows pageViews alone; getPageTitle expects programGroups to have an
        // entry for each of those positions.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal leaves the view in pageViews, so the same view is added again when its page
        // comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int dateType = programGroups.get(position).getDate_type();
        // A date_type of 1 gives DAY_TITLES[1]; any value outside 0 to 2 gives an empty title.
        return dateType >= 0 && dateType < DAY_TITLES.length ? DAY_TITLES[dateType] : "";
    }
}
