/*
 * Wraps an unlock-status response in a code and a message, with a data payload that may be null.
 */
package com.lorvetec.ylyk.beans

data class PayStatusUnlockBean(
    val code: Int,
    val data: PayStatusUnlockData?,
    val message: String
)
