/*
 * Shows a loading screen whose progress bar animates toward the fraction step/total reported
 * through onLaunchSteps. init must run first, since it sets progressBar and wires the back icon to
 * finish the activity. At step 2, the tech-support row is shown or hidden from the partner config
 * of the live room.
 */
package com.baijiayun.liveshow.ui.loading

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding
import com.baijiayun.liveuibase.base.BasePadFragment

class LoadingPadFragment : BasePadFragment() {
    companion object {
        fun newInstance(): LoadingPadFragment {
            return LoadingPadFragment()
        }
    }

    private var animator: ObjectAnimator? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_loading_pad
    }

    private lateinit var progressBar: ProgressBar

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        super.init(view)
        val binding = BjyShowFragmentLoadingPadBinding.bind(view)
        binding.lifecycleOwner = this
        binding.loadingFragment = this
        progressBar = view.findViewById(R.id.fragment_loading_pb)
        view.setOnTouchListener { _, _ -> true }
        // The back icon finishes the activity.
        this.view!!.findViewById<ImageView>(R.id.fragment_loading_back).setOnClickListener {
            activity?.finish()
        }
    }

    fun onLaunchSteps(step: Int, total: Int) {
        val progress = progressBar.progress
        // Integer percentage: step 2 of 5 gives 200 / 5 = 40; total must be nonzero.
        val target = step * 100 / total
        // A running animation is cancelled so two animators don't drive the bar at once; the new
        // one starts from the bar's current progress.
        animator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        val values = intArrayOf(progress, target)
        animator = ObjectAnimator.ofInt(progressBar, "progress", *values)
        animator!!.duration = 400
        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.start()

        when (step) {
            2 -> {
                val partnerConfig = routerViewModel.liveRoom.partnerConfig
                // Shown only when hideBJYSupportMessage is 0; a null config falls back to 1 and
                // hides the row.
                view!!.findViewById<LinearLayout>(R.id.tv_fragment_loading_tech_support)?.visibility = if ((partnerConfig?.hideBJYSupportMessage
                                ?: 1) == 0) View.VISIBLE else View.GONE
            }
        }
    }

    fun showTechSupport(): Boolean {
        return LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
    }
}
