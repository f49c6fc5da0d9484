/*
 * Describes one tab module: its title, class, flag, visibility as a String, reviser details and
 * two integer ordering fields.
 */
package com.lorvetec.ylyk.beans

data class TabsData(val isShow: String,
                    val moduleClass: String,
                    val moduleFlag: String,
                    val moduleTitle: String,//模块名
                    val reviseDate: String,
                    val reviser: String,
                    val showIndex: Int,
                    val seq: Int)
