/*
 * Butter Knife binder for VideoHomeFragment. The constructor looks up the magic_indicator and
 * view_pager views in source and writes them into the fragment's fields, and unbind clears those
 * fields again.
 */
package com.lorvetec.ylyk.fragment.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoHomeFragment_ViewBinding implements Unbinder {
    private VideoHomeFragment target;

    @UiThread
    public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
        this.target = target;
        // A missing view, or one of another type, throws here with the field named in the message.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHomeFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.magicIndicator = null;
            target.viewPager = null;
        }
    }
}
