/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview.OnViewTapListener): told of a single tap
 * on the view, with the tap's position in the view.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
