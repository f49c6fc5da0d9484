// Stand-ins for the live-class SDK's livebase utilities (com.baijiayun.livebase.utils): saving a picture to the
// gallery, and OSS image scaling parameters.
package com.baijiayun.livebase.utils

import android.app.Activity
import android.graphics.Bitmap
import android.provider.MediaStore
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LiveBaseUtils {
    /** Loads the picture and inserts it into the gallery; emits whether it was saved. */
    @JvmStatic
    fun savePictureToGallery(activity: Activity?, url: String?): Observable<Boolean> {
        if (activity == null || url.isNullOrEmpty()) return Observable.just(false)
        return Observable.fromCallable {
            val bitmap: Bitmap = Glide.with(activity).asBitmap().load(url).submit().get()
            MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, url.substringAfterLast('/'), null) != null
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false)
    }
}

object AliCloudImageUtil {
    /** Adds the OSS resize parameters, e.g. "u?x-oss-process=image/resize,m_mfit,w_300,h_300". */
    @JvmStatic
    fun getScaledUrl(url: String?, mode: String, width: Int, height: Int): String {
        if (url.isNullOrEmpty()) return ""
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}x-oss-process=image/resize,$mode,w_$width,h_$height"
    }
}
