/*
 * Holds an hour, minute and title entry whose open and delete flags can change after creation.
 */
package com.lorvetec.ylyk.beans

data class CalendarDataBean(
        val mHour: Int,
        val mMinute: Int,
        val mTitle: String,
        var isOpen: Boolean = false,
        var isDelete: Boolean = false
)
