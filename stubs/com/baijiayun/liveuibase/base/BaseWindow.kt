// Stand-in for the live-class SDK's floating panel base (com.baijiayun.liveuibase.base.BaseWindow): a view built
// by the subclass that the room activity shows in its window layer.
package com.baijiayun.liveuibase.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

abstract class BaseWindow(protected val context: Context) {
    val view: View by lazy { onCreateView(context) }
    var parentViewGroup: ViewGroup? = null
        get() = field ?: (view.parent as? ViewGroup)
    var isDestroy = false
        private set
    private var allowTouch = true

    protected abstract fun onCreateView(context: Context): View

    fun setAllowTouch(allow: Boolean) { allowTouch = allow }

    open fun onDestroy() { isDestroy = true }

    fun showToastMessage(message: String?) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

    protected fun emptyContainer(): FrameLayout = FrameLayout(context)
}
