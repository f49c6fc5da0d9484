/*
 * Assigns DeskMedalInfoDialog's pager and indicator container from the inflated layout by numeric
 * id, and nulls them on unbind. A second unbind throws, because target is cleared first.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeskMedalInfoDialog_ViewBinding implements Unbinder {
    private DeskMedalInfoDialog target;

    @UiThread
    public DeskMedalInfoDialog_ViewBinding(DeskMedalInfoDialog target, View source) {
        this.target = target;

        // Fails with the quoted description if either id is missing or the view has the wrong
        // type.
        target.viewpagerMedal = Utils.findRequiredViewAsType(source, 2131365304, "field 'viewpagerMedal'", ViewPager.class);
        target.llMedalPage = Utils.findRequiredViewAsType(source, 2131363452, "field 'llMedalPage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskMedalInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerMedal = null;
        target.llMedalPage = null;
    }
}
