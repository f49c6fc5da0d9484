/*
 * Pairs a numeric code and message with a CertData payload.
 */
package com.lorvetec.ylyk.beans

data class CertBean(
    val code: Int,
    val `data`: CertData,
    val message: String
)
