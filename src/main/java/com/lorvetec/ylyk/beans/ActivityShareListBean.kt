/*
 * Response wrapper whose payload is a list of ActivityShareListData records, plus code and
 * message.
 */
package com.lorvetec.ylyk.beans

data class ActivityShareListBean(
    val code: Int,
    val `data`: List<ActivityShareListData>,
    val message: String
)
