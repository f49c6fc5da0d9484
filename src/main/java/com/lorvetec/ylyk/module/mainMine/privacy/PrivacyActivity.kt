/*
 * Shows the privacy settings screen, with a back button, a row that opens the privacy agreement in
 * WebViewActivity, and a revoke option. Revoking first shows the cl_pop confirmation overlay.
 * Confirming resets the cached consent flags and clears login, push and analytics identity. It
 * then finishes every activity, relaunches the app's launcher activity and kills the current
 * process.
 */
package com.lorvetec.ylyk.module.mainMine.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jpush.android.api.JPushInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.webView.WebViewActivity
import com.lorvetec.ylyk.utils.ActivityStack
import com.lorvetec.ylyk.utils.CacheStore
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrivacyActivity : BaseActivity() {

    override fun createPresenter(): RequestSender? = null

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun initData() {}

    override fun initView() {
        findViewById<SkinnableImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(R.id.cl_privacy)?.setOnClickListener {
            WebViewActivity.open(this, "https://web.example/static/userAgreementPrivate.html")
        }

        findViewById<View>(R.id.v_revoke)?.setOnClickListener {
            // The overlay is opened here and hidden by tv_cancel; only tv_revoke inside it
            // performs the revocation.
            findViewById<ConstraintLayout>(R.id.cl_pop)?.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_pop)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.tv_revoke)?.setOnClickListener {
            // Both consent flags are written before any screen closes or the process ends.
            CacheStore.put("SHOW_PRIVATE", true)
            CacheStore.put("AGREE_PRIVATE", false)
            // Log out, close all screens and restart the app from its launcher activity
            GlobalScope.launch(Dispatchers.Main) {
                clearLoginState()
                ActivityStack.instance.finishAll()
                // The delay suspends the main-thread coroutine rather than blocking it.
                delay(500)

                val intent = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null){
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    applicationContext.startActivity(intent)
                }
                // The process is killed whether or not a launch intent was found, so without one
                // the app simply exits.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    /**
     * Clears the JPush alias, sets a logged-out tag, and records and performs the Sensors logout
     * before wiping the stored user info.
     */
    private fun clearLoginState() {
        JPushInterface.deleteAlias(applicationContext, 100)
        JPushInterface.setTags(applicationContext, 300, setOf("未登录"))
        SensorsTracker.trackLogout()
        SensorsDataAPI.sharedInstance().logout()
        cleanUserInfo()
    }

    companion object {
        /**
         * Opens this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }
}
