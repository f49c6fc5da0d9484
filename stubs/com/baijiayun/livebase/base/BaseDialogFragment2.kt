// Stand-in for the live-class SDK's view-binding dialog base (com.baijiayun.livebase.base.BaseDialogFragment2):
// the subclass inflates its binding and may change the window parameters.
package com.baijiayun.livebase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment2<VB : ViewBinding> : DialogFragment() {
    protected lateinit var binding: VB
    var isCanceledOnTouchOutside = true

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    open fun generateWindowParams(): WindowManager.LayoutParams? = dialog?.window?.attributes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = initViewBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        generateWindowParams()?.let { dialog?.window?.attributes = it }
    }
}
