/*
 * A fragment that shows the products on sale in a vertical list, lets the user reorder them by
 * dragging, and saves the new order through liveShowVM. init builds the adapter and attaches drag
 * support, then fills the list from productsOnSale. observeActions refills it whenever
 * observableOfSellProducts emits. After each move, MoveAdapterObserver restyles the top and down
 * buttons of the two affected rows. onDestroy unregisters that observer and disposes any pending
 * save request.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSortBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * callback handles the back navigation from both buttons and is also passed into the adapter for
 * its rows.
 */
class SortFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {
    var binding: BjyShowFragmentShopSortBinding? = null
    var adapter: ProductAdapter? = null
    private val moveAdapterObserver = MoveAdapterObserver()
    /**
     * Holds only the latest save request, so at most one subscription is kept at a time.
     */
    private var disposeOfSort: Disposable? = null// 排序请求

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_shop_sort
    }

    override fun init(view: View) {
        super.init(view)
        binding = view.run { BjyShowFragmentShopSortBinding.bind(view) }
        binding?.apply {
            ivSortBack.setOnClickListener {
                callback.onBackToShop(this@SortFragment)
            }
            ivSortSave.setOnClickListener {
                adapter?.apply {
                    // Disposes the previous save before starting a new one, so repeated taps
                    // cannot stack requests or navigate back twice.
                    RxUtils.dispose(disposeOfSort)
                    // Sends the adapter's current order, which already reflects every drag, as the
                    // new sort order.
                    disposeOfSort = routerViewModel.liveRoom.liveShowVM.requestSortOnSellProducts(getProductList())
                            .subscribe({
                                // Only a true result shows the success toast and returns to the
                                // shop; any other value leaves this screen open without a message.
                                if (it == true) {
                                    ToastCompat.showToast(contextReference, "保存成功", Toast.LENGTH_SHORT)
                                    this@SortFragment.callback.onBackToShop(this@SortFragment)
                                }
                            }, {
                                // On error the throwable's message is shown; a null message
                                // becomes the text "null" through toString.
                                ToastCompat.showToast(contextReference, it.message.toString(), Toast.LENGTH_SHORT)
                            })
                }
            }
            //设置ProductAdapter
            adapter = ProductAdapter(contextReference, routerViewModel.liveRoom, true, callback)
            // Registered before the adapter is set on the list, so every reported move reaches the
            // observer; onDestroy removes it again.
            adapter?.registerAdapterDataObserver(moveAdapterObserver)
            recyclerSortResult.layoutManager = LinearLayoutWrapManager(contextReference)
            recyclerSortResult.adapter = adapter
            // 支持拖动排序
            ItemTouchHelper(MoveCallback()).attachToRecyclerView(recyclerSortResult)
            //取已上架商品结果
            updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
        }

    }

    override fun observeActions() {
        super.observeActions()
        // The emitted value is ignored and productsOnSale is re-read. Results are moved to the
        // main thread because the handler touches views, and binding?. skips the work when no
        // binding exists.
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProducts.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding?.apply {
                //刷新上架商品结果
                updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.unregisterAdapterDataObserver(moveAdapterObserver)
        RxUtils.dispose(disposeOfSort)
    }

    private fun updateSortResult(list: List<LPLiveProductModel>) {
        binding?.apply {
            // An empty list shows the empty-state icon and text, but is still passed to the
            // adapter so stale rows are cleared.
            if (list.isNotEmpty()) {
                ivSortEmptyIcon.visibility = View.GONE
                tvSortEmptyDesc.visibility = View.GONE
            } else {
                ivSortEmptyIcon.visibility = View.VISIBLE
                tvSortEmptyDesc.visibility = View.VISIBLE
            }
            adapter?.apply {
                setData(list)
            }
        }
    }

    inner class MoveCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN // 监听上下拖动
            // Swipe flags are 0, so only up and down drags are offered and onSwiped is never
            // reached.
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            //交换数据，并更新adapter
            adapter?.apply {
                // Uses binding positions, then returns true so ItemTouchHelper treats the drag
                // step as done. The adapter's move report is what triggers MoveAdapterObserver.
                itemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            }
            return true
        }

        // 不支持侧边滑动
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

    }

    inner class MoveAdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Only the rows at the two given positions are restyled. For example, in a 3-item list
         * moved from 0 to 1, the row now at 0 gets first-row styling and the row at 1 gets middle
         * styling.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            if (fromPosition == toPosition) return
            binding?.apply {
                val vhFrom = recyclerSortResult.findViewHolderForAdapterPosition(fromPosition) as ProductAdapter.ViewHolder
                val vhTo = recyclerSortResult.findViewHolderForAdapterPosition(toPosition) as ProductAdapter.ViewHolder
                adapter?.apply {
                    // lastPosition is itemCount - 1. For a single item it is 0, and the first-row
                    // branch wins because it is checked first.
                    updateVHEnableStatus(vhFrom, fromPosition, this.itemCount - 1)
                    updateVHEnableStatus(vhTo, toPosition, this.itemCount - 1)
                }
            }
        }

        /**
         * The first row gets a disabled top button in the assistant colour, and the last row gets
         * a disabled down button. All other rows have both buttons enabled in white.
         */
        private fun updateVHEnableStatus(vh: ProductAdapter.ViewHolder, position: Int, lastPosition: Int) {
            when {
                position == 0 -> {//第一个条目禁用上移置顶
                    vh.tvChangeShelfStateOrTop.isEnabled = false
                    vh.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                    vh.tvDetailOrDown.isEnabled = true
                    vh.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
                position == lastPosition -> {//最后一个条目禁用下移
                    vh.tvChangeShelfStateOrTop.isEnabled = true
                    vh.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    vh.tvDetailOrDown.isEnabled = false
                    vh.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                }
                else -> {//其他条目正常
                    vh.tvChangeShelfStateOrTop.isEnabled = true
                    vh.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    vh.tvDetailOrDown.isEnabled = true
                    vh.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
            }
        }
    }
}
