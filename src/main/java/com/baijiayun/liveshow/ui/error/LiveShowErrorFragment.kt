/*
 * Shows an error screen whose title, suggestion text and retry-button label come from an
 * ErrorFragmentModel shared through the activity's ViewModelProvider. init binds the layout to
 * that model and to this fragment, then fills the views from the model's title, its handler way
 * and the partner config of the live room. retry uses the same handler way to either finish the
 * activity, post false to actionReEnterRoom, or post Unit to actionDismissError on the router view
 * model.
 */
package com.baijiayun.liveshow.ui.error

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType

class LiveShowErrorFragment : BasePadFragment() {

    /**
     * Set only inside init when an activity is present, so calling retry without that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var errorModel: ErrorFragmentModel

    override fun getLayoutId() = R.layout.bjy_show_fragment_pad_error

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        activity?.let { activity ->
            errorModel = ViewModelProvider(activity, BaseViewModelFactory {
                ErrorFragmentModel()
            })
                    .get(ErrorFragmentModel::class.java)
            val binding = DataBindingUtil.bind<BjyShowFragmentPadErrorBinding>(view)
            binding?.lifecycleOwner = this@LiveShowErrorFragment
            binding?.errorModel = errorModel
            binding?.errorFragment = this@LiveShowErrorFragment

            // The run block lets return@run skip hiding the suggestion once the custom message is
            // shown; if the live room isn't initialized, the suggestion's visibility is left as
            // the layout sets it.
            run {
                if (routerViewModel.isLiveRoomInitialized) {
                    val partnerConfig = routerViewModel.liveRoom.partnerConfig
                    if (!TextUtils.isEmpty(partnerConfig?.customerDefaultExceptionMessage) && errorModel.shouldShowTechContact) {
                        binding?.fragmentErrorSuggestion?.visibility = View.VISIBLE
                        binding?.fragmentErrorSuggestion?.text = routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage
                                ?: ""
                        return@run
                    }
                    binding?.fragmentErrorSuggestion?.visibility = View.GONE
                }
            }
            binding?.fragmentErrorTitle?.text = errorModel.getTitle()
            when (errorModel.getHandlerWay()) {
                ErrorType.ERROR_HANDLE_FINISH -> binding?.fragmentErrorRetry?.text = getString(R.string.base_live_i_know)
                // This branch replaces the title set just above, so the title must be assigned
                // before the when.
                ErrorType.ERROR_HANDLE_CONFLICT -> {
                    binding?.fragmentErrorTitle?.text = getString(R.string.live_show_teacher_in)
                    binding?.fragmentErrorRetry?.text = getString(R.string.base_live_retry)
                }
                else -> binding?.fragmentErrorRetry?.text = getString(R.string.bjy_base_retry)
            }
            // Consumes every touch so views underneath the error screen don't receive it.
            view.setOnTouchListener { _, _ -> true }
        }
    }

    fun onBack() {
        activity?.finish()
    }

    fun retry() {
        when (errorModel.getHandlerWay()) {
            ErrorType.ERROR_HANDLE_FINISH -> activity?.finish()
            // These three types all request re-entry with false; any other type that isn't
            // ERROR_HANDLE_FINISH just dismisses the error.
            ErrorType.ERROR_HANDLE_CONFLICT, ErrorType.ERROR_HANDLE_RECONNECT, ErrorType.ERROR_HANDLE_REENTER -> {
                routerViewModel.actionReEnterRoom.value = false
            }

            else -> routerViewModel.actionDismissError.value = Unit

        }
    }

    fun showTechSupport() = LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
}
