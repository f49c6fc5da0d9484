/*
 * Shows a popup image loaded from the pop info's lockPopUrl with Glide, caching on disk. Tapping
 * the root layout closes it, while two inner views each open a WebViewActivity with a different
 * URL from the same bean and record a tracking event. setPopInfo should be called before the view
 * is created, since onActivityCreated reads popInfo once to load the image.
 */
package com.lorvetec.ylyk.widget.dialog

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.webView.WebViewActivity

class WelfareDialog() : BaseDialogFragment() {

    private var activity: BaseActivity? = null

    constructor(activity: BaseActivity) : this() {
        this.activity = activity
    }

    private var popInfo: UserPopInfoBean? = null

    /**
     * Returns the dialog so the call can be chained before showing it.
     */
    fun setPopInfo(homeIcon: UserPopInfoBean?): WelfareDialog {
        this.popInfo = homeIcon
        return this
    }

    override fun getLayoutId(): Int = R.layout.view_welfare

    override fun bindData(data: String?) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<AppCompatImageView>(R.id.iv_welfare)?.apply {
            Glide.with(this)
                .load(popInfo?.lockPopUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
        }
        // Taps on the two inner views go to their own listeners, so only taps elsewhere on the
        // root close the dialog.
        view?.findViewById<ConstraintLayout>(R.id.cl_root)?.setOnClickListener { onCloseClick(it) }
        view?.findViewById<View>(R.id.v_original)?.setOnClickListener { onPopClick(it) }
        view?.findViewById<View>(R.id.v_welfare)?.setOnClickListener { onLockClick(it) }
    }

    private fun onPopClick(view: View?) {
        WebViewActivity.open(context, popInfo?.popUrl)
        SensorsTracker.trackDailyNewsFeedPopupOpBuyClick()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onLockClick(view: View?) {
        WebViewActivity.open(context, popInfo?.lockLinkUrl)
        SensorsTracker.trackDailyNewsFeedPopupJoinNowClick()
    }

    /**
     * The style is set in onCreate because it must be in place before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_PopDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
