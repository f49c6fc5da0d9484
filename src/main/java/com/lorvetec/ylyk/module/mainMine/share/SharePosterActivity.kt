/*
 * Shows the posters of a ShareFuncData in a gallery banner with cycling recommendation texts, and
 * turns the selected poster into a bitmap that is saved to the device or shared to WeChat. Saving
 * and sharing both go through ensureSavedThen. While the poster's QR code block is hidden, it asks
 * ShareRequestPresenter for a share link, and the presenter's callback getShareLinkSuccess fills
 * in the QR code and calls startCapture. bindPosterViews finds the poster, QR block and QR image
 * views of the chosen page after a delay and stores them in fields that startCapture reads.
 * pendingShareId is set before any request and tells startCapture whether to save (-1) or share (0
 * or 1).
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.content.Intent
import android.graphics.Bitmap
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.bugly.crashreport.CrashReport
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ShareFuncData
import com.lorvetec.ylyk.beans.ShareImgUrl
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.managers.WeChatManager
import com.lorvetec.ylyk.utils.SystemUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.ViewCaptureUtils
import com.lorvetec.ylyk.utils.ImageSaveUtils

class SharePosterActivity : BaseActivity() {
    private var shareData: ShareFuncData? = null
    /**
     * Index of the selected banner page, used both as the adapter position for finding views and
     * as the index into shareImgUrlList.
     */
    private var currentImageIndex = 0
    /**
     * Index into recommends of the text on screen; it is 0 until v_next advances it.
     */
    private var recommendIndex = 0
    private var recyclerView: RecyclerView? = null
    private var presenter: ShareRequestPresenter? = null
    /**
     * Target of the next capture: -1 saves the poster, any other value is passed to
     * WeChatManager.shareImage. It is stored before the share-link request so that it is still
     * there when getShareLinkSuccess runs.
     */
    private var pendingShareId = -1

    private var posterAdapter: PosterImageAdapter? = null
    /**
     * These views belong to the current page's item and are replaced only when bindPosterViews
     * finds that page's view holder; otherwise they keep pointing at the previous page.
     */
    private var posterLayout: ConstraintLayout? = null
    private var qrCodeLayout: ConstraintLayout? = null
    private var qrCodeImage: AppCompatImageView? = null

    override fun getLayoutId() = R.layout.activity_share_poster

    override fun initView() {
        shareData = intent?.getSerializableExtra("data") as ShareFuncData
        findViewById<View>(R.id.view_top)?.apply {
            setBackgroundColor(resources.getColor(com.baijiayun.blive.R.color.white))
            translationZ = 0f
        }

        val banner: Banner<ShareImgUrl, PosterImageAdapter> = findViewById(R.id.banner)!!
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so page views can
        // be found by adapter position.
        recyclerView = banner.viewPager2.getChildAt(0) as RecyclerView
        // Early lookup for the first page; if its holder does not exist yet, the fields stay null
        // until a page is selected or startCapture retries.
        bindPosterViews(currentImageIndex)

        posterAdapter = PosterImageAdapter(shareData?.shareImgUrlList)
        banner.setAdapter(posterAdapter, false)
            .setBannerGalleryEffect(32, 8, 0.9f)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    currentImageIndex = position
                    bindPosterViews(position)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })

        // Greys the next control when there is at most one text to cycle through, which includes a
        // null list.
        findViewById<AppCompatTextView>(R.id.tv_next)?.setTextColor(
            resources.getColor(if (shareData?.recommends?.size ?: 0 <= 1) R.color.tab_unselect_color else R.color.main_color))

        findViewById<ConstraintLayout>(R.id.cl_recommend)?.visibility =
            if (shareData?.showRecommends == 1) View.VISIBLE else View.GONE

        // Guards get(0) against an empty or null list.
        if ((shareData?.recommends?.size ?: 0) > 0) {
            findViewById<AppCompatTextView>(R.id.tv_recommend)!!
                .text = shareData?.recommends?.get(recommendIndex)
        }
        findViewById<AppCompatTextView>(R.id.tv_recommend)!!.movementMethod = ScrollingMovementMethod.getInstance()

        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener { finish() }
        // A long press saves the poster if it is not saved yet; if it is already saved, the action
        // only shows a toast.
        posterAdapter?.setLongClickListener { ensureSavedThen { ToastUtils2.showFormattedToast(applicationContext, "相册已存在") } }
        // With three texts, the post-increment check turns index 2 into 0 and index 0 into 1; an
        // empty list changes nothing.
        findViewById<View>(R.id.v_next)?.setOnClickListener {
            if (shareData?.recommends?.isEmpty() == true) return@setOnClickListener
            // wrap back to the first text after the last one
            if (recommendIndex++ == (shareData?.recommends?.size ?: 1) - 1) recommendIndex = 0
            findViewById<AppCompatTextView>(R.id.tv_recommend)!!.apply {
                // Resets the scroll so that a long text starts from its top.
                scrollTo(0, 0)
                text = shareData?.recommends?.get(recommendIndex)
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_copy)?.setOnClickListener { copyRecommendText() }
        // Copies the current text, then shares with type 0; the button below does the same with
        // type 1.
        findViewById<AppCompatImageView>(R.id.iv_wechat)?.setOnClickListener {
            copyRecommendText()
            ensureSavedThen(0, { startCapture() })
        }
        findViewById<AppCompatButton>(R.id.btn_wechat_moments)?.setOnClickListener {
            copyRecommendText()
            ensureSavedThen(1, { startCapture() })
        }
    }

    /**
     * The failure toast covers both an empty or null list and a failed clipboard copy.
     */
    private fun copyRecommendText() {
        if ((shareData?.recommends?.size ?: 0) > 0) {
            if (SystemUtils.copyToClipboard(applicationContext, shareData?.recommends?.get(recommendIndex))) {
                ToastUtils2.showFormattedToast(applicationContext, "复制文案成功")
                return
            }
        }
        ToastUtils2.showFormattedToast(applicationContext, "复制文案失败")
    }

    /**
     * Waits 200 ms so the RecyclerView can bind and lay out the holder; if the holder is still
     * missing, the fields are left as they were.
     */
    private fun bindPosterViews(position: Int) {
        recyclerView?.postDelayed({
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                posterLayout = viewHolder.itemView.findViewById(R.id.cl_poster)
                qrCodeLayout = viewHolder.itemView.findViewById(R.id.cl_qr_code)
                qrCodeImage = viewHolder.itemView.findViewById(R.id.img_qr_code)
            }
        }, 200)
    }

    /**
     * When the QR code is hidden, the reply reaches getShareLinkSuccess, which runs startCapture
     * instead of action. Otherwise a share, or an already saved poster, runs action, and an
     * unsaved save captures directly. A null qrCodeLayout counts as shown.
     */
    private fun ensureSavedThen(shareType: Int = -1, action: () -> Unit) {
        pendingShareId = shareType
        if (qrCodeLayout?.visibility == View.GONE) {
            // the QR code is not shown yet: fetch the share link first
            presenter?.requestShareLink(
                shareData?.activityId,
                shareData?.shareImgUrlList?.get(currentImageIndex)?.picId)
        } else {
            val alreadySaved = shareData?.shareImgUrlList?.get(currentImageIndex)?.isSave == true
            if (alreadySaved || shareType != -1) {
                action()
            } else {
                startCapture()
            }
        }
    }

    override fun initData() {}

    override fun createPresenter(): RequestSender {
        presenter = ShareRequestPresenter(this)
        return presenter as ShareRequestPresenter
    }

    /**
     * If the views were never found, it only starts a new lookup and returns, so the user has to
     * tap again. The network check applies to shares only.
     */
    private fun startCapture() {
        try {
            if (posterLayout == null) {
                bindPosterViews(currentImageIndex)
                return
            }
            if (!SystemUtils.isNetworkAvailable() && pendingShareId != -1) {
                ToastUtils2.showFormattedToast(applicationContext, applicationContext.getString(R.string.check_network))
                return
            }
            qrCodeLayout?.apply {
                // Posting to the QR layout's queue lets the QR code that was just made visible be
                // laid out before the capture.
                post {
                    val capture = ViewCaptureUtils.captureViewArgb(posterLayout, posterLayout?.width ?: 0, posterLayout?.height ?: 0)
                    // An empty bitmap of the same size and config serves as the reference for a
                    // capture with nothing drawn.
                    val blank = Bitmap.createBitmap(capture.width, capture.height, capture.config)
                    // skip a blank capture
                    if (!capture.sameAs(blank)) {
                        if (pendingShareId == -1) {
                            // Once isSave is set, the next long press on this page shows the toast
                            // instead of saving again.
                            shareData?.shareImgUrlList?.get(currentImageIndex)?.isSave = true
                            ImageSaveUtils.saveBitmap(this@SharePosterActivity, capture)
                        } else {
                            WeChatManager.INSTANCE.shareImage(capture, pendingShareId)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Errors are only logged and reported to Bugly; the user sees nothing.
            ex.printStackTrace()
            CrashReport.postCatchedException(ex)
        }
    }

    /**
     * Receives the first shareUrl of the reply. The code image is 600 by 600 pixels; if no bitmap
     * is returned, the previous image stays in place before the capture.
     */
    fun getShareLinkSuccess(shareLink: String?) {
        qrCodeLayout?.visibility = View.VISIBLE
        val qrCodeBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(shareLink, 600, 600, null)
        if (qrCodeBitmap != null) {
            qrCodeImage?.setImageBitmap(qrCodeBitmap)
        }
        startCapture()
    }

    companion object {
        /**
         * data is passed as a Serializable extra under the key that initView reads.
         */
        fun start(context: BaseActivity, data: ShareFuncData?) {
            val intent = Intent(context, SharePosterActivity::class.java).apply {
                putExtra("data", data)
            }
            context.startActivity(intent)
        }
    }
}
