/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout): a horizontally scrolling row
 * of title tabs bound to a ViewPager. A tap shows that page; a page change selects its tab and
 * scrolls it into view. The row itself is a CommonTabLayout stand-in whose tabs keep their own width.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {

    private final CommonTabLayout tabs;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new CommonTabLayout(context);
        tabs.spread = false;
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, String[] titles) {
        // Titles are not checked here, unlike FlycoTabLayout, which throws IllegalStateException
        // when the titles are null or empty or when their count differs from the adapter's page
        // count.
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (final String title : titles) {
            entities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabs.setTabData(entities);
        tabs.setCurrentTab(viewPager.getCurrentItem());
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    public void setIndicatorWidth(float indicatorWidth) {
        tabs.setIndicatorWidth(indicatorWidth);
    }

    public void setTabPadding(float tabPadding) {
        tabs.setTabPadding(tabPadding);
    }

    public TextView getTitleView(int tab) {
        return tabs.getTitleView(tab);
    }

    public int getCurrentTab() {
        return tabs.getCurrentTab();
    }
}
