/*
 * Abstract bottom dialog whose window spans the full width and the screen height, with a
 * transparent content background, a title text and a close icon. Subclasses supply the title and
 * fill the content in initContent, which onViewCreated calls after the title is set. A listener
 * stored through setOnDismissListener runs after the base onDismiss. Tapping the close icon
 * dismisses the dialog.
 */
package com.baijiayun.liveshow.ui.toolbox.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R

abstract class  LiveShowCommonDialogFragment : BaseDialogFragment() {
    abstract val title: String?

    override fun getLayoutId(): Int = R.layout.bjy_show_common_layout_fragment
    override fun init(parent: Bundle?, savedInstanceState: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(resources.getColor(R.color.base_transparent))
    }

    abstract fun initContent()

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.clickListener = listener
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // If the fragment has no context yet, the height falls back to 0.
        windowParams.height = context?.let { DisplayUtils.getScreenHeightPixels(it) } ?: 0
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    /**
     * Set by setOnDismissListener; while null, dismissing the dialog runs no extra callback.
     */
    private var clickListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set before initContent, so subclasses build their content under a title
        // that is already filled in.
        requireView().findViewById<TextView>(R.id.tv_title).text=title
        initContent()

        requireView().findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the host has saved its state.
            dismissAllowingStateLoss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
