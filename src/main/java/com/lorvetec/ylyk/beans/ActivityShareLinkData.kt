/*
 * Payload pairing the encryptShareUserId string with a list of ShareUrl entries.
 */
package com.lorvetec.ylyk.beans

data class ActivityShareLinkData(
    val encryptShareUserId: String,
    val shareImgUrlList: List<ShareUrl>
)
