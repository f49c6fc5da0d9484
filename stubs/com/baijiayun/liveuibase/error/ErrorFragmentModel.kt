// Stand-ins for the live-class SDK's error screen state (com.baijiayun.liveuibase.error.ErrorFragmentModel and
// ErrorType): what went wrong and how the error screen lets the user go on.
package com.baijiayun.liveuibase.error

import androidx.lifecycle.ViewModel

enum class ErrorType { ERROR_HANDLE_RECONNECT, ERROR_HANDLE_REENTER, ERROR_HANDLE_CONFLICT, ERROR_HANDLE_FINISH }

class ErrorFragmentModel : ViewModel() {
    private var title: String? = null
    private var content: String? = null
    private var handlerWay = ErrorType.ERROR_HANDLE_REENTER
    var shouldShowTechContact = false

    fun init(title: String?, content: String?, handlerWay: ErrorType, shouldShowTechContact: Boolean) {
        this.title = title
        this.content = content
        this.handlerWay = handlerWay
        this.shouldShowTechContact = shouldShowTechContact
    }

    fun getTitle(): String? = title
    fun getContent(): String? = content
    fun getHandlerWay(): ErrorType = handlerWay
}
