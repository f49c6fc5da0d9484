/*
 * Draws a span of text on a filled rounded rectangle, in its own text color. getSize measures the
 * text and adds the horizontal padding, and it stores that width in measuredWidth. draw then uses
 * that stored width for the rectangle, so draw depends on getSize having run first for the same
 * text.
 */
package com.lorvetec.ylyk.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.lorvetec.ylyk.utils.DensityUtils

class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int, horizontalPadding: Int) : ReplacementSpan() {

    private var mHorizontalPadding: Int
    private var measuredWidth = 0

    init {
        // The padding argument is taken as dp and stored in pixels; it serves as both the extra
        // width and the corner radius.
        mHorizontalPadding = DensityUtils.dpToPx(horizontalPadding)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        val border = paint.strokeWidth
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 5f
        paint.isAntiAlias = true
        // The rectangle is inset by 2.5 on each side, half of the 5f stroke, so the stroke stays
        // inside measuredWidth. It spans from ascent to descent around the baseline y.
        val rectF = RectF(x + 2.5f, y + paint.ascent(), x - 2.5f + measuredWidth, y + paint.descent())
        canvas.drawRoundRect(rectF, mHorizontalPadding.toFloat(), mHorizontalPadding.toFloat(), paint)
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = border
        // The text shifts right by half the padding, which centres it. For example, with 12px of
        // padding, 6px falls on each side.
        canvas.drawText(text, start, end, x + mHorizontalPadding / 2, y.toFloat(), paint)
        paint.color = color
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // For example, text 40px wide with 12px of padding gives a span 52px wide.
        measuredWidth = (paint.measureText(text, start, end) + mHorizontalPadding).toInt()
        return measuredWidth
    }
}
