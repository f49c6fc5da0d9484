/*
 * Wraps a list of TabDetailData entries with a numeric code and a message.
 */
package com.lorvetec.ylyk.beans

data class TabDetailBean(val code: Int,
                         val data: List<TabDetailData>,
                         val message: String)
