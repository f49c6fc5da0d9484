/*
 * Immutable holder pairing a recommend code with its poster image URLs.
 */
package com.lorvetec.ylyk.beans

data class RecommendCodeData(
    val recommendCode: String,  //推荐码
    val recommendCodeUrls: List<String> //推荐码海报
)
