/*
 * Response wrapper holding a code, a message and an ActivityShareLinkData payload.
 */
package com.lorvetec.ylyk.beans

data class ActivityShareLinkBean(
    val code: Int,
    val `data`: ActivityShareLinkData,
    val message: String
)
