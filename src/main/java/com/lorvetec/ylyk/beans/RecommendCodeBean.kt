/*
 * Wraps a recommend-code response in a code and a message, and unlike PayStatusUnlockBean its data
 * is declared non-null.
 */
package com.lorvetec.ylyk.beans

data class RecommendCodeBean(
    val code: Int,
    val data: RecommendCodeData,
    val message: String
)
