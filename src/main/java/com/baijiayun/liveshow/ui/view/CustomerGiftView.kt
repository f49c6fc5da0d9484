/*
 * A gift overlay that pops in, spins a light image, waits, then shrinks away and calls the
 * caller's callback. startAnim builds three animators and posts animatorRunnable, and all of them
 * live in shared fields. cancelAnim stops them but keeps the objects. destroyAnim, run on detach,
 * also removes their listeners, drops them and hides the view. Timeline: scale-in takes 0–300 ms,
 * scale-out starts at 2000 ms and ends at 2300 ms.
 */
package com.baijiayun.liveshow.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.baijiayun.liveshow.ui.R

class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private var scaleInAnimatorSet: AnimatorSet? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var userName: String = ""
    /**
     * The runnable reads the field when it runs, so it starts whichever scale-out set is current
     * at that moment.
     */
    private val animatorRunnable: Runnable = Runnable {
        scaleOutAnimatorSet?.start()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_show_group_layout_award, this)
        setWillNotDraw(false)
    }

    private fun cancelAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        removeCallbacks(animatorRunnable)
    }

    /**
     * Cancel runs before removeAllListeners. A scale-out set that is still running therefore fires
     * onAnimationEnd, and with it the callback, before its listener is removed.
     */
    private fun destroyAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet = null
        scaleInAnimatorSet?.cancel()
        scaleInAnimatorSet?.removeAllListeners()
        scaleInAnimatorSet = null
        rotationAnimator?.cancel()
        rotationAnimator?.removeAllListeners()
        rotationAnimator = null
        removeCallbacks(animatorRunnable)
        visibility = View.GONE
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(findViewById<ImageView>(R.id.ivGift))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }

    fun setImageResource(resId: Int) {
        findViewById<ImageView>(R.id.ivGift).setImageResource(resId)
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun startAnim(callback: () -> Unit) {
        // Calling cancelAnim first stops a previous run and removes its pending runnable, so a
        // restart does not trigger an early scale-out.
        cancelAnim()
        // With REVERSE and INFINITE repeat, the light swings 0→360° over 2600 ms, then back to 0°,
        // and keeps going until something cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLight), "rotation", 0F, 360F).apply {
            duration = 2600
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
        scaleInAnimatorSet = AnimatorSet().apply {
            // The scale goes 0→0.8→1.0 over 300 ms, and the decelerate curve makes it grow fast at
            // first.
            val animScaleX = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 0F, 0.8f, 1.0f)
            val animScaleY = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 0F, 0.8f, 1.0f)
            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(animScaleX, animScaleY)
            start()
        }
        scaleOutAnimatorSet = AnimatorSet().apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            val animScaleX = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 1.0f, 0F)
            val animScaleY = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 1.0f, 0F)
            play(animScaleX).with(animScaleY)
            addListener(object : AnimatorListenerAdapter() {
                // When the shrink ends, the spin and scale-in are cleared before the callback
                // runs, so the callback sees a view with no animation left on it.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    rotationAnimator?.cancel()
                    rotationAnimator = null
                    scaleInAnimatorSet?.cancel()
                    scaleInAnimatorSet?.removeAllListeners()
                    scaleInAnimatorSet = null
                    callback.invoke()
                }
            })
        }
        // The 2000 ms delay counts from the call. So the view stays at full size for about 1700 ms
        // after the 300 ms scale-in.
        postDelayed(animatorRunnable, 2000)
    }
}
