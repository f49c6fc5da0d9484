/*
 * Shows an error panel whose text and button behavior come from an ErrorViewModel scoped to the
 * host activity, so whoever configured that model there controls what appears. The host activity
 * must implement AsCameraListener. onViewCreated fetches the model and binds the layout to both
 * the model and this fragment, letting the layout call checkVisibility, onPositive and onNegative.
 * onPositive chooses an action from the model's handlerWay.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding

class ErrorFragment : Fragment() {


    /**
     * The cast happens on first use and throws if the activity is missing or does not implement
     * AsCameraListener.
     */
    private val listener: AsCameraListener by lazy { activity as AsCameraListener }
    /**
     * This is set only in onViewCreated when an activity is attached; onPositive called before
     * that throws.
     */
    private lateinit var errorModel: ErrorViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.uibase_fragment_error, container, false)

    }

    /**
     * An empty or null string gives GONE; for example, "" hides the view and "x" shows it.
     */
    fun checkVisibility(content: String): Int {
        return if (TextUtils.isEmpty(content)) View.GONE
        else View.VISIBLE
    }

    fun onNegative() {
        activity?.finish()
    }

    fun onPositive() {
        // RECONNECT, REENTER and CONFILICT all re-enter with the same arguments, the inverse of
        // the listener's isReconnect. NOTHING falls through to else and only dismisses the error
        // dialog.
        when (errorModel.handlerWay) {
            ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, ErrorFragment.ErrorType.ERROR_HANDLE_REENTER
            -> listener.reEnterRoom(false, !listener.isReconnect)
            ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT -> listener.reEnterRoom(false, !listener.isReconnect)
            ErrorFragment.ErrorType.ERROR_HANDLE_FINISH -> activity?.finish()
            else -> listener.dismissErrorDlg()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Because the provider is keyed on the activity, this returns the same instance the
            // activity configured; the factory runs only when none exists yet.
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorViewModel() }).get(ErrorViewModel::class.java)
            DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)?.also {
                it.lifecycleOwner = this
                it.errorModel = errorModel
                it.errorFragment = this
            }
            //防止穿透
            view.setOnTouchListener { _, _ -> true }
            // The inflated layout must contain base_error_main_container, or this lookup fails.
            requireView().findViewById<ConstraintLayout>(R.id.base_error_main_container).background = ThemeDataUtil.getCommonWindowBg(context)
        }
    }

    enum class ErrorType {
        ERROR_HANDLE_RECONNECT, ERROR_HANDLE_REENTER, ERROR_HANDLE_NOTHING, ERROR_HANDLE_CONFILICT, ERROR_HANDLE_FINISH
    }
}
