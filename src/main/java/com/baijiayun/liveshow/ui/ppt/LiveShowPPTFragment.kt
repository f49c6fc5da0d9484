/*
 * Whiteboard fragment for the live-show UI. It binds its inflated layout and hands each whiteboard
 * view and brush control to fields of the base fragment. Double tapping a shape, and the
 * whiteboard view itself, are published through the router view model for other components.
 */
package com.baijiayun.liveshow.ui.ppt

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat

import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPptBinding
import com.baijiayun.liveuibase.ppt.BasePPTFragment

class LiveShowPPTFragment : BasePPTFragment() {

    /**
     * The binding is non-null only between init and onDestroyView. Reading binding outside that
     * window throws.
     */
    private var _binding: BjyShowFragmentPptBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_ppt
    }

    override fun init(view: View) {
        super.init(view)
        // The binding is bound to the view already inflated from getLayoutId rather than inflating
        // a new one.
        _binding = BjyShowFragmentPptBinding.bind(view)
    }

    /**
     * This relies on init having set _binding; otherwise binding throws before any field is
     * assigned.
     */
    override fun initView() {
        binding.bjyShowPptView.let {
            pptView = it
            pptView.pptBackground = ColorDrawable(
                ContextCompat.getColor(
                    contextReference,
                    R.color.base_theme_room_bg_color_light
                )
            )
            pptView.setOnDoubleTapListener(object : OnDoubleTapListener2 {
                override fun onDoubleTapConfirmed() {

                }

                override fun onDoubleTapOnShape(shape: Shape?) {
                    // The tapped shape's text is posted to editTextShape so observers of the
                    // router view model can start editing it.
                    routerViewModel.editTextShape.value = (shape as TextShape).text
                }

            })
            // This publishes the whiteboard view itself so other components sharing the router
            // view model can reach it.
            routerViewModel.pptViewData.value = pptView
        }

        binding.bjyShowMenuContainer.let { pptMenuLayout = it }

        binding.llPenMenu.let { brushDragLayout = it }

        binding.laserShapeContainer.let { laserViewGroup = it }

        binding.textEditContainer.let { textEditViewGroup = it }

        binding.ciPenClear.let { eraserCheckImageView = it }

        binding.ciPen.let { doodleBrushCheckImageView = it }
        binding.ciMark.let { markBrushCheckImageView = it }
        binding.ciGraph.let { graphBrushCheckImageView = it }
        binding.ciSelect.let { selectBrushCheckImageView = it }
        binding.ciWord.let { wordBrushCheckImageView = it }
        binding.ciLaser.let { laserBrushCheckImageView = it }

        binding.ciClearAll.let { eraserAllImageView = it }

        // initBrushMenu is called last, once every brush and menu view field above has been
        // assigned.
        initBrushMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops view references once the view is gone, while the
        // fragment itself may live on.
        _binding = null
    }

    override fun initZXYBSDK() {

    }

    override fun showSpeakInviteDlg(reqType: Int) {

    }

}
