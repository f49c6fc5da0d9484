/*
 * A ViewPager that ignores swipe gestures unless setCanSwipe(true) is called and that jumps more
 * than one page without animation. setCurrentItem measures the page distance and turns the
 * InstantScroller from ViewPagerScroller on for that call only.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Starts false, so paging by touch is off until it is enabled.
     */
    private boolean canSwipe = false;
    private     ViewPagerScroller scroller=new ViewPagerScroller(this);
    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With canSwipe false, both handlers return false and pass the touch on, so a gesture never
     * changes the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canSwipe && super.onTouchEvent(event);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }



    /**
     * Forwards to the two-argument form with smoothScroll true.
     */
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item,true);
    }

    @Override
    public void setCurrentItem(int item,  boolean smoothScroll) {
        try {
            // Jumps over more than one page scroll instantly
            InstantScroller instantScroller = scroller.getInstantScroller();
            // From item 2 to item 5 the distance is 3, so the instant flag wraps the call; from 2
            // to 3 it stays off. Any exception is printed and swallowed.
            if (Math.abs(getCurrentItem() - item) > 1) {
                instantScroller.setInstantScroll(true);
                super.setCurrentItem(item, smoothScroll);
                instantScroller.setInstantScroll(false);
            } else {
                instantScroller.setInstantScroll(false);
                super.setCurrentItem(item, smoothScroll);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private boolean moving;

    public void setMove(boolean isMoving){
        moving=isMoving;
    }




}
