/*
 * Builds its views in code: a full-screen root, a white panel pinned to its bottom holding a
 * column (tool bar for teachers and assistants, product list, empty text) and an overlay container
 * above the column for the search and sort pages. Products arrive from the live room's
 * sell-product stream, subscribed when the view is created and disposed when it is destroyed.
 * Child pages close through onBackToShop; the other callbacks forward to the app's shop callback
 * when one is set.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The shop panel: the room's product list; teachers and assistants also get search and sort,
 * which open over the list. Buying, details and explaining are handed to the app's shop callback.
 */
class ShopContainerFragment : Fragment(), ProductAdapter.ProductCallback {
    /**
     * Subscription made in onCreateView; onDestroyView disposes it so later product lists do not
     * reach views that are gone.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned once per fragment instance and used both as the overlay container's id and as the
     * target of showOverlay, so the two always match.
     */
    private var overlayId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Scoped to the activity, so this panel shares one RouterViewModel with the rest of the
        // room; the factory runs only if none exists yet.
        val routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
        val liveRoom = routerViewModel.liveRoom
        // the panel lies along the bottom of the room; a touch on the room around it closes it
        val root = ConstraintLayout(context).apply { setOnClickListener { routerViewModel.actionCloseShopFragment.value = Unit } }
        // Clickable, so taps inside the panel stop here and never reach the root's closing
        // listener.
        val panel = FrameLayout(context).apply { setBackgroundColor(Color.WHITE); isClickable = true }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (liveRoom.isTeacherOrAssistant) {
            val bar = LinearLayout(context)
            // Each tap builds a fresh page; replace swaps out any page already shown, so at most
            // one overlay is visible.
            bar.addView(TextView(context).apply { text = "搜索"; setOnClickListener { showOverlay(SearchFragment(this@ShopContainerFragment)) } })
            bar.addView(TextView(context).apply { text = "排序"; setOnClickListener { showOverlay(SortFragment(this@ShopContainerFragment)) } })
            column.addView(bar)
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = ProductAdapter(context, liveRoom, false, this)
        list.adapter = adapter
        column.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // nothing on sale: the empty list's icon and word, as the search and sort pages show theirs
        val empty = TextView(context).apply {
            text = "暂无商品"
            setTextColor(Color.GRAY)
            gravity = Gravity.CENTER
            setPadding(0, 40.getDp(), 0, 40.getDp())
            setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_show_ic_empty_sell_list, 0, 0)
        }
        column.addView(empty)
        panel.addView(column)
        // Added after the column, so it is drawn above it; FrameLayout's default params make it
        // fill the panel.
        panel.addView(FrameLayout(context).apply { id = overlayId })
        // Wraps its content, but constrainedHeight caps it at 280dp: a list taller than that gets
        // 280dp, a short one keeps its own height.
        root.addView(panel, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            constrainedHeight = true
            matchConstraintMaxHeight = 280.getDp()
        })
        // Each emission replaces the whole list; an empty one hides the list and shows the empty
        // text, any other does the reverse.
        disposable = liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter.setData(it)
                    list.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
        return root
    }

    private fun showOverlay(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap run even after the activity saved its state,
        // though such a change can be lost on restore.
        childFragmentManager.beginTransaction().replace(overlayId, fragment).commitAllowingStateLoss()
    }

    override fun onBackToShop(fragment: Fragment) {
        childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onOpenProductDetail(product: LPLiveProductModel) {
        CallbackManager.getInstance().shopProductCallback?.onOpenProductDetail(context, product)
    }

    override fun onOpenBrowserToBuy(product: LPLiveProductModel) {
        CallbackManager.getInstance().shopProductCallback?.onOpenBrowserToBuy(context, product)
    }

    override fun onProductShelfStateChanged(product: LPLiveProductModel, isOnShelf: Boolean) {
        CallbackManager.getInstance().shopProductCallback?.onProductShelfStateChanged(context, product, isOnShelf)
    }

    override fun onExplainProduct(product: LPLiveProductModel) {
        CallbackManager.getInstance().shopProductCallback?.onExplainProduct(context, product)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }
}
