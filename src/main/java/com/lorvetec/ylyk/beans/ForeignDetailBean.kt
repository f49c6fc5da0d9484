/*
 * Wraps one ForeignDetailData payload with an integer code and a message.
 */
package com.lorvetec.ylyk.beans

data class ForeignDetailBean(
    val code: Int,
    val data: ForeignDetailData,
    val message: String
)
