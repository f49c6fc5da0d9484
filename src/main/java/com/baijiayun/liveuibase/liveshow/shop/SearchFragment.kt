/*
 * Runs a product search screen. Pressing the keyboard search action or the search icon sends the
 * typed text to the live show view model. Results arrive on the main thread and replace the list,
 * the result count and the empty-state views. Only one search subscription is held at a time,
 * since each new request disposes the previous one. Changes to the sold products rerun the current
 * query, and product explain events redraw the list. Binding and adapter stay null until init, so
 * updates that arrive earlier are skipped.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.view.inputmethod.EditorInfo
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSearchBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {

    val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }

    var adapter: ProductAdapter? = null
    var binding: BjyShowFragmentShopSearchBinding? = null

    private var disposeOfSearchResult: Disposable? = null

    private fun requestSearch(content: String) {
        // Drops any pending search so that an older, slower response cannot overwrite the results
        // of the newest query.
        RxUtils.dispose(disposeOfSearchResult)
        disposeOfSearchResult = liveRoom.liveShowVM.getObservableOfSearchResults(content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resMall -> updateSearchResult(resMall.productModels) }
    }

    override fun init(view: View) {
        super.init(view)

        binding = BjyShowFragmentShopSearchBinding.bind(view)
        binding?.let { bind ->

            bind.ivSearchBack.setOnClickListener {
                callback.onBackToShop(this)
            }

            bind.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    requestSearch(bind.etSearchContent.text.toString())
                // Returning false lets the editor's default handling of the action continue after
                // the search starts.
                false
            }

            // throttleFirst keeps only the first click in each 500 ms window, so rapid taps start
            // a single search.
            compositeDisposable.add(
                RxUtils.clicks(bind.ivStartSearch)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { requestSearch(bind.etSearchContent.text.toString()) }
            )

            adapter = ProductAdapter(contextReference, liveRoom, false, callback)
            bind.recyclerSearchResult.layoutManager = LinearLayoutWrapManager(contextReference)
            bind.recyclerSearchResult.adapter = adapter

            // Starts with an empty list, which shows a zero count together with the empty-state
            // icon and text.
            updateSearchResult(ArrayList())
        }
    }

    private fun updateSearchResult(data: List<LPLiveProductModel>) {
        binding?.run {
            // For example, three products set the count to 3 and hide the empty views, while no
            // products set it to 0 and show them.
            if (data.isEmpty()) {
                tvSearchResultCount.text =
                    getString(R.string.bjy_base_show_shop_search_result, 0)
                ivSearchEmptyIcon.visibility = View.VISIBLE
                tvSearchEmptyDesc.visibility = View.VISIBLE
            } else {
                tvSearchResultCount.text =
                    getString(R.string.bjy_base_show_shop_search_result, data.size)
                ivSearchEmptyIcon.visibility = View.GONE
                tvSearchEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(data)
        }
    }

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_shop_search

    override fun observeActions() {
        compositeDisposable.add(
            liveRoom.liveShowVM
                .observableOfSellProducts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding?.let { requestSearch(it.etSearchContent.text.toString()) } }
        )
        compositeDisposable.add(
            liveRoom.liveShowVM
                .observableOfProductExplain
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Redraws every row without running a new search.
                    adapter?.notifyDataSetChanged()
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This subscription lives outside compositeDisposable, so it has to be disposed separately
        // here.
        disposeOfSearchResult?.dispose()
        disposeOfSearchResult = null
    }
}
