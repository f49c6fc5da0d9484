// Stand-in for the live-class SDK's bjyutils Kotlin helpers (com.baijiayun.bjyutils.kt): dp sizes, phone masks,
// clipboard copy, time and count formatting, used by the live-class screens.
package com.baijiayun.bjyutils.kt

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun Int.getDp(): Int = (this * density + 0.5f).toInt()
fun Float.getDp(): Float = this * density
@JvmName("getDpOf")
fun getDp(value: Int): Int = value.getDp()
@JvmName("getDpOfFloat")
fun getDp(value: Float): Float = value.getDp()
val Int.dp: Int
    @JvmName("dpOf") get() = getDp()

fun String.isMobileNumber(): Boolean = Regex("^1\\d{10}$").matches(this)

/** Masks the middle four digits of an 11-digit phone number; any other text is returned as it is. */
fun String?.getEncodePhoneNumber(): String {
    val s = this ?: return ""
    return if (s.isMobileNumber()) s.substring(0, 3) + "****" + s.substring(7) else s
}
@JvmName("encodePhoneNumber")
fun getEncodePhoneNumber(s: String?): String = s.getEncodePhoneNumber()

fun copy(context: Context, text: String?) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("text", text))
}

fun Context.startActivityByUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun getTotalMemory(context: Context): Long {
    val info = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
    return info.totalMem
}

/** Milliseconds or seconds as mm:ss (hh:mm:ss from one hour). */
fun Int.getFormatterTime(): String {
    val h = this / 3600
    val m = this % 3600 / 60
    val s = this % 60
    return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
}
fun Long.getFormatterTime(): String = toInt().getFormatterTime()

/** 12345 -> "1.2w"; below 10000 the number itself. */
fun Int.convertLikeCount(): String = if (this < 10000) toString() else String.format("%.1fw", this / 10000f)
fun Long.convertLikeCount(): String = toInt().convertLikeCount()
