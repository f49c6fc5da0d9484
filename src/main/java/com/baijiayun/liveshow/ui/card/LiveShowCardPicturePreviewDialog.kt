/*
 * Shows a centered, fixed-size dialog that previews a live card. newInstance stores the card in
 * the fragment arguments, onCreate reads it back, and onViewCreated fills in the name, description
 * and image. The action button depends on the card's type. For type "0" it saves the image to the
 * gallery through an Rx call, whose subscription is kept in disposableOfSavePicture and disposed
 * when it emits or when the view is destroyed. For any other type it dismisses the dialog and
 * passes the card's link, as a product buyUrl, to the shop-product callback.
 */
package com.baijiayun.liveshow.ui.card

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardPicturePreviewDialogBinding
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.Disposable

class LiveShowCardPicturePreviewDialog : BaseDialogFragment2<BjyShowCardPicturePreviewDialogBinding>() {

    private lateinit var cardModel: LPLiveCardModel
    private lateinit var routerViewModel: RouterViewModel

    private var disposableOfSavePicture: Disposable? = null

    companion object {
        /**
         * The card goes in as a Serializable under the key "cardModel", the same key onCreate
         * reads, so the fragment framework can restore it when the dialog is re-created.
         */
        fun newInstance(cardModel: LPLiveCardModel): LiveShowCardPicturePreviewDialog {
            val instance = LiveShowCardPicturePreviewDialog()
            val args = Bundle()
            args.putSerializable("cardModel", cardModel)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Dims the background to half and fixes the window at 300 by 372 dp, centered on screen.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams?  = super.generateWindowParams()?.apply {
        dimAmount = 0.5f
        width = 300.dp
        height = 372.dp
        gravity = Gravity.CENTER
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        routerViewModel = ViewModelProvider(activity!!, BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments are missing or hold no card, so the dialog has to be
        // built through newInstance.
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        // Taps outside the window do not close it; the close icon and the link action call dismiss
        // explicitly.
        isCanceledOnTouchOutside = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cardNameTv.text = cardModel.name
            cardDescribeTv.text = cardModel.desc

            Glide.with(cardPreviewIv).load(cardModel.img).into(cardPreviewIv)

            cardCloseIv.setOnClickListener {
                this@LiveShowCardPicturePreviewDialog.dismiss()
            }
            if (cardModel.type == "0") {//预览类型
                cardActionTv.text = getString(R.string.bjy_show_card_save_picture)
                cardActionTv.setOnClickListener {
                    // Each click starts a new save and overwrites the stored Disposable. The
                    // subscriber disposes that handle as soon as the save emits.
                    disposableOfSavePicture = LiveBaseUtils.savePictureToGallery(activity,cardModel.img).subscribe{ RxUtils.dispose(disposableOfSavePicture)  }
                }

            } else { //可点击链接类型
                cardActionTv.text = getString(R.string.bjy_show_card_open_url)
                cardActionTv.setOnClickListener {
                    // The dialog closes before the callback runs. If no shop-product callback is
                    // registered, the ?. call skips it and no link is opened.
                    this@LiveShowCardPicturePreviewDialog.dismiss()
                    CallbackManager.getInstance().shopProductCallback?.onOpenBrowserToBuy(context,LPLiveProductModel().apply { buyUrl = cardModel.link })
                }
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = BjyShowCardPicturePreviewDialogBinding.bind(inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, container))
    override fun onDestroyView() {
        // Disposing here keeps a save that is still running from delivering its result after the
        // view is gone.
        RxUtils.dispose(disposableOfSavePicture)
        super.onDestroyView()
    }
}
