/*
 * Two-step phone binding dialog: the user enters a phone number, requests an SMS code through the
 * view model, then submits the number with the code. A successful send starts a 60-second
 * countdown that locks the request button. A successful check passes the phone and the returned
 * token to the callback and closes the dialog. A failed check reports the error message and leaves
 * the dialog open. setViewModel must be called before the buttons do anything, and onStop disposes
 * the pending subscriptions before releasing the binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.isMobileNumber
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.livecore.viewmodels.LiveShowVM
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowPhoneBindDialogBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PhoneBindDialog(
    context: Context,
    private val bindCallback: BindPhoneCallback
) : BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    private var _binding: BjyShowPhoneBindDialogBinding? = null
    private val binding get() = _binding!!
    private var liveShowVM: LiveShowVM? = null
    private var disposableOfSMSVerifyCode: Disposable? = null
    private var disposableOfCheckPhoneCode: Disposable? = null
    private var countDownSubscription: Disposable? = null

    fun setViewModel(liveShowVM: LiveShowVM) {
        this.liveShowVM = liveShowVM
    }

    /**
     * Validates the number locally first; an invalid number only shows a toast and sends no
     * request.
     */
    private fun sendVerifyCode(phone: String) {
        if (phone.isMobileNumber()) {
            liveShowVM?.let {
                // Cancels any earlier request so repeated taps leave a single subscription in
                // flight.
                RxUtils.dispose(disposableOfSMSVerifyCode)
                disposableOfSMSVerifyCode = it.getVerificationCode(phone)
                    .subscribe({ sent ->
                        if (sent) {
                            startCountDown()
                        }
                    }, { error ->
                        ToastCompat.showToast(context, "发送验证码失败：" + error.message, Toast.LENGTH_SHORT)
                    })
            }
        } else {
            ToastCompat.showToast(context, "请输入正确的手机号", Toast.LENGTH_SHORT)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowPhoneBindDialogBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.bjy_show_phone_bind_dialog, null))
        setContentView(binding.root)
        // The attributes object is edited in place and then reassigned, because the window only
        // applies attributes when they are set.
        window?.attributes?.apply {
            width = 345.getDp()
            height = 292.getDp()
        }
        window?.setAttributes(window?.attributes)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvGetVerifyCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            sendVerifyCode(phone)
        }

        binding.tvConfirm.setOnClickListener {
            // Repeats the non-empty check that the watchers use for the enabled state.
            if (binding.etPhone.text.isNotEmpty() && binding.etVerifyCode.text.isNotEmpty()) {
                val phone = binding.etPhone.text.toString()
                liveShowVM?.let { viewModel ->
                    RxUtils.dispose(disposableOfCheckPhoneCode)
                    disposableOfCheckPhoneCode = viewModel.checkPhoneCode(phone, binding.etVerifyCode.text.toString())
                        .subscribe({ token ->
                            bindCallback.bindSucceed(phone, token)
                            dismiss()
                        }, { error ->
                            bindCallback.bindFailed(error.message ?: error.toString())
                        })
                }
            }
        }
        // Starts disabled; the watchers in startCheckInput enable it once both fields have text.
        binding.tvConfirm.isEnabled = false

        startCheckInput()
    }

    private fun showCountDown(countDown: Int) {
        // Zero ends the countdown and makes the request button clickable again; any other value
        // shows the remaining seconds in grey and blocks clicks.
        if (countDown == 0) {
            binding.tvGetVerifyCode.apply {
                isClickable = true
                text = "获取验证码"
                setTextColor(ContextCompat.getColor(context, R.color.live_blue))
            }
        } else {
            binding.tvGetVerifyCode.apply {
                isClickable = false
                text = context.getString(R.string.bjy_show_phone_bind_count_down, countDown)
                setTextColor(Color.parseColor("#FF9E9E9E"))
            }
        }
    }

    private fun startCheckInput() {
        binding.etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher tests its own new text plus the other field, so clearing either
                // field disables confirm.
                binding.tvConfirm.isEnabled = (s?.isNotEmpty() == true) && binding.etVerifyCode.text.isNotEmpty()
            }
        })
        binding.etVerifyCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvConfirm.isEnabled = (s?.isNotEmpty() == true) && binding.etPhone.text.isNotEmpty()
            }
        })
    }


    private fun startCountDown() {
        // The first tick comes at once, so the label shows 60 immediately. Tick 60 arrives after
        // 60 seconds and gives remaining 0, which disposes the timer and resets the button.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val remaining = 60 - it.toInt()
                if (remaining == 0) {
                    // Disposing does not stop the current callback, so showCountDown still runs
                    // with 0.
                    RxUtils.dispose(countDownSubscription)
                }
                showCountDown(remaining)
            }, {
                it.printStackTrace()
            })
    }

    override fun onStop() {
        super.onStop()
        // Disposing before the binding is cleared stops late countdown ticks or results from
        // reaching views through a null binding.
        disposableOfSMSVerifyCode?.dispose()
        disposableOfCheckPhoneCode?.dispose()
        countDownSubscription?.dispose()
        _binding = null
    }

    interface BindPhoneCallback {
        fun bindSucceed(phone: String, result: String)
        fun bindFailed(errorMsg: String)
    }
}
