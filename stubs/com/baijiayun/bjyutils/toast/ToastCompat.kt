// Stand-in for the live-class SDK's com.baijiayun.bjyutils.toast.ToastCompat: shows a plain Toast.
package com.baijiayun.bjyutils.toast

import android.content.Context
import android.widget.Toast

object ToastCompat {
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?, duration: Int) {
        if (context != null) Toast.makeText(context, text, duration).show()
    }
}
