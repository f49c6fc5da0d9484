package com.lorvetec.ylyk.view.observablescrollview;

/**
 * Told by an observable scrolling view where it has scrolled to: scrollY is the distance from its
 * top, firstScroll whether this is the first move of a touch, dragging whether a finger moves it.
 */
public interface ScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
}
