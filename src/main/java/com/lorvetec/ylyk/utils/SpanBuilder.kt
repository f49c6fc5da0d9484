/*
 * Chains styling over one SpannableStringBuilder seeded by from: append records where the new
 * piece begins, and every set* call goes through span(), which covers from that point to the
 * current end. create returns the builder itself, not a copy.
 */
package com.lorvetec.ylyk.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/** Builds styled text piece by piece: each set* call styles the piece given last (from or append). */
class SpanBuilder private constructor(text: CharSequence) {

    private val builder = SpannableStringBuilder(text)
    /**
     * Stays 0 until the first append, so styles set right after from cover the whole initial text;
     * from("ab").append("cd") moves it to 2, so spans cover 2..4.
     */
    private var start = 0

    fun append(text: CharSequence): SpanBuilder {
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanBuilder = span(ForegroundColorSpan(color))

    fun setClickSpan(clickSpan: ClickableSpan): SpanBuilder = span(clickSpan)

    fun setRelativeSize(sizeSpan: RelativeSizeSpan): SpanBuilder = span(sizeSpan)

    fun setBold(): SpanBuilder = span(StyleSpan(Typeface.BOLD))

    fun create(): SpannableStringBuilder = builder

    private fun span(what: Any): SpanBuilder {
        // Exclusive on both ends, so text appended later is not pulled into this span.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        @JvmStatic
        fun from(text: CharSequence): SpanBuilder = SpanBuilder(text)
    }
}
