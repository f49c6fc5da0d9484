/*
 * Scroller whose startScroll can be switched to zero duration, so a scroll jumps straight to its
 * target instead of animating. Otherwise it animates for the requested duration, easing with a
 * quintic ease-out curve by default.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class InstantScroller extends Scroller {
	private static final Interpolator QUINTIC_OUT = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			// Shifting t to t-1 and adding 1 gives 1-(1-t)^5, which is 0 at t=0 and 1 at t=1,
			// moving fast early and slowing at the end; t=0.5 gives 0.96875.
			t -= 1.0f;
			return t * t * t * t * t + 1;
		}
	};
	public boolean instantScroll = false;
	
	public InstantScroller(Context context) {
		this(context, QUINTIC_OUT);
	}
	
	public void setInstantScroll(boolean instantScroll) {
		this.instantScroll = instantScroll;
	}
	
	public InstantScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		if (instantScroll) 
			super.startScroll(startX, startY, dx, dy, 0);
		else super.startScroll(startX, startY, dx, dy, duration);
	}
}
