/*
 * Pairs a numeric code and message with a CollectData payload.
 */
package com.lorvetec.ylyk.beans

data class CollectBean(
    val code: Int,
    val `data`: CollectData,
    val message: String
)
