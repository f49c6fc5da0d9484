/*
 * Binds the four views of an other-source row into the ViewHolder's fields by id.
 * findRequiredViewAsType throws if a view is missing or has another type, and unbind clears the
 * fields so the holder no longer refers to the row's views.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class OtherSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind call is detected.
	 */
	private OtherSourceAdapter.ViewHolder holder;

	@UiThread
	public OtherSourceAdapter$ViewHolder_ViewBinding(OtherSourceAdapter.ViewHolder holder, View view) {
		this.holder = holder;
		holder.ivOtherIcon = Utils.findRequiredViewAsType(view, R.id.iv_other_icon, "field 'ivOtherIcon'", ImageView.class);
		holder.tvOtherTitle = Utils.findRequiredViewAsType(view, R.id.tv_other_title, "field 'tvOtherTitle'", TextView.class);
		holder.tvOtherSource = Utils.findRequiredViewAsType(view, R.id.tv_other_source, "field 'tvOtherSource'", TextView.class);
		holder.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OtherSourceAdapter.ViewHolder holder = this.holder;
		// A second unbind finds the holder already cleared and throws instead of passing silently.
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.holder = null;

		holder.ivOtherIcon = null;
		holder.tvOtherTitle = null;
		holder.tvOtherSource = null;
		holder.rlRoot = null;
	}
}
