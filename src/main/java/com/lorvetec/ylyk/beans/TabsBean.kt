/*
 * Wraps a list of TabsData entries with a numeric code and a message.
 */
package com.lorvetec.ylyk.beans

data class TabsBean(val code: Int,
                    val data: List<TabsData>,
                    val message: String)
