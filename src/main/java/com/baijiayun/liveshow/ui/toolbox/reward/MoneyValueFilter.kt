/*
 * Limits typing in an amount field to at most three integer digits and two decimal places, with no
 * sign. It also rejects leading zeros and multi-character insertions. filter returns what replaces
 * the edited span: source to accept, "" to reject, or substitute text.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
* 过滤规则
*/
class MoneyValueFilter : DigitsKeyListener(false, true) {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val destMessage = dest.toString()
        val sourceMessage = source.toString()
        val sourceLength = source.length
        // An empty source means a deletion. Deleting the leading digit of "5.2" returns "0",
        // giving "0.2". Deleting the dot is refused (by returning ".") when joining the parts
        // would pass three digits, as in "12.34" or "123.4".
        if (sourceLength == 0) {
            //删除字符时的处理
            val dotIndex = destMessage.indexOf(".")
            if (dotIndex != -1 && dotIndex == 1 && dend == 1) {
                return "0"
            }
            if (dotIndex == -1 || dend != dotIndex + 1) {
                return ""
            }
            val moneys = destMessage.split('.')
            if (moneys[0].length == 2 && moneys[1].length == 2)
                return "."
            if (moneys[0].length == 3 && moneys[1].length > 0)
                return "."
            return ""
        }
        // Multi-character input, such as a paste, is rejected as a whole.
        if (sourceMessage.length > 1) {
            return ""
        }

        if (isIllegalInput(sourceMessage[0])) {
            return ""
        }
        if (destMessage.indexOf('.') != -1 && sourceMessage == ".") {
            return ""
        } else if (sourceMessage == "." && dstart == 0) {
            return "0."
        }

        //只允许输入一位0
        if (destMessage.isNotEmpty() && destMessage[0] == '0') {
            if (destMessage.length == 1 && sourceMessage != ".") {
                return ""
            } else if (destMessage.length > 1 && dstart == 1) {
                return ""
            }
        }
        //第一位不能为0
        if (destMessage.isNotEmpty() && dstart == 0 && destMessage[0] != '.' && sourceMessage == "0") {
            return ""
        }
        //整数最多3位，小数最多2位
        if (destMessage.indexOf('.') == -1) {
            if (destMessage.length == 3 && sourceMessage != ".") {
                return ""
            }
        } else {
            val strings = destMessage.split('.')
            if (dstart <= destMessage.indexOf('.')) {
                if (strings[0].length == 3) {
                    return ""
                }
            } else {
                if (strings[1].length == 2) {
                    return ""
                }
            }
        }
        return source
    }

    /**
     * && binds before ||, so this reads char > '9' || (char < '0' && char != '.'). The dot sorts
     * below '0', so it is let through.
     */
    private fun isIllegalInput(char: Char): Boolean {
        if (char > '9' || char < '0' && char != '.')
            return true
        return false
    }

}
