/*
 * Stand-in for TwinklingRefreshLayout's LoadingView (com.lcodecore.tkrefreshlayout.footer): the bottom
 * view shown while more is loading, here a line of text.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends TextView implements IBottomView {
    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Loading...");
    }

    @Override
    public View getView() {
        return this;
    }
}
