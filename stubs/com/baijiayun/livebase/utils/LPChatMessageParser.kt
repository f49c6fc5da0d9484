// Stand-in for the live-class SDK's chat text parser (com.baijiayun.livebase.utils.LPChatMessageParser): tells
// image messages ("[img:url]") and lone expression tokens ("[name]") from plain text.
package com.baijiayun.livebase.utils

import com.baijiayun.livebase.models.LPExpressionModel

class LPChatMessageParser(private val expressions: List<LPExpressionModel>) {
    private val imagePattern = Regex("^\\[img:(.+)]$")

    fun imageUrl(text: String): String? = imagePattern.matchEntire(text.trim())?.groupValues?.get(1)

    fun isSingleExpression(text: String): Boolean {
        val t = text.trim()
        if (!t.startsWith("[") || !t.endsWith("]")) return false
        val token = t.substring(1, t.length - 1)
        return expressions.any { token == it.name || token == it.key || token == it.nameEn }
    }
}
