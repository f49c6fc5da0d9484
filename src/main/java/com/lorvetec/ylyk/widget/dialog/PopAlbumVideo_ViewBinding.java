/*
 * Assigns PopAlbumVideo's two annotated fields from its content view, and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view makes the constructor throw
 * instead of leaving a field null.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;

public class PopAlbumVideo_ViewBinding implements Unbinder {
    private PopAlbumVideo target;

    @UiThread
    public PopAlbumVideo_ViewBinding(PopAlbumVideo target, View source) {
        this.target = target;

        target.spvAlbum = Utils.findRequiredViewAsType(source, R.id.spv_album, "field 'spvAlbum'", SuperPlayerView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, 2131363998, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind can succeed only once. A second call finds target already null and throws.
        PopAlbumVideo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spvAlbum = null;
        target.rlRoot = null;

    }
}
