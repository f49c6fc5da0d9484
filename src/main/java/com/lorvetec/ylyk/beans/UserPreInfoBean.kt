/*
 * Wraps user pre-info data with a numeric code and a message.
 */
package com.lorvetec.ylyk.beans

/**
 * data is nullable, so readers must handle a missing payload.
 */
data class UserPreInfoBean(
        val code: Int,
        val data: UserPreInfoData?,
        val message: String
)
