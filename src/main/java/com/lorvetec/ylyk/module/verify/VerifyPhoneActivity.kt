/*
 * Shows the bound phone number partly masked and asks the user to confirm it by SMS before an
 * account action; the action type arrives as an Intent extra and picks the page title. Tapping the
 * button makes VerifyPhonePresenter request a code. On success the presenter calls
 * jumpToVerification with the batch id, which opens VerificationCodeActivity for a result.
 * Whatever result comes back is passed up to this screen's caller and the screen closes, so a
 * caller that used the request-code variant of open learns the outcome.
 */
package com.lorvetec.ylyk.module.verify

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity
import com.lorvetec.ylyk.utils.ClickUtils

class VerifyPhoneActivity : BaseActivity() {
    private var presenter: VerifyPhonePresenter? = null
    private var countryCode: String? = null
    private var phone: String? = null
    private var verifyType: Int? = null
    /**
     * Request code for the code-entry screen; onActivityResult does not check it, so any result
     * that comes back closes this screen.
     */
    private val requestCode = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_base_verifyphone
    }

    override fun createPresenter(): RequestSender? {
        presenter = VerifyPhonePresenter(this)
        return presenter
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        countryCode = intent?.getStringExtra("code")
        phone = intent?.getStringExtra("phone")
        // A missing type extra becomes -1, which matches none of the known codes and so gets the
        // default title here and the "normal" option in the presenter.
        verifyType = intent?.getIntExtra("type", -1)

        // Falls back to 86 when no code was passed or it is empty, and that value is also sent
        // with the request and passed on to code entry.
        if (countryCode.isNullOrEmpty()) {
            countryCode = "86"
        }

        // 按验证类型显示标题
        findViewById<AppCompatTextView>(R.id.tv_title)?.apply {
            text =
                when (verifyType) {
                    65561 -> "绑定微信"
                    65568 -> "解绑微信"
                    73800 -> "账号删除"
                    else -> "更换绑定手机号"
                }
        }

        findViewById<AppCompatTextView>(R.id.tv_phone).apply {
            text = StringBuilder("为保证账号安全，需要对现有绑定手机号进行短信验证（+").append(countryCode).append("  ").append(
                phone.orEmpty().run {
                    // Masks the middle of the number: an 11-digit 12345678901 becomes 123 ****
                    // 8901 and a 6-digit 123456 becomes 12 ** 56. Any other length (7, or under 6)
                    // shows as all asterisks, and an empty number shows nothing.
                    if (this.length > 7) {
                        this.replaceRange(3, 7, " **** ")
                    } else if (this.length == 6) {
                        this.replaceRange(2, 4, " ** ")
                    } else {
                        "*".repeat(this.length)
                    }
                }).append("）").toString()
        }

        findViewById<AppCompatImageView>(R.id.iv_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        findViewById<AppCompatButton>(R.id.btn_complete)?.apply {
            setOnClickListener {
                // Ignores the tap when ClickUtils.isRapidClick reports true, so quick repeated
                // taps do not send several code requests.
                if (ClickUtils.isRapidClick()) {
                    return@setOnClickListener
                } else {
                    presenter?.requestVerificationCode(countryCode, phone, verifyType)
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * Called by the presenter after a successful code request; passes the server's batch id to the
     * code-entry screen along with the same area code, phone and type.
     */
    fun jumpToVerification(batchId: String) {
        startActivityForResult(Intent(this, VerificationCodeActivity::class.java).apply {
            putExtra("area", countryCode)
            putExtra("phone", phone)
            putExtra("batch", batchId)
            putExtra("type", verifyType)
        }, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the code-entry screen's result code unchanged to this screen's caller, cancel
        // included, then closes.
        setResult(resultCode)
        finish()
    }

    companion object {
        /**
         * Use the open with a request code when the caller needs to learn the outcome of the verification.
         */
        fun open(activity: BaseActivity, countryCode: String, phone: String, verifyType: Int) {
            activity.startActivity(
                Intent(activity, VerifyPhoneActivity::class.java).apply {
                    putExtra("code", countryCode)
                    putExtra("phone", phone)
                    putExtra("type", verifyType)
                }
            )
        }

        fun open(
            activity: BaseActivity,
            countryCode: String,
            phone: String,
            verifyType: Int,
            requestCode: Int
        ) {
            activity.startActivityForResult(Intent(activity, VerifyPhoneActivity::class.java).apply {
                putExtra("code", countryCode)
                putExtra("phone", phone)
                putExtra("type", verifyType)
            }, requestCode)
        }
    }
}
