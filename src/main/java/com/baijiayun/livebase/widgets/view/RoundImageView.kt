/*
 * Draws an image over a filled circle whose diameter equals the view height, centred horizontally
 * and touching the top edge. The fill colour comes from the circle_background attribute when the
 * view is inflated, defaults to white, and can be replaced at runtime through the setter. The
 * paint and rectangle are built once in init and reused in every onDraw.
 */
package com.baijiayun.livebase.widgets.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baijiayun.livebase.R

class RoundImageView : AppCompatImageView {

    private lateinit var mPaint: Paint
    private lateinit var oval: RectF
    private val ratio = 1.0f

    private var width: Float = 0f
    private var height: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {

        // A resource id of 0 means the attribute was not set; the typed array is recycled before
        // the paint is built, since only the id is kept.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val colorId = typedArray.getResourceId(R.styleable.RoundImageView_circle_background, 0)
        typedArray.recycle()

        mPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = 4f
            color = if (colorId == 0) Color.WHITE else ContextCompat.getColor(context, colorId)
        }
        oval = RectF()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {

        // Example: a 200x100 view gives centerX 100 and radius 50, so the circle's bounds are (50,
        // 0, 150, 100).
        val centerX = getWidth().toFloat() / 2
        val radius = getHeight().toFloat() / 2

        // square of side = view height, centred horizontally
        oval.set(centerX - radius, radius - radius, centerX + radius, radius + radius)
        // With ratio fixed at 1.0 the sweep is 360, so the arc starting at -90 (the top) closes
        // into a whole filled circle.
        val sweepAngle = 360 * ratio
        //绘制弧形
        canvas.drawArc(oval, -90f, sweepAngle, false, mPaint)

        // The parent draws the image after the circle so that the image stays on top.
        super.onDraw(canvas)
    }



    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = measuredWidth.toFloat()
        height = measuredWidth.toFloat()
    }

    /**
     * Only the paint changes here, so the new colour appears at the next draw.
     */
    fun setCircleBackgroundColor(@ColorInt color: Int) {
        mPaint.color = color
    }

}
