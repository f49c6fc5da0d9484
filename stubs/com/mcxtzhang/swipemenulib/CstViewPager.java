/*
 * Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib.CstViewPager): the library's ViewPager
 * for pages that hold SwipeMenuLayout rows. A row that is being swiped already asks its parents not
 * to intercept, so a plain ViewPager does the work.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CstViewPager extends ViewPager {

    public CstViewPager(Context context) {
        super(context);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
