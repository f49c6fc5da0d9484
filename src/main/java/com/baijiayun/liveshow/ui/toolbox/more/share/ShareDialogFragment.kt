/*
 * Bottom sheet that lists share channels in a paged horizontal RecyclerView with a page indicator.
 * onViewCreated builds the adapter, the page layout and the scroll helper, then links the
 * indicator to both the scroll helper and the adapter's data changes. The channel list comes from
 * the global CallbackManager share listener. A tap on an item sends the fragment context and the
 * channel's share type back to that same listener. A listener set with setOnDismissListener runs
 * after the base onDismiss.
 */
package com.baijiayun.liveshow.ui.toolbox.more.share

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.share.LPShareModel

import io.reactivex.disposables.CompositeDisposable

class ShareDialogFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_share
    }

    override fun init(parent: Bundle?, savedInstanceState: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(
            ContextCompat.getColor(
                contextReference,
                R.color.live_half_transparent
            )
        )
    }

    private var disposables: CompositeDisposable? = null
    private var shareAdapter: ShareAdapter? = null
    private var selectedPosition: Int = -1
    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the CompositeDisposable created in onViewCreated, so each view creation
        // gets a fresh container and each view destruction disposes it.
        RxUtils.dispose(disposables)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // The sheet has a fixed height of 251dp, spans the full width and is anchored to the
        // bottom edge.
        windowParams.height = 251.dp
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    /**
     * Set by setOnDismissListener; while null, dismissing runs no extra callback.
     */
    private var clickListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        shareAdapter = ShareAdapter()
        // Pads and phones get different page layouts, built with arguments (1, 8) on a pad and (1,
        // 4) otherwise.
        if (DisplayUtils.isPad(contextReference)) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                HorizontalPageLayoutManager(1, 8)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                HorizontalPageLayoutManager(1, 4)
        }
        // The same helper drives page snapping on the RecyclerView and is passed to the indicator,
        // so the indicator follows page changes.
        val scrollHelper = PageScrollHelper()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = shareAdapter
        scrollHelper.setUpRecycleView(requireView().findViewById(R.id.recyclerView))
        requireView().findViewById<PageIndicator>(R.id.recyclerViewIndicator).attachToRecyclerView(
            requireView().findViewById(
                R.id.recyclerView
            ), scrollHelper
        )
        // The observer is registered before setDatas is called, so the first data load already
        // reaches the indicator.
        shareAdapter?.registerAdapterDataObserver(
            requireView().findViewById<PageIndicator>(
                R.id.recyclerViewIndicator
            ).adapterDataObserver
        )
        // With no share listener registered, the adapter keeps its empty list and the sheet shows
        // no channels.
        CallbackManager.getInstance().shareListener?.let {
            shareAdapter?.setDatas(it.setShareList())
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.clickListener = listener
    }

    inner class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>() {

        /**
         * setDatas replaces this reference with the caller's list as a whole, without copying it.
         */
        private var items: List<LPShareModel> = ArrayList()

        override fun getItemCount(): Int {
            return items.size
        }

        fun setDatas(items: List<LPShareModel>) {
            this.items = items
            // A full refresh rebinds every item and also notifies the indicator observer that was
            // registered in onViewCreated.
            notifyDataSetChanged()
        }

        @SuppressLint("RecyclerView")
        override fun onBindViewHolder(viewHolder: ShareViewHolder, position: Int) {
            items[position].let { shareModel ->
                viewHolder.ivPicture.setImageResource(shareModel.getShareIconRes())
                // Text size and compound drawables are reset explicitly on every bind.
                viewHolder.tvShareChannel.textSize = 14f
                viewHolder.tvShareChannel.text = shareModel.getShareIconText()
                viewHolder.tvShareChannel.setCompoundDrawables(null, null, null, null)
                viewHolder.itemView.setOnClickListener {
                    selectedPosition = position
                    // The click forwards the fragment's context, which may be null once the
                    // fragment is detached, together with the share type, and it does not close
                    // the sheet.
                    CallbackManager.getInstance().shareListener?.run {
                        this.onShareClicked(
                            this@ShareDialogFragment.context, shareModel.getShareType()
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.bjy_show_item_share_dialog, parent, false
            )
            return ShareViewHolder(view)
        }
    }

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up as an AppCompatImageView but held as a plain ImageView.
         */
        val ivPicture: ImageView = itemView.findViewById<AppCompatImageView>(R.id.ivPicture)
        val tvShareChannel: TextView = itemView.findViewById(R.id.tvShareChannel)
    }
}
