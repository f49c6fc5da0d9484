package com.lorvetec.ylyk.widget;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Puts an InstantScroller in place of the pager's own scroller, so a page change can jump
 * straight to its target.
 */
public class ViewPagerScroller {
    private final InstantScroller instantScroller;

    public ViewPagerScroller(ViewPager viewPager) {
        instantScroller = new InstantScroller(viewPager.getContext());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, instantScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InstantScroller getInstantScroller() {
        return instantScroller;
    }
}
