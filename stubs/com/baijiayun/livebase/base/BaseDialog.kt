// Stand-in for the live-class SDK's plain dialog base (com.baijiayun.livebase.base.BaseDialog).
package com.baijiayun.livebase.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

open class BaseDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
