/*
 * Generic RecyclerView view holder that caches child-view lookups and offers chainable setters for
 * text, color, size, images, visibility, enabled, selected and click state. Each setter finds its
 * view through get and quietly skips the change when no view has that id. setData stores the bound
 * item and position that the item click listener later reports, and setContext supplies the
 * context loadImage passes to Glide. Subclasses override init and the empty lifecycle hooks.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.module.courseAudioPlay.OnItemClickListener;

public class VLayoutBaseHolder<W> extends RecyclerView.ViewHolder {

	/**
	 * clear() sets this to null; after that, get finds no views and every setter does nothing.
	 */
	public View itemView;
	protected boolean mLast;
	protected int count;
	public W mData;
	public Context mContext;
	public OnItemClickListener itemChildClickListener;
	public int mPosition;
	/**
	 * Cache keyed by view id; a lookup that found nothing stores null, so the search runs again on
	 * the next call.
	 */
	private SparseArray<View> viewMap = new SparseArray<>();

	public VLayoutBaseHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
		// Tagging the item view with its holder lets code that has only the view get back to this
		// holder.
		itemView.setTag(this);
		// init runs inside the constructor, so a subclass's own field initializers have not run
		// yet when its override executes.
		init();
	}

	public void init() {

	}

	public void clear() {
		viewMap.clear();
		itemView = null;
	}


	/**
	 * The cast is unchecked, so the caller's target type must match the view with that id or a
	 * ClassCastException occurs at the assignment.
	 */
	public <T extends View> T get(@IdRes int viewId) {
		View view = viewMap.get(viewId);
		if (view == null && itemView != null) {
			view = itemView.findViewById(viewId);
			viewMap.put(viewId, view);
		}
		return (T) view;
	}


	public VLayoutBaseHolder setText(@IdRes int viewId, @StringRes int value) {
		TextView view = get(viewId);
		if (view != null) {
			view.setText(value);
		}
		return this;
	}

	/**
	 * value must not be null because toString is called on it; converting to String drops any
	 * spans.
	 */
	public VLayoutBaseHolder setText(@IdRes int viewId, CharSequence value) {
		TextView view = get(viewId);
		if (view != null) {
			view.setText(value.toString());
		}
		return this;
	}

	public VLayoutBaseHolder setTextColor(@IdRes int viewId, int textColor) {
		TextView view = get(viewId);
		if (view != null) {
			view.setTextColor(textColor);
		}
		return this;
	}


	public void setUserVisibleHint(boolean isVisibleToUser) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Call on every bind, because the click handler from setOnItemClickListener reports these
	 * fields as they are at click time.
	 */
	public void setData(int pos, W mData) {
		this.mData = mData;
		this.mPosition = pos;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setOnItemChildClickListener(OnItemClickListener onItemChildClickListener) {
		this.itemChildClickListener = onItemChildClickListener;
	}

	/**
	 * The handler reads mData and mPosition when the click happens, then reports the click to
	 * SensorsDataAutoTrackHelper; a null listener leaves any existing handler in place.
	 */
	public void setOnItemClickListener(final com.lorvetec.ylyk.module.teacher.OnItemClickListener listener) {
		if (listener != null) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					listener.onItemClick(itemView, mPosition, mData);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	/**
	 * The size is set in sp, so it follows the user's font scale.
	 */
	public VLayoutBaseHolder setTextSize(@IdRes int viewId, int value) {
		TextView view = get(viewId);
		if (view != null) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
		}
		return this;
	}

	public VLayoutBaseHolder setImageResource(@IdRes int viewId, @DrawableRes int res) {
		ImageView view = get(viewId);
		if (view != null) {
			view.setImageResource(res);
		}
		return this;
	}


	public VLayoutBaseHolder setEnable(@IdRes int viewId, boolean enable) {
		View view = get(viewId);
		if (view != null) {
			view.setEnabled(enable);
		}
		return this;
	}

	public VLayoutBaseHolder setVisible(@IdRes int viewId, boolean visible) {
		View view = get(viewId);
		if (view != null) {
			// Hidden views use GONE, so they also give up their layout space.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		return this;
	}


	public void setLast(boolean last) {
		mLast = last;
	}

	public void notifyChanged(String tag) {
	}


	public VLayoutBaseHolder setClickListener(View.OnClickListener listener) {
		if (itemView != null) {
			itemView.setOnClickListener(listener);
		}
		return this;
	}

	public VLayoutBaseHolder setClickListener(@IdRes int viewId, View.OnClickListener listener) {
		View view = get(viewId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
		return this;
	}

	public VLayoutBaseHolder setSelected(@IdRes int viewId, boolean seleted) {
		View view = get(viewId);
		if (view != null) {
			view.setSelected(seleted);
		}
		return this;
	}


	/**
	 * Loads only when the path is non-null, using the context set through setContext.
	 */
	public VLayoutBaseHolder loadImage(@IdRes int viewId, String path) {
		ImageView view = get(viewId);
		if (view != null && path != null) {
			Glide.with(mContext).load(path).into(view);
		}
		return this;
	}

	public VLayoutBaseHolder loadImage(@IdRes int viewId, String path, @DrawableRes int error) {
		ImageView view = get(viewId);
		if (view != null && path != null) {
			Glide.with(mContext).load(path).error(error).into(view);
		}
		return this;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
