/*
 * Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout.IHeaderView): the view
 * shown above the content while it is pulled down or refreshing.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();
}
