/*
 * Attaches a FansTabAdapter row holder to the avatar, name, signature, bottom view, status button
 * and root of its row layout, and detaches them on unbind. Every lookup is required: a missing or
 * wrongly typed view throws, with the field name in the message.
 */
package com.lorvetec.ylyk.module.mainMine.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class FansTabAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private FansTabAdapter.ViewHolder target;

    @UiThread
    public FansTabAdapter$ViewHolder_ViewBinding(FansTabAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        // A plain lookup with no cast, since the field is typed as View.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansTabAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, a repeated unbind throws rather than clearing the holder twice.
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvSign = null;
        target.viewBottom = null;
        target.tvStatus = null;
        target.rlRoot = null;
    }
}
