/*
 * Shows a live card's link in a WebView dialog that spans the screen width and toggles between a
 * 532 dp bottom sheet and full screen. The card arrives through the arguments Bundle written by
 * newInstance and is read back in onCreate. onViewCreated then sets the title, wires the close and
 * scale buttons, and loads the link. Toggling flips isFullMode, whose setter reapplies
 * generateWindowParams to the live window. onDestroyView stops and destroys the WebView.
 */
package com.baijiayun.liveshow.ui.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardWebviewPreviewDialogBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class LiveShowCardWebViewPreviewDialog : BaseDialogFragment2<BjyShowCardWebviewPreviewDialogBinding>() {

    private lateinit var cardModel: LPLiveCardModel
    /**
     * Starts false, so the first window params give the half-height bottom layout. The dialog?.
     * chain skips the update while no dialog window exists.
     */
    private var isFullMode = false
        set(full) {
            field = full
            dialog?.window?.setAttributes(generateWindowParams())
        }


    companion object {
        fun newInstance(cardModel: LPLiveCardModel): LiveShowCardWebViewPreviewDialog {
            val instance = LiveShowCardWebViewPreviewDialog()
            val args = Bundle()
            args.putSerializable("cardModel", cardModel)
            instance.arguments = args
            return instance
        }
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? = super.generateWindowParams()?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        if (isFullMode) {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        } else {
            height = 532.dp
            gravity = Gravity.BOTTOM
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that newInstance writes; if the card is missing, this cast throws.
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        isCanceledOnTouchOutside = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cardNameTv.text = cardModel.name

            cardCloseIv.setOnClickListener {
                this@LiveShowCardWebViewPreviewDialog.dismiss()
            }
            cardScaleIv.setOnClickListener {
                // The icon is chosen from the state before the flip: leaving full mode shows the
                // to-full icon, and entering it shows the to-half icon.
                if (isFullMode) {
                    cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_full)
                } else {
                    cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_half)
                }
                isFullMode = !isFullMode
            }

            // Page navigation is handled by the library's BJWebViewClient rather than the default
            // client.
            cardPreviewWebview.webViewClient = BJWebViewImpl.BJWebViewClient()

            val link = cardModel.link
            cardPreviewWebview.loadUrl(link)
            // The same link and WebView are also passed to JSHookAop.loadUrl, right after the
            // direct load.
            JSHookAop.loadUrl(cardPreviewWebview, link)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = BjyShowCardWebviewPreviewDialogBinding.bind(inflater.inflate(R.layout.bjy_show_card_webview_preview_dialog, container))

    override fun onDestroyView() {
        // Stops any pending load, then destroys the WebView so it releases its resources when the
        // dialog view is torn down.
        binding.cardPreviewWebview.stopLoading()
        binding.cardPreviewWebview.destroy()
        super.onDestroyView()
    }
}
