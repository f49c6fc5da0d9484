/*
 * Shows a product card to viewers while the host explains that product, and removes it when the
 * explanation ends or the product leaves the shelf. Once the router signals navigation to main,
 * two streams are subscribed: explanation events pick the product, fill the card and open it in
 * large or small form, and sell-list updates may hide it. The large form runs a countdown timer
 * and then collapses to the small form. `product`, the timer handle and `isShowSmallWindow` are
 * shared between these paths, and all Rx work is disposed in `onDestroyView`.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.widgets.RadiusImageView
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ShopExplainFragment : BasePadFragment() {

    private var product: LPLiveProductModel? = null
    private var disposableOfExplain: Disposable? = null
    private var disposableOfProductUpdate: Disposable? = null
    private var disposableOfTimer: Disposable? = null
    private var isShowSmallWindow = false

    companion object {
        fun newInstance() = ShopExplainFragment()
    }

    override fun getLayoutId() = R.layout.bjy_base_shop_explain_fragment

    /**
     * The card and its close bar start hidden until an explanation event arrives, and the list
     * price is drawn struck through.
     */
    override fun init(view: View) {
        super.init(view)
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun observeActions() {
        // `observeForever` is not tied to a lifecycle, so `onDestroyView` must remove this
        // observer.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Subscriptions start only when the navigate-to-main value is true, because they read
     * `liveRoom` state through the router.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    private fun initSuccess() {
        disposableOfExplain = routerViewModel.liveRoom.liveShowVM.observableOfProductExplain
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Teachers and assistants never get the card, because their events are dropped
                // here.
                !routerViewModel.liveRoom.isTeacherOrAssistant()
            }
            .subscribe { productModel ->
                if (TextUtils.isEmpty(productModel.id)) {
                    RxUtils.dispose(disposableOfTimer)
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                    product = null
                } else {
                    // A repeated event for the product already held is ignored, so the countdown
                    // is not restarted. Because the small close button keeps `product`, re-sending
                    // the same id does not show the card again.
                    if (productModel.id != product?.id) {
                        product = productModel
                        initProduct(product!!)
                        // A partner config flag picks the large popup with a countdown; otherwise
                        // the card opens directly in small form.
                        if (routerViewModel.liveRoom.partnerConfig.enableLiveSellrecommendProductPopup) {
                            showExplainProductBig()
                        } else {
                            showExplainProductSmall()
                        }
                    }
                }
            }
        disposableOfProductUpdate = routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The card survives only if the list contains an item with the current product's
                // id that is on shelf. Any other list, including an empty one, hides the card and
                // clears `product`.
                for (item in it) {
                    if (item.id == product?.id && item.isOnShelf) {
                        return@subscribe
                    }
                }
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                product = null
            }
        // Full-screen changes re-run the small layout so its end margin is recomputed, but only
        // while the small card is visible.
        routerViewModel.switch2FullScreen.observe(this){
            if (it != null){
                if (isShowSmallWindow && requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility == View.VISIBLE){
                    showExplainProductSmall()
                }
            }
        }

    }

    private fun initProduct(product: LPLiveProductModel) {
        this.product = product
        // A registered shop callback takes over the tap; without one, the buy URL opens in the
        // embedded web view.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).setOnClickListener {
            if (CallbackManager.getInstance().shopProductCallback != null) {
                CallbackManager.getInstance().shopProductCallback?.onExplainProduct(contextReference, product)
            } else {
                openProductDetail(product.buyUrl)
            }
        }
        requireView().findViewById<TextView>(R.id.shop_explain_product_name).text = product.name
        context?.apply {
            // A discount price of zero or less shows a fixed label instead of an amount. Otherwise
            // both prices use two decimals, so 9.9 becomes "9.90" inside the price-prefix string.
            if (product.discountPrice <= 0f) {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = "免费"
            } else {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
            }
            requireView().findViewById<TextView>(R.id.shop_explain_product_price).text = String.format(getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.price))
            Glide.with(this)
                .asBitmap()
                .load(product.imgUrl)
                .into(requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon))
        }
    }

    /**
     * The web view hides itself through its opt listener, and the listener is set again on each
     * open before the URL is loaded.
     */
    private fun openProductDetail(url: String){
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).setOnOptListener {
            requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.GONE
        }
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).resetUrl(url)
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.VISIBLE
    }

    /**
     * The timer from any earlier large popup is disposed first, so only one countdown drives the
     * label.
     */
    private fun showExplainProductBig() {
        isShowSmallWindow = false
        RxUtils.dispose(disposableOfTimer)
        // `interval(0, 1)` emits 0, 1, 2… at once and then every second, so the label reads 15s
        // down to 0s. At tick 15, about 15 seconds in, the timer stops and the card collapses.
        disposableOfTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requireView().findViewById<TextView>(R.id.shop_explain_time).text = "${(15 - it)}s后 关闭"
                if (it == 15L) {
                    RxUtils.dispose(disposableOfTimer)
                    showExplainProductSmall()
                }
            }
        // Tapping the close bar collapses early by the same path as the timeout.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).setOnClickListener {
            RxUtils.dispose(disposableOfTimer)
            showExplainProductSmall()
        }
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.VISIBLE
        // Without live show the card fills the parent minus 35dp on each side, with height set by
        // the ratio.
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            marginStart = 35f.getDp().toInt()
            marginEnd = 35f.getDp().toInt()
            if (routerViewModel.isSupportLiveShow()) {
                // The width is 70% of the screen's shorter side, and "h,1:1" makes the height equal
                // to it. On a 1080px-wide portrait screen the card is 756x756px.
                width = (minOf(DisplayUtils.getScreenWidthPixels(requireContext()), DisplayUtils.getScreenHeightPixels(requireContext())) * 0.7).toInt()
                dimensionRatio = "h,1:1"
            } else {
                // This ratio sets the height from the width left after the 35dp margins.
                dimensionRatio = "h, 296 : 319.47"
            }
        }.let {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = it
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    /**
     * The small form hides the close bar and shows the small close button. That button only hides
     * the card and leaves `product` and the subscriptions untouched.
     */
    private fun showExplainProductSmall() {
        isShowSmallWindow = true
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        // In the live-show branch the 122dp width is replaced by a fixed 100x154dp. Otherwise the
        // match-constraint height follows the 120:152 ratio.
        ConstraintLayout.LayoutParams(122.getDp(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            endToEnd = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            if (routerViewModel.isSupportLiveShow()) {
                width = 100.getDp()
                height = 154.getDp()
                bottomMargin = 54.getDp()
                // `first` of the full-screen pair decides the end margin. In full screen it is
                // 60dp; otherwise the card also moves left by the `bjy_base_main_video_width`
                // dimension, so at density 3 that is 180px plus that size.
                if (routerViewModel.switch2FullScreen.value?.first == true){
                    marginEnd = 60.getDp()
                }else{
                    marginEnd = 60.getDp() + requireContext().resources.getDimensionPixelSize(R.dimen.bjy_base_main_video_width)
                }
            } else {
                dimensionRatio = "h, 120 : 152"
                marginEnd = 8.getDp()
                bottomMargin = 83.getDp()
            }
        }.let {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = it
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    /**
     * All three Rx subscriptions are disposed here because their callbacks call `requireView()`,
     * which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfTimer)
        RxUtils.dispose(disposableOfExplain)
        RxUtils.dispose(disposableOfProductUpdate)
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
