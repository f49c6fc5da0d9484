/*
 * Fills the three view fields of a CountryAdapter row holder from its item view, and clears them
 * again on unbind. No listeners are set here, because the adapter attaches row clicks on each
 * bind.
 */
package com.lorvetec.ylyk.module.login.chooseCountry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountryAdapter.ViewHolder holder;

    @UiThread
    public CountryAdapter$ViewHolder_ViewBinding(CountryAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the ID is missing from city_list_item or the view has the wrong
        // type, and the quoted text names the field.
        holder.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        holder.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        holder.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently over already-cleared fields.
        if (this.holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            CountryAdapter.ViewHolder target = this.holder;
            this.holder = null;
            target.tvTag = null;
            target.tvCountry = null;
            target.ivSelected = null;
        }
    }
}
