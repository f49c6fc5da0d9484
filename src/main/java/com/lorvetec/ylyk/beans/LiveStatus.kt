/*
 * Four fixed live states, each carrying its Chinese text label in status.
 */
package com.lorvetec.ylyk.beans

sealed class LiveStatus(val status: String) {
    object LivePreBook : LiveStatus("预约")
    object LivePreBookDone : LiveStatus("已预约")
    object Living : LiveStatus("进入")
    object LiveDone : LiveStatus("结束")
}
