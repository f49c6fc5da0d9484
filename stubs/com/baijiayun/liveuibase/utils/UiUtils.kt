// Stand-ins for the live-class SDK's UI helpers (com.baijiayun.liveuibase.utils): toasts, role checks and avatar
// loading.
package com.baijiayun.liveuibase.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ImageView
import android.widget.Toast
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.bumptech.glide.Glide

fun Context.showToastMessage(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun isUserAdmin(user: IUserModel?): Boolean =
        user?.type == LPConstants.LPUserType.Teacher || user?.type == LPConstants.LPUserType.Assistant

/** Only a teacher may start the class. */
fun enableStartClass(liveRoom: LiveRoom): Boolean = liveRoom.currentUser.type == LPConstants.LPUserType.Teacher

fun Context.shouldRequestBluetoothConnectPermission(webRTCType: Int): Boolean =
        Build.VERSION.SDK_INT >= 31 && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED

object DatabindingUtils {
    @JvmStatic
    fun loadImg(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
