/*
 * Holds adviser details and a numeric status for an unlock result, and every field is declared
 * non-null.
 */
package com.lorvetec.ylyk.beans

data class PayStatusUnlockData(
    val adviserAvatarUrl: String,
    val adviserCode: String,
    val adviserName: String,
    val adviserUrlId: Int,
    val adviserUrlPath: String,
    val miniUserName: String,
    val status: Int
)
