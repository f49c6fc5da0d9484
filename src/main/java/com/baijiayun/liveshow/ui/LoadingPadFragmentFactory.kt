/*
 * Creates a new LoadingPadFragment through its factory method each time it is invoked.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.loading.LoadingPadFragment

internal object LoadingPadFragmentFactory : () -> LoadingPadFragment {

    override fun invoke(): LoadingPadFragment = LoadingPadFragment.newInstance()
}
