// Stand-in for the live-class SDK's like button logic (com.baijiayun.liveuibase.liveshow.like.LikeUI): a tap sends
// a like to the room and floats a heart in the given layout; the room's like count reaches the count listener.
package com.baijiayun.liveuibase.liveshow.like

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baijiayun.livecore.context.LiveRoom
import io.reactivex.disposables.Disposable

class LikeUI(private val liveRoom: LiveRoom) {
    val isSupportLiveLike: Boolean get() = true
    private var listener: ((Int) -> Unit)? = null
    private var disposable: Disposable? = null

    fun setCountChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
        disposable?.dispose()
        disposable = liveRoom.liveShowVM.observableOfLikeCount.subscribe { count -> this.listener?.invoke(count) }
    }

    fun addFavor(container: ViewGroup?, endMargin: Int) {
        liveRoom.liveShowVM.sendLike()
        container ?: return
        val heart = TextView(container.context).apply {
            text = "\u2665"
            setTextColor(Color.RED)
        }
        container.addView(heart, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.BOTTOM).apply { marginEnd = endMargin })
        heart.animate().translationY(-200f).alpha(0f).setDuration(800).withEndAction { container.removeView(heart) }.start()
    }

    fun release() {
        disposable?.dispose()
        listener = null
    }
}
