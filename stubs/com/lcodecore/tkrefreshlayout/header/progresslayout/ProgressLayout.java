/*
 * Stand-in for TwinklingRefreshLayout's ProgressLayout (com.lcodecore.tkrefreshlayout.header.progresslayout):
 * a header with a spinning progress circle in the given colours.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends ProgressBar implements IHeaderView {
    public ProgressLayout(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour is used. The library cycles through all the given colours.
        if (colorResIds.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
