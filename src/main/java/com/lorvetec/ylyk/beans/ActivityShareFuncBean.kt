/*
 * Response wrapper pairing a numeric code and a message with a ShareFuncData payload.
 */
package com.lorvetec.ylyk.beans

data class ActivityShareFuncBean(
    val code: Int,
    val `data`: ShareFuncData,
    val message: String
)
