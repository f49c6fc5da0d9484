/*
 * Fades the top edge of a RecyclerView and adds an 8dp gap below each item. onDraw opens an
 * offscreen layer before the items draw. onDrawOver runs after the items and paints a
 * transparent-to-black vertical gradient over the top itemHeight pixels with DST_IN, which keeps
 * the item pixels scaled by the gradient's alpha. It then restores the layer onto the canvas. The
 * two calls share layerId, so they must pair within each frame.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Xfermode
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.dp

class ChatItemDecoration(private val itemHeight: Float, val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private var layerId = 0
    /**
     * Alpha goes from 0 at y = 0 to full at itemHeight. CLAMP would keep it full past that point,
     * but the drawn rectangle stops at itemHeight.
     */
    private val linearGradient = LinearGradient(0f, 0f, 0f, itemHeight, intArrayOf(Color.TRANSPARENT, Color.BLACK), null, Shader.TileMode.CLAMP)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = 8.dp
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        paint.xfermode = xfermode
        paint.shader = linearGradient
        canvas.drawRect(0f, 0f, parent.right.toFloat(), itemHeight, paint)
        // The xfermode is cleared because the same paint is passed to the next frame's saveLayer,
        // and leaving DST_IN set there would change how the layer is composited.
        paint.xfermode = null
        canvas.restoreToCount(layerId)
    }
}
