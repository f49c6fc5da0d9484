/*
 * Supplies a new, empty RouterViewModel each time it is invoked.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object EnterRoomRouterFactory : () -> RouterViewModel {
    override fun invoke(): RouterViewModel = RouterViewModel()
}
