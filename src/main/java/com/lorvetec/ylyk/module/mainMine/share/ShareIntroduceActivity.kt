/*
 * Shows the details of one share activity and routes its actions to the recommend-code, poster,
 * rules and web pages. initView reads the activityId extra and attaches click listeners that read
 * shareFuncData only when tapped; initData then asks the presenter for that id's data. The
 * presenter hands the result to getShareFuncDataSuccess, which stores it and sets which views are
 * visible and what the share button does. Every recommend-code and poster action goes through
 * checkActivityStatus, and the back key steps back through the web view's history before it leaves
 * the screen.
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ActivityShareFuncBean
import com.lorvetec.ylyk.beans.ShareFuncData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.module.webView.WebViewActivity
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView
import com.lorvetec.ylyk.widget.dialog.ActivitiesRulesDialog

class ShareIntroduceActivity : BaseActivity() {

    companion object {

        /**
         * activityId may be null; initView reads the extra back with -1 as its default.
         */
        fun start(context: Context, activityId: Int?) {
            val intent = Intent(context, ShareIntroduceActivity::class.java).apply {
                putExtra("activityId", activityId)
            }

            context.startActivity(intent)
        }
    }

    /**
     * Filled in only as a side effect of createPresenter, so it stays null until that has run.
     */
    private var presenter: ShareRequestPresenter? = null
    private var activityId: Int? = null
    /**
     * Null until the response arrives; listeners read it at tap time, so an early tap passes null
     * content or a null URL.
     */
    private var shareFuncData: ShareFuncData? = null

    override fun createPresenter(): RequestSender? {
        return ShareRequestPresenter(this).also {
            presenter = it
        }
    }

    /**
     * bean may be null, in which case every flag check below fails and only the visibility updates
     * run.
     */
    fun getShareFuncDataSuccess(bean: ActivityShareFuncBean?) {

        shareFuncData = bean?.data

        // Both flags 1 shows the QR panel and makes the button open the poster; only
        // showRecommendCode relabels the button to open the code page; only showShareImgUrl opens
        // the poster; with neither, no button listener is set here.
        when {
            shareFuncData?.showRecommendCode == 1 && shareFuncData?.showShareImgUrl == 1 -> {
                findViewById<ConstraintLayout?>(R.id.cl_qr)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {

                        checkActivityStatus {
                            // -1 means no id came with the intent, so the server's activityId is
                            // used; a null activityId also differs from -1 and is passed on as
                            // null.
                            RecommendCodeActivity.start(this@ShareIntroduceActivity,
                                if (activityId != -1) activityId else shareFuncData?.activityId)
                        }
                    }
                }

                findViewById<AppCompatButton?>(R.id.btn_share)?.apply {
                    setOnClickListener {

                        checkActivityStatus {
                            SharePosterActivity.start(this@ShareIntroduceActivity, shareFuncData)
                        }
                    }
                }
            }
            shareFuncData?.showRecommendCode == 1 -> {
                findViewById<AppCompatButton?>(R.id.btn_share)?.apply {
                    text = "生成我的推荐码"
                    setOnClickListener {

                        checkActivityStatus {
                            RecommendCodeActivity.start(this@ShareIntroduceActivity,
                                if (activityId != -1) activityId else shareFuncData?.activityId)
                        }
                    }
                }
            }
            shareFuncData?.showShareImgUrl == 1 -> {
                findViewById<AppCompatButton?>(R.id.btn_share)?.apply {
                    setOnClickListener {

                        checkActivityStatus {
                            SharePosterActivity.start(this@ShareIntroduceActivity, shareFuncData)
                        }
                    }
                }
            }
        }

        findViewById<AppCompatTextView?>(R.id.tv_activity_rules)?.apply {
            visibility = if (shareFuncData?.showRuleDesc == 1) View.VISIBLE else View.GONE
        }

        // A null activityContent still gets loaded, with about:blank as the base URL.
        findViewById<BridgeWebView?>(R.id.wv)?.loadDataWithBaseURL("about:blank",
            shareFuncData?.activityContent, "text/html", "utf-8", null)

        // The upload and progress links are shown only when their URLs are non-null and non-empty.
        findViewById<AppCompatTextView?>(R.id.tv_upload)?.apply {
            val applyActivityUrl = shareFuncData?.applyActivityUrl
            visibility = if (applyActivityUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<AppCompatTextView?>(R.id.tv_progress)?.apply {
            val processLinkUrl = shareFuncData?.processLinkUrl
            visibility = if (processLinkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initView() {

        // -1 stands for "no id passed" and is the value that getShareFuncDataSuccess compares
        // against.
        activityId = intent?.getIntExtra("activityId", -1)

        findViewById<AppCompatImageView?>(R.id.iv_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        findViewById<AppCompatTextView?>(R.id.tv_activity_rules)?.apply {
            setOnClickListener {
                ActivitiesRulesDialog("").setContent(shareFuncData?.activityRuleDesc)
                    .show(supportFragmentManager, "ActivitiesRules")
            }
        }

        findViewById<AppCompatTextView?>(R.id.tv_upload)?.apply {
            setOnClickListener {
                WebViewActivity.open(this@ShareIntroduceActivity, shareFuncData?.applyActivityUrl)
            }
        }

        findViewById<AppCompatTextView?>(R.id.tv_progress)?.apply {
            setOnClickListener {
                WebViewActivity.open(this@ShareIntroduceActivity, shareFuncData?.processLinkUrl)
            }
        }
    }

    override fun initData() {
        presenter?.requestShareFuncData(activityId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_introduce
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down event is handled, so the key-up that follows does not trigger a second
        // goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {

            val wv = findViewById<BridgeWebView?>(R.id.wv)
            if (wv?.canGoBack() == true) {
                wv.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Runs the action only while the activity is ongoing (status 1); otherwise tells the user why not.
    private fun checkActivityStatus(action: () -> Unit) {

        // Status 0 and status 3 each get their own message, and every other value, null included,
        // gets the third message.
        when {
            shareFuncData?.activityStatus != 1 -> {
                ToastUtils2.showToast(this@ShareIntroduceActivity, when (shareFuncData?.activityStatus) {
                    0 -> "活动未开始！"
                    3 -> "活动已关闭！"
                    else -> "活动已结束！"
                })
            }
            else -> action.invoke()
        }
    }
}
