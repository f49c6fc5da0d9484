/*
 * Configures and owns one PopupWindow through a nested Builder whose setters write straight into a
 * private PopupHelper; build() then creates the window from those settings. After build,
 * showAsDropDown and showAtLocation display the window, updatePosition moves or resizes it, and
 * dismiss and isShowing query or close it. Each of these does nothing while no window has been
 * created.
 */
package com.lorvetec.ylyk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.lorvetec.ylyk.utils.DensityUtils;

public class PopupHelper {
	private boolean focusable = true;
	private boolean outsideTouchable = true;
	private View contentView;
	/**
	 * -1 means no layout; createWindow inflates layoutId only when no contentView was supplied.
	 */
	private int layoutId = -1;
	private Context context;
	
	private PopupWindow popupWindow;
	private PopupWindow.OnDismissListener dismissListener;
	
	private int animationStyle = -1;
	private boolean clippingEnabled = true;
	private int width;
	private int height;
	private boolean ignoreCheekPress = false;
	/**
	 * -1 leaves the window's default mode; applyOptions applies a mode only when it was set.
	 */
	private int inputMethodMode = -1;
	private int softInputMode = -1;
	private boolean touchable = true;
	private View.OnTouchListener touchListener;
	/**
	 * Used when width or height is still 0 at build time, that is, when setSize was not called;
	 * setFallbackSize changes them.
	 */
	private int defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Listeners are installed only when non-null, and cheek-press ignoring only when enabled,
	 * because setIgnoreCheekPress takes no flag.
	 */
	private void applyOptions(PopupWindow instance) {
		instance.setClippingEnabled(clippingEnabled);
		if (ignoreCheekPress) {
			instance.setIgnoreCheekPress();
		}
		if (inputMethodMode != -1) {
			instance.setInputMethodMode(inputMethodMode);
		}
		if (softInputMode != -1) {
			instance.setSoftInputMode(softInputMode);
		}
		if (dismissListener != null) {
			instance.setOnDismissListener(dismissListener);
		}
		if (touchListener != null) {
			instance.setTouchInterceptor(touchListener);
		}
		instance.setTouchable(touchable);
	}
	
	/**
	 * Creates the window from the collected settings and stores it in popupWindow, replacing any
	 * earlier reference.
	 */
	private PopupWindow createWindow() {
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(layoutId, null);
		}
		
		// A 0 in either dimension makes both dimensions use the fallback size.
		if (width == 0 || height == 0) {
			popupWindow = new PopupWindow(contentView, defaultWidth, defaultHeight);
		} else {
			popupWindow = new PopupWindow(contentView, width, height);
		}
		
		if (animationStyle != -1) {
			popupWindow.setAnimationStyle(animationStyle);
		}
		
		applyOptions(popupWindow);
		popupWindow.setFocusable(focusable);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(outsideTouchable);
		
		// With no explicit size, the content is measured unconstrained and its size is written
		// back into width and height. For example, content measuring 200x80 px leaves width 200
		// and height 80, so a later build() uses that size instead of the fallback.
		if (width == 0 || height == 0) {
			popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			width = popupWindow.getContentView().getMeasuredWidth();
			height = popupWindow.getContentView().getMeasuredHeight();
		}
		popupWindow.update();
		return popupWindow;
	}
	
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	public boolean isShowing() {
		if (popupWindow != null) {
			return popupWindow.isShowing();
		}
		return false;
	}
	
	private PopupHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Offsets are given in dp and converted to pixels here, while showAtLocation passes x and y
	 * through unchanged.
	 */
	public PopupHelper showAsDropDown(View anchor, int xoff, int yoff) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(anchor, DensityUtils.dp2px(xoff), DensityUtils.dp2px(yoff));
		}
		return this;
	}
	
	public PopupHelper showAtLocation(View parent, int gravity, int x, int y) {
		if (popupWindow != null) {
			popupWindow.showAtLocation(parent, gravity, x, y);
		}
		return this;
	}
	
	public void updatePosition(View parent, int x, int y, int width, int height) {
		if (popupWindow != null) {
			popupWindow.update(parent, x, y, width, height);
		}
	}
	
	
	public static class Builder {
		private PopupHelper popup;
		
		public Builder(Context context) {
			this.popup = new PopupHelper(context);
		}
		
		/**
		 * Call this after all setters; settings changed afterwards are not copied to the
		 * already-built window.
		 */
		public PopupHelper build() {
			popup.createWindow();
			return popup;
		}
		
		public Builder setAnimationStyle(int animationStyle) {
			popup.animationStyle = animationStyle;
			return this;
		}
		
		public Builder setClippingEnabled(boolean enabled) {
			popup.clippingEnabled = enabled;
			return this;
		}
		
		public Builder setFocusable(boolean focusable) {
			popup.focusable = focusable;
			return this;
		}
		
		public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
			popup.dismissListener = onDismissListener;
			return this;
		}
		
		public Builder setOutsideTouchable(boolean outsideTouchable) {
			popup.outsideTouchable = outsideTouchable;
			return this;
		}
		
		/**
		 * Resets layoutId so that this view, not an inflated layout, becomes the content.
		 */
		public Builder setContentView(View view) {
			this.popup.contentView = view;
			this.popup.layoutId = -1;
			return this;
		}
		
		// A width of 375 or -1 means the full screen width; a height of -1 means the full screen height.
		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
		public Builder setSize(Activity activity, int width, int height) {
			// Any other width or height is taken as dp; for example, width 100 becomes
			// DensityUtils.dp2px(100) pixels.
			if (width == 375) {
				this.popup.width = DensityUtils.getScreenWidth((activity));
			}else {
				this.popup.width = width == -1 ? DensityUtils.getScreenWidth(activity) : DensityUtils.dp2px(width);
			}
			this.popup.height = height == -1 ? DensityUtils.getScreenHeight(activity) : DensityUtils.dp2px(height);
			return this;
		}
		
		/**
		 * Values go to PopupWindow unconverted, so they are pixels or constants such as
		 * WRAP_CONTENT.
		 */
		public Builder setFallbackSize(int fallbackWidth, int fallbackHeight) {
			this.popup.defaultWidth = fallbackWidth;
			this.popup.defaultHeight = fallbackHeight;
			return this;
		}
	}
	
}
