/*
 * Shows a bottom sheet for sharing a certificate image. Callers supply the certificate through
 * setCert, which is used only for tracking, and the view to capture through setShareView. Each
 * action button calls share with its kind and records a tracking event with the certificate's id,
 * name and sign date. share checks the network for the two online kinds, then posts
 * captureAndShare onto the share view's queue. That method captures the view as a bitmap, skips
 * blank captures, and either saves the bitmap or passes it to WeChatManager before dismissing.
 */
package com.lorvetec.ylyk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.bugly.crashreport.CrashReport
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.managers.WeChatManager
import com.lorvetec.ylyk.utils.ImageSaveUtils
import com.lorvetec.ylyk.utils.SystemUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.ViewCaptureUtils
import com.lorvetec.ylyk.widget.DrawableTextView
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

/**
 * 证书分享弹窗
 */
class PopupShare : BasePopupWindow {

    /**
     * Read only by the tracking calls; a null cert passes null id, name and date.
     */
    private var cert: CertList? = null

    /**
     * Must be set before a button is pressed. While it is null, share posts nothing, so the tap
     * only records tracking.
     */
    private var shareView: View? = null

    constructor(context: Context) : super(context)
    constructor(dialog: Dialog) : super(dialog)
    init { setContentView(onCreateContentView()) }

    private fun onWechatClick(popup: PopupShare, view: View) {
        // kind is 0 from the chat button, 1 from the moments button and -1 from the save button.
        // Only non-negative kinds are passed to WeChatManager.INSTANCE.shareImage.
        popup.share(0)
        // Tracking runs after share returns, so it is recorded even when the network check stops
        // the share.
        SensorsTracker.trackCertificateShareButtonClick(popup.cert?.id, popup.cert?.certificateName, popup.cert?.signDate, "微信")
    }

    private fun onMomentsClick(popup: PopupShare, view: View) {
        popup.share(1)
        SensorsTracker.trackCertificateShareButtonClick(popup.cert?.id, popup.cert?.certificateName, popup.cert?.signDate, "朋友圈")
    }

    private fun onSaveClick(popup: PopupShare, view: View) {
        popup.share(-1)
        SensorsTracker.trackCertificateShareButtonClick(popup.cert?.id, popup.cert?.certificateName, popup.cert?.signDate, "保存到本地")
    }

    private fun onCloseClick(popup: PopupShare, view: View) {
        popup.dismiss()
    }

    /**
     * Saving locally works offline, while the other kinds stop with a toast when the network is
     * down. Exceptions from the check or the post are printed and reported to Bugly; the posted
     * block runs later, outside this try.
     */
    private fun share(kind: Int) {
        try {
            if (!SystemUtils.isNetworkAvailable() && kind != -1) {
                ToastUtils2.showToast(context, context.getString(R.string.toast_network_error))
                return
            }

            shareView?.post { //保证主线程执行
                captureAndShare(this, kind)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Captures the view at its current width and height, using 0 for either when shareView is
     * null.
     */
    private fun captureAndShare(popup: PopupShare, kind: Int) {
        val bitmap = ViewCaptureUtils.captureViewArgb(popup.shareView, popup.shareView?.width ?: 0, popup.shareView?.height ?: 0)

        // 截图为空白图时不分享
        var blankBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        // Compares against an empty bitmap of the same size and config. A match returns without
        // saving, sharing or dismissing, so the popup stays open.
        if (bitmap.sameAs(blankBitmap)) {
            return
        }

        if (kind == -1) {
            ImageSaveUtils.saveBitmap(popup.context, bitmap)
        } else {
            //微信分享图片
            WeChatManager.INSTANCE.shareImage(bitmap, kind)
        }

        popup.dismiss()
    }

    /**
     * Dropping the reference means a later share on this instance needs setShareView again.
     */
    override fun dismiss() {
        super.dismiss()
        shareView = null
    }

    fun setCert(cert: CertList?): PopupShare {
        this.cert = cert
        return this
    }

    fun setShareView(view: View): PopupShare {
        this.shareView = view
        return this
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_share)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    /**
     * The safe-call lookups mean a layout lacking one of these ids just leaves that action
     * unbound.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<DrawableTextView>(R.id.wechat)?.setOnClickListener { onWechatClick(this, it) }
        contentView.findViewById<DrawableTextView>(R.id.moments)?.setOnClickListener { onMomentsClick(this, it) }
        contentView.findViewById<DrawableTextView>(R.id.save)?.setOnClickListener { onSaveClick(this, it) }
        contentView.findViewById<AppCompatTextView>(R.id.cancel)?.setOnClickListener { onCloseClick(this, it) }
    }
}
