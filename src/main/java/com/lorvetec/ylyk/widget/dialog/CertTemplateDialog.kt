/*
 * Shows the first certificate in a shared, mutable list as a full-screen dialog. It loads the
 * background image, fills the content and date text with their colours, and for styleType 2 or 3
 * reshapes the layout around an avatar. When the dialog is dismissed it removes that first entry
 * from the list. If entries remain and an activity was given, it shows a new CertTemplateDialog on
 * the same list, so the list is used up one dialog at a time. setCertList has to be called before
 * the view is created, since onActivityCreated reads the list.
 */
package com.lorvetec.ylyk.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.utils.DensityUtils

/**
 * 奖状
 *
 */
class CertTemplateDialog : BaseDialogFragment {
    /**
     * Each of these getters looks the view up again on every access through requireView(), so it
     * can only be used between view creation and onDestroyView, and the !! throws if the layout
     * lacks the id.
     */
    private val iv_close: View get() = requireView().findViewById<View>(R.id.iv_close)!!
    private val bt_share: View get() = requireView().findViewById<View>(R.id.bt_share)!!
    private val iv_cert_bg: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_cert_bg)!!
    private val iv_cert_avatar: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_cert_avatar)!!
    private val tv_cert_content: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cert_content)!!
    private val tv_cert_date: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cert_date)!!
    private val cl_cert: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_cert)!!
    
    /**
     * The caller's list object itself; every dialog in the chain shares it, always shows element 0
     * and removes it on dismiss.
     */
    private var certList: MutableList<CertList>? = null
    /**
     * Only set by the one-argument constructor; when it is null, dismissing ends the chain instead
     * of showing the next certificate.
     */
    private var activity: BaseActivity? = null

    constructor()

    constructor(activity: BaseActivity) {
        this.activity = activity
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cert
    }

    override fun bindData(data: String?) {
        // Touches outside the card are ignored, so the dialog closes only through the close
        // button.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        iv_close?.setOnClickListener { onCloseClick(it) }
        bt_share?.setOnClickListener { onShareClick(it) }
        Glide.with(this).load(certList?.get(0)?.imgUrl).placeholder(R.drawable.bg_preload_img).error(R.drawable.bg_preload_img).into(iv_cert_bg)

        // contentParams index 0 drives the main text and index 1 the date; each colour string must
        // be one Color.parseColor accepts, such as #RRGGBB.
        val content = certList?.get(0)?.contentParams?.get(0)
        if (content != null) {
            // A null or empty value falls back to the certificate's nickname.
            tv_cert_content?.text = if (content.value.isNullOrEmpty()) certList?.get(0)?.nickname else content.value
            tv_cert_content?.setTextColor(Color.parseColor(content.color))
        }

        val date = certList?.get(0)?.contentParams?.get(1)
        if (date != null) {
            // A null or empty value falls back to signDate.
            tv_cert_date?.text = if (date.value.isNullOrEmpty()) certList?.get(0)?.signDate else date.value
            tv_cert_date?.setTextColor(Color.parseColor(date.color))
        }

        // Any styleType other than 2 or 3 keeps the constraints from the XML layout unchanged.
        when (certList?.get(0)?.styleType) {
            2 -> applyTextStyle()
            3 -> applyAvatarStyle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        // setStyle only affects the dialog if it is called before the dialog is built, which is
        // why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparent_dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Every way of dismissing, including the close button's dismissAllowingStateLoss, passes
        // through here and advances the chain.
        showNextCert()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its size is forced to fill the screen here on each
        // start.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }


    /**
     * Example: with three entries, the first dismiss leaves two and opens a dialog on the new
     * first entry. The third dismiss leaves an empty list, and the early return stops the chain.
     */
    private fun showNextCert() {
        // 移除本次
        if ((certList?.size ?: 0) > 0) {
            certList?.removeAt(0)
        }

        // 继续显示
        if ((certList?.size ?: 0) == 0) return
        activity?.let {
            CertTemplateDialog(it).setCertList(certList).show(it.supportFragmentManager, null)
        }
    }


    /**
     * Returns this so that it can be chained before show(), as showNextCert does.
     */
    fun setCertList(certList: MutableList<CertList>?): CertTemplateDialog {
        this.certList = certList
        return this;
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onShareClick(view: View) {
        // The popup is built on the dialog and given the certificate layout as the view to share.
        // The tracking call below runs even if the dialog is null.
        dialog?.let {
            val popup = PopupShare(it)
            val share = popup.setShareView(cl_cert).setCert(certList?.get(0))
            share.showPopupWindow()
        }
        SensorsTracker.trackCertificateShare(certList?.get(0)?.id, certList?.get(0)?.certificateName, certList?.get(0)?.signDate)
    }


    /**
     * 头像样式
     */
    private fun applyAvatarStyle() {
        if (iv_cert_avatar != null) {
            // Enlarges the avatar to 64 dp square before showing it and loading the round-cropped
            // image.
            iv_cert_avatar.layoutParams.apply {
                width = DensityUtils.dp2px(64)
                height = DensityUtils.dp2px(64)
            }.let {
                iv_cert_avatar.layoutParams = it
                iv_cert_avatar.setVisibility(View.VISIBLE)
                Glide.with(iv_cert_avatar).load(certList?.get(0)?.avatarUrl).circleCrop().placeholder(R.drawable.uic_default_avatar_0).error(R.drawable.uic_default_avatar_0).into(iv_cert_avatar)
            }
        }
        val constraintSet = ConstraintSet()
        // Cloning the current constraints means only the connections changed below move;
        // everything else stays as laid out.
        constraintSet.clone(cl_cert)
        // The date's end link is cleared and then rebuilt below, together with its start, to
        // centre it horizontally under the background image.
        constraintSet.clear(R.id.tv_cert_date, ConstraintSet.END)
        // Places the avatar 154 dp below the top of the background, the content 8 dp under the
        // avatar, and the date 20 dp above the bottom of the certificate layout.
        constraintSet.connect(R.id.iv_cert_avatar, ConstraintSet.TOP, R.id.iv_cert_bg, ConstraintSet.TOP, DensityUtils.dp2px(154))
        constraintSet.connect(R.id.tv_cert_content, ConstraintSet.TOP, R.id.iv_cert_avatar, ConstraintSet.BOTTOM, DensityUtils.dp2px(8))
        constraintSet.connect(R.id.tv_cert_date, ConstraintSet.START, R.id.iv_cert_bg, ConstraintSet.START)
        constraintSet.connect(R.id.tv_cert_date, ConstraintSet.END, R.id.iv_cert_bg, ConstraintSet.END)
        constraintSet.connect(R.id.tv_cert_date, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dp2px(20))
        constraintSet.applyTo(cl_cert)
    }

    /**
     * 文本样式
     */
    private fun applyTextStyle() {
        // The text style shrinks the content to 13 sp and shows the avatar at its layout size,
        // unlike the avatar style.
        tv_cert_content?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        if (iv_cert_avatar != null) {
            iv_cert_avatar.setVisibility(View.VISIBLE)
            Glide.with(iv_cert_avatar).load(certList?.get(0)?.avatarUrl).circleCrop().placeholder(R.drawable.uic_default_avatar_0).error(R.drawable.uic_default_avatar_0).into(iv_cert_avatar)
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(cl_cert)
        // The old top link of the content is cleared so that it hangs 3 dp under the avatar
        // instead.
        constraintSet.clear(R.id.tv_cert_content, ConstraintSet.TOP)
        constraintSet.connect(R.id.tv_cert_content, ConstraintSet.TOP, R.id.iv_cert_avatar, ConstraintSet.BOTTOM, DensityUtils.dp2px(3))
        constraintSet.applyTo(cl_cert)
    }


}
