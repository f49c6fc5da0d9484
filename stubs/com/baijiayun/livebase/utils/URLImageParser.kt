// Stand-in for the live-class SDK's chat image loader (com.baijiayun.livebase.utils.URLImageParser): returns a
// drawable sized to the text that Glide fills in later, redrawing the TextView when the image arrives.
package com.baijiayun.livebase.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class URLImageParser(private val textView: TextView, private val textSize: Float) {
    private val targets = ArrayList<CustomTarget<Drawable>>()

    open class GlideGifDrawable : Drawable() {
        var inner: Drawable? = null
        override fun draw(canvas: Canvas) { inner?.draw(canvas) }
        override fun setAlpha(alpha: Int) { inner?.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { inner?.colorFilter = colorFilter }
        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        fun onDestroy() { inner = null }
    }

    fun getDrawable(url: String?): Drawable {
        val size = textSize.toInt()
        val drawable = GlideGifDrawable()
        drawable.setBounds(0, 0, size, size)
        if (url.isNullOrEmpty()) return drawable
        val target = object : CustomTarget<Drawable>(size, size) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, size, size)
                drawable.inner = resource
                textView.invalidate()
            }
            override fun onLoadCleared(placeholder: Drawable?) { drawable.inner = null }
        }
        targets.add(target)
        Glide.with(textView).load(url).into(target)
        return drawable
    }

    fun onDestroy() {
        targets.forEach { Glide.with(textView).clear(it) }
        targets.clear()
    }
}
