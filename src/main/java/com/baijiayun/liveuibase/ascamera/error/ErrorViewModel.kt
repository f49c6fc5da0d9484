/*
 * Holds the message, handling mode and button labels for the error panel. Each init call replaces
 * handlerWay and content, but an empty label argument keeps the previous label.
 */
package com.baijiayun.liveuibase.ascamera.error

import androidx.lifecycle.ViewModel

class ErrorViewModel : ViewModel() {


    /**
     * Reading this before init has been called throws.
     */
    lateinit var content:String
    var handlerWay: ErrorFragment.ErrorType = ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT
    var positiveText:String = "继续连接"
    var negativeText:String = "退出"

    fun init(handlerWay: ErrorFragment.ErrorType, content: String = "",
            positiveText: String = "", negativeText: String = "") {
        this.handlerWay = handlerWay
        this.content = content
        // For example, init(ERROR_HANDLE_REENTER, "x") leaves positiveText at its default or at
        // the value from an earlier call.
        if(positiveText.isNotEmpty()) {
            this.positiveText = positiveText
        }
        if(negativeText.isNotEmpty()) {
            this.negativeText = negativeText
        }
    }
}
