/*
 * Shows a bottom-anchored menu for one student's video. It displays the user's name, and its close
 * button calls controlRemoteUser for that user before dismissing. Every other tap only dismisses
 * the dialog.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class StudentVideoMenuDialogFragment(
    private val routerViewModel: RouterViewModel,
    private val mediaModel: IMediaModel
) : BaseDialogFragment() {
    override fun getLayoutId()= R.layout.bjy_show_student_video_menu_fragment

    override fun init(bundle: Bundle?, secondBundle: Bundle?) {
        hideTitleBar()
        // A transparent content background leaves only the layout's own views visible.
        contentBackgroundColor(ContextCompat.getColor(contextReference,R.color.base_transparent))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // In mix-stream classes the publish button and the divider beside it are hidden, so only
        // name, close and cancel remain.
        if(routerViewModel.liveRoom.speakQueueVM.isMixStreamClass){
            requireView().findViewById<Button>(R.id.student_video_menu_publish_button).visibility = View.GONE
            requireView().findViewById<View>(R.id.student_video_menu_divider_line_3).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.student_video_menu_user_name_tv).text = mediaModel.user.name

        // Publish does nothing beyond dismissing the dialog.
        requireView().findViewById<Button>(R.id.student_video_menu_publish_button).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_close_button).setOnClickListener {
            // Both flags are passed as false for the shown user's id, and the dialog then closes
            // whether or not the call succeeds.
            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(mediaModel.user.userId,false,false)
            this.dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_cancel_button).setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        // Buttons consume their own clicks, so this fires only for taps on the container's empty
        // area, giving tap-outside-to-close.
        requireView().findViewById<ConstraintLayout>(R.id.student_video_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Full width plus bottom gravity makes the menu span the screen edge to edge and sit at the
     * bottom.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }
}
