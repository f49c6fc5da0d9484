/*
 * Groups an avatar URL, a nickname, a certificate list and a separate total count.
 */
package com.lorvetec.ylyk.beans

data class CertData(
    val  avatarUrl: String,
    val list: List<CertList>,
    val nickname: String,
    val total: Int
)
