/*
 * Renders the home page's live module either as one card or as a horizontal list, depending on
 * whether the module holds exactly one live entry. setData looks up the views, picks the layout
 * and wires clicks that forward to itemChildClickListener. For the single card, refreshStatus
 * paints from liveBeans[0]. Booking clicks set preBookPending and selectedIndex, so a later
 * EventBus message with code 73801 shows a toast and redraws only in the holder that started the
 * booking. Code 73814 marks every unbooked entry as booked. The holder registers with EventBus on
 * construction and on resume, and unregisters on pause.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baijiayun.blive.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvetec.ylyk.beans.LiveBean
import com.lorvetec.ylyk.beans.LiveStatus
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.module.mainHome.adapter.HomePageLiveListAdapter
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.widget.InnerHorizontalRecycleView
import com.lorvetec.ylyk.widget.VLayoutBaseHolder
import com.lorvetec.ylyk.widget.ShapeDrawables
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewHomePageLiveHolder(itemView: View) : VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean>(itemView) {

    private var rootLayout: ConstraintLayout? = null
    private var liveRecyclerView: InnerHorizontalRecycleView? = null

    private var titleLabel: AppCompatTextView? = null
    private var bookButton: AppCompatTextView? = null


    // area information
    private var coverImage: AppCompatImageView? = null
    private var liveIcon: AppCompatImageView? = null
    private var titleText: AppCompatTextView? = null
    private var preBookCountText: AppCompatTextView? = null

    // button
    private var statusText: AppCompatTextView? = null
    private var statusLayout: ConstraintLayout? = null
    private var bookLayout: ConstraintLayout? = null

    /**
     * Shared by setData, refreshStatus and eventBusDo. The `as?` cast does not copy, so writes to
     * preBookStatus or preBookCount here land on the same LiveBean objects the list adapter shows.
     */
    private var liveBeans: MutableList<LiveBean>? = null

    /**
     * Index of the entry whose click was last forwarded from the list. eventBusDo reads its
     * preBookStatus to choose the toast, and refreshStatus resets it to 0.
     */
    private var selectedIndex = 0
    /**
     * Set only when this holder sends a booking click, so 73801 events caused elsewhere are
     * ignored; it is cleared once the event is handled.
     */
    private var preBookPending = false


    init {
        // Registering here means events arrive before the first onResume; onResume checks
        // isRegistered so the holder is not registered twice.
        EventBus.getDefault().register(this)
    }


    @SuppressLint("SetTextI18n")
    private fun refreshStatus() {

        selectedIndex = 0

        val tmpBean = liveBeans?.get(0)

        liveIcon?.visibility = View.GONE
        statusText?.setTextColor(ContextCompat.getColor(mContext, R.color.main_subtitle_color))
        // Default label for states other than Living; the Living branch replaces it with a
        // suffixed form.
        statusText?.text = tmpBean?.liveStatus?.status

        when (tmpBean?.liveStatus) {
            LiveStatus.Living -> {
                liveIcon?.let {
                    Glide.with(mContext).load(R.drawable.vector_live_broadcast)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(it)
                }
                liveIcon?.visibility = View.VISIBLE
                statusText?.text = "${tmpBean?.liveStatus?.status}直播"
                statusLayout?.setBackgroundResource(R.drawable.shape_home_page_status_normal)
                // A live entry has no booking action, so any listener left from an earlier bind is
                // removed.
                bookLayout?.setOnClickListener(null)
                bookLayout?.isClickable = false
                // Replaces the root click set in setData; this one passes the holder's position
                // instead of 0.
                rootLayout?.setOnClickListener {
                    itemChildClickListener.onItemClick(
                        it,
                        position,
                        tmpBean
                    )
                }
            }

            LiveStatus.LiveDone -> {
                statusLayout?.setBackgroundResource(R.drawable.shape_home_page_status_normal)
                bookLayout?.setOnClickListener(null)
                bookLayout?.isClickable = false
            }

            LiveStatus.LivePreBook -> {
                statusLayout?.setBackgroundResource(R.drawable.shape_home_page_status_normal)
                bookLayout?.setOnClickListener {
                    // book
                    if (tmpBean?.liveStatus == LiveStatus.Living || tmpBean?.liveStatus == LiveStatus.LiveDone) {
                        refreshStatus()
                        return@setOnClickListener
                    }

                    // Marks the entry booked and raises the count locally before forwarding; a
                    // count of 5 becomes 6, which shows when the 73801 event calls refreshStatus.
                    tmpBean?.preBookStatus = 1
                    tmpBean?.preBookCount = (tmpBean?.preBookCount ?: 0) + 1
                    val temp = tmpBean?.preBookCount
                    preBookPending = true
                    itemChildClickListener.onItemClick(it, position, tmpBean)
                }
            }

            LiveStatus.LivePreBookDone -> {
                // In the booked state, white text on the booked background. The click only redraws
                // if the entry has since gone live or ended; otherwise it does nothing.
                statusText?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                statusLayout?.setBackgroundResource(R.drawable.shape_home_page_status_book)
                bookLayout?.setOnClickListener {
                    if (tmpBean?.liveStatus == LiveStatus.Living || tmpBean?.liveStatus == LiveStatus.LiveDone) {
                        refreshStatus()
                        return@setOnClickListener
                    }
                }
            }

            else -> {

            }
        }

        coverImage?.let {
            Glide.with(mContext).load(tmpBean?.srcImgNew)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.normal_img)
                .placeholder(R.mipmap.normal_img)
                .into(it)
        }
        titleText?.text = tmpBean?.title
        preBookCountText?.text = "${tmpBean?.preBookCount}人预约"
    }

    override fun setData(position: Int, data: HomePageMainBean.DataBean.ModuleListBean?) {
        super.setData(position, data)

        rootLayout = get(R.id.singleLivingLayout)
        liveRecyclerView = get<InnerHorizontalRecycleView>(R.id.liveContentRecyclerView)

        titleLabel = get(R.id.latest_live_title)
        bookButton = get(R.id.bookAllButton)

        coverImage = get(R.id.coverImage)
        liveIcon = get(R.id.liveIcon)
        titleText = get(R.id.titleText)
        preBookCountText = get(R.id.preBookCountText)

        statusText = get(R.id.statusText)
        statusLayout = get(R.id.statusLayout)
        bookLayout = get(R.id.bookLayout)

        val tmpRootLayout = get<CardView>(R.id.fixedHeightCardView)
        val fixHeight = PlayerState.isFixedCardHeight
        if (fixHeight && tmpRootLayout != null) {
            val layoutParams = tmpRootLayout.layoutParams
            // With isFixedCardHeight set, the card height becomes 80+72+46+46+4+24+12 = 284 dp,
            // converted to pixels.
            layoutParams.height = DensityUtils.dp(80 + 72 + 46 + 46 + 4 + 24 + 12)
            tmpRootLayout.layoutParams = layoutParams
        }

        // If appLiveList is missing or not a MutableList, this is null and the list branch below
        // binds an empty adapter.
        liveBeans = data?.moduleData?.appLiveList as? MutableList<LiveBean>
        titleLabel?.text =
            "最新直播·${TimeUtils.formatTimestamp(liveBeans?.firstOrNull()?.startTimeTimestamp ?: 0)}"
        val singleLive = liveBeans?.size == 1

        // 展示不同的布局
        if (singleLive) {
            rootLayout?.visibility = View.VISIBLE
            liveRecyclerView?.visibility = View.GONE
            bookButton?.visibility = View.GONE
            rootLayout?.setOnClickListener {
                // Always passes index 0; if the entry is Living, refreshStatus then replaces this
                // listener.
                itemChildClickListener.onItemClick(it, 0, liveBeans?.get(0))
            }
            refreshStatus()
        } else {
            rootLayout?.visibility = View.GONE
            liveRecyclerView?.visibility = View.VISIBLE
            bookButton?.background = ShapeDrawables.createStrokedRoundedDrawable(
                mContext,
                R.color.main_color_1,
                2131099845,
                1f,
                35
            )
            // `all` is true on an empty list, so an empty list hides the book-all button; a null
            // list gives false and shows it.
            val hasAllBook = liveBeans?.all { it.preBookStatus == 1 } == true
            bookButton?.visibility = if (hasAllBook) View.GONE else View.VISIBLE

            liveRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.setHasFixedSize(true)
                // setData runs on every rebind; without this guard a decoration would be added
                // each time and the insets would stack.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)

                            // Only the first item gets a 12 dp left inset.
                            if (parent.getChildLayoutPosition(view) == 0) {
                                outRect.left = DensityUtils.dp(12)
                            } else {
                                outRect.left = DensityUtils.dp(0)
                            }
                        }
                    })
                }
            }

            liveRecyclerView?.let {
                // A new adapter is built on each bind but shares the liveBeans list.
                HomePageLiveListAdapter(liveBeans ?: ArrayList()).also { adapter ->
                    adapter.setOnItemChildClickListener { adapter, view, position ->
                        selectedIndex = position
                        // Only a click on cl_enter counts as a pending booking; any other child
                        // click clears the flag.
                        preBookPending = view.id == R.id.cl_enter
                        itemChildClickListener.onItemClick(view, position, adapter.data[position])
                        run {
                            // Recomputed after forwarding, so if the listener has already set
                            // every entry's preBookStatus to 1, the button hides.
                            val temp = liveBeans?.all { it.preBookStatus == 1 } == true
                            bookButton?.visibility = if (temp) View.GONE else View.VISIBLE
                        }
                    }
                    adapter.setOnItemClickListener { adapter, view, position ->
                        itemChildClickListener.onItemClick(view, position, adapter.data[position])
                    }
                    it.adapter = adapter
                }


            }

            bookButton?.setOnClickListener {
                // Forwards the roomIds of unbooked entries; with statuses [1, 0, 0] only the last
                // two roomIds are sent.
                itemChildClickListener.onItemClick(it, position, liveBeans?.filter {
                    it.preBookStatus != 1
                }?.map {
                    it.roomId
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun eventBusDo(message: MessageEvent<Any>) {
        when (message.code) {
            73801 -> {
                // Ignores the event unless this holder sent the booking click.
                if (!preBookPending) return
                preBookPending = false
                // Read before refreshStatus resets selectedIndex to 0. Status 1 picks the success
                // toast; anything else picks the cancel toast.
                val booked = liveBeans?.get(selectedIndex)?.preBookStatus == 1
                refreshStatus()
                ToastUtils2.showToast(
                    mContext,
                    if (booked) "预约成功" else "已取消预约"
                )
            }
            73814 -> {
                bookButton?.visibility = View.GONE
                // Each unbooked entry gets status 1 and its count plus one (9 becomes 10). The
                // list is then redrawn, even when liveBeans is null.
                liveBeans?.filter {
                    it.preBookStatus != 1
                }?.forEach {
                    it.preBookStatus = 1
                    it.preBookCount = it.preBookCount + 1
                }.also {
                    liveRecyclerView?.adapter?.notifyDataSetChanged()
                }
                ToastUtils2.showToast(mContext, "预约成功")
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this@NewHomePageLiveHolder)) {
            EventBus.getDefault().register(this@NewHomePageLiveHolder)
        }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this@NewHomePageLiveHolder)) {
            // Paired with onResume, so the holder receives no events while paused.
            EventBus.getDefault().unregister(this@NewHomePageLiveHolder)
        }
    }
}
