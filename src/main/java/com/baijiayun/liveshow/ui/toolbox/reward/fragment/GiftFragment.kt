/*
 * Shows the reward gift catalogue as a paged horizontal grid, lets the viewer pick one gift and
 * sends it through the shared reward flow in RewardBaseFragment. init builds the GiftAdapter, page
 * indicator and a per-position drawable cache from routerViewModel.giftModels, and observeActions
 * rebuilds both when the gift config changes. Selection lives in the fragment field
 * selectedPosition, which the adapter reads and writes; clickToStartReward then sends
 * giftModels[selectedPosition]. When the user is sent away to bind a phone or recharge, the
 * selection is saved in routerViewModel.lastGiftSelected and restored on the next init.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.listeners.CallbackManager

class GiftFragment(rewardViewModel: RewardViewModel) : RewardBaseFragment(rewardViewModel) {

  /**
   * Loaded gift images indexed by adapter position, so rebinding a row reuses the image instead of
   * asking Glide again; sized to giftModels and replaced whenever that list changes.
   */
  private lateinit var drawableList: Array<Drawable?>
  /**
   * Index into giftModels of the highlighted gift, or -1 when nothing is selected.
   */
  private var selectedPosition = -1
  private var giftAdapter: GiftAdapter? = null

  override fun init(view: View) {
    super.init(view)
    drawableList = Array(rewardViewModel.routerViewModel.giftModels.size) { null }
    // Restores a selection saved before the user was sent to phone binding or recharge, then
    // clears it so it is restored only once.
    selectedPosition = routerViewModel.lastGiftSelected
    routerViewModel.lastGiftSelected = -1
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    val indicator = view.findViewById<PageIndicator>(R.id.recyclerViewIndicator)
    giftAdapter = GiftAdapter()
    val layoutManager: HorizontalPageLayoutManager
    // Pads and phones give the paging layout manager different arguments.
    if (DisplayUtils.isPad(requireContext())) {
      layoutManager = HorizontalPageLayoutManager(1, 8)
    } else {
      layoutManager = HorizontalPageLayoutManager(2, 4)
    }
    recyclerView.layoutManager = layoutManager
    val mPageScrollHelper = PageScrollHelper()
    recyclerView.adapter = giftAdapter
    mPageScrollHelper.setUpRecycleView(recyclerView)
    indicator.attachToRecyclerView(recyclerView, mPageScrollHelper)
    // Registered before setDatas so the indicator also receives the first data-set change.
    giftAdapter?.registerAdapterDataObserver(indicator.adapterDataObserver)
    giftAdapter?.setDatas(rewardViewModel.routerViewModel.giftModels)
  }


  override fun observeActions() {
    super.observeActions()
    rewardViewModel.routerViewModel.notifyGiftConfigChange.observe(this, Observer {
      // The cache is reallocated to the new list size because old images no longer match
      // positions.
      drawableList = Array(rewardViewModel.routerViewModel.giftModels.size) { null }
      giftAdapter?.setDatas(rewardViewModel.routerViewModel.giftModels)
    })
  }

  override fun isNotEnoughBalance(needMoney: Float): Boolean {
    // Only reached after isNotBindPhone returned false, which already guarantees coinBalance.value
    // is non-null.
    return rewardViewModel.coinBalance.value!!.second < needMoney
  }

  override fun clickToStartReward(price: Float?) {
    // Free gifts (null or zero price) skip the phone and balance checks and only go through the
    // time debounce.
    if (price == null || price == 0f) {
      val debounceMillis: Long = System.currentTimeMillis()
      // The last send time is kept on routerViewModel, so the debounce covers every send path that
      // updates it, not just this instance.
      if (debounceMillis - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
        showToastMessage("\u8bf7\u52ff\u9891\u7e41\u6253\u8d4f")
      } else {
        routerViewModel.lastClickTimeMillis = debounceMillis
        startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition])
      }
      return
    }
    // Failed checks save the selection so the same gift is highlighted when the panel is reopened.
    if (isNotBindPhone()) {
      rewardViewModel.notifyPhoneBind.value = Unit
      routerViewModel.lastGiftSelected = selectedPosition
    } else if (isNotEnoughBalance(price)) {
      rewardViewModel.notifyRecharge.value = Unit
      routerViewModel.lastGiftSelected = selectedPosition
    } else {
      val debounceMillis: Long = System.currentTimeMillis()
      if (debounceMillis - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
        showToastMessage("\u8bf7\u52ff\u9891\u7e41\u6253\u8d4f")
      } else {
        routerViewModel.lastClickTimeMillis = debounceMillis
        startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition])
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.bjy_show_fragment_gift
  }

  /**
   * Binds giftModels to cells and keeps exactly one highlighted cell in step with
   * selectedPosition.
   */
  inner class GiftAdapter : RecyclerView.Adapter<GiftViewHolder>() {

    private var items: List<LPLiveRewardConfigModel> = mutableListOf()
    /**
     * The holder currently drawn as selected, so a click can revert it to normal without
     * rebinding.
     */
    private var lastSelectedViewHolder: GiftViewHolder? = null


    fun setDatas(items: List<LPLiveRewardConfigModel>) {
      this.items = items
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.bjy_show_item_gift, parent, false)
      return GiftViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
      val model = items[position]

      //初始化主视图
      if (selectedPosition == position) {
        // A recycled holder may still be lastSelectedViewHolder, so the old one is cleared before
        // this one takes over.
        lastSelectedViewHolder?.itemView?.isSelected = false
        holder.itemView.isSelected = true
        lastSelectedViewHolder = holder
        updateViewSelected(holder, model)
      } else {
        holder.itemView.isSelected = false
        updateViewNormal(holder, model)
      }

      //初始化事件
      holder.itemView.setOnClickListener {
        // The range check guards against a selectedPosition left over from a longer gift list.
        if (selectedPosition != -1 && selectedPosition < items.size) {
          lastSelectedViewHolder?.itemView?.isSelected = false
          updateViewNormal(lastSelectedViewHolder, items[selectedPosition])
        }
        it.isSelected = true
        updateViewSelected(holder, model)
        selectedPosition = position
        lastSelectedViewHolder = holder
        CallbackManager.getInstance().giftClickListener?.onClick(model)
      }


      //初始化图片
      if (context != null) {
        // Cached drawable avoids a Glide request on every rebind.
        if (drawableList[position] != null) {
          holder.ivGift.setImageDrawable(drawableList[position])
        } else {
          Glide.with(context!!)
            .load(model.imgUrl)
            .apply(RequestOptions().placeholder(R.drawable.bjy_show_ic_gift_placeholder))
            .into(object : SimpleTarget<Drawable>() {
              override fun onLoadFailed(errorDrawable: Drawable?) {
                // The holder may have been recycled to another position before loading finished;
                // only a holder still at this position is updated.
                if (holder.adapterPosition == position) {
                  holder.ivGift.setImageResource(R.drawable.bjy_show_ic_gift_placeholder)
                }
              }

              override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
              ) {
                // drawableList may have been replaced by a shorter array after a config change
                // while the load was in flight.
                if (position < drawableList.size) {
                  drawableList[position] = resource
                }
                if (holder.adapterPosition == position) {
                  holder.ivGift.setImageDrawable(resource)
                }
              }
            })
        }
      }

      //初始化gif标志
      when ((model.specialEffects == 0)) {
        // The marker is shown only for gifts with non-zero specialEffects.
        true -> holder.ivSticky.visibility = View.GONE
        false -> holder.ivSticky.visibility = View.VISIBLE
      }


    }

    /**
     * Selected cells hide the price label, show the price (or the free text) in the name field and
     * expose the send button wired to clickToStartReward.
     */
    private fun updateViewSelected(holder: GiftViewHolder, model: LPLiveRewardConfigModel) {
      holder.tvPrice.visibility = View.GONE
      holder.tvGiftName.text =
        if (model.price != 0f) getString(R.string.bjy_show_reward_gift_price, model.price) else
          getString(R.string.bjy_show_reward_free)
      holder.tvGiftSend.visibility = View.VISIBLE
      holder.tvGiftSend.setOnClickListener {
        clickToStartReward(model.price)
      }
    }

    /**
     * Reverses updateViewSelected: price label back, name restored, send button hidden and its
     * listener removed so a stale cell cannot send; null holders are ignored.
     */
    private fun updateViewNormal(holder: GiftViewHolder?, model: LPLiveRewardConfigModel) {
      if (holder != null) {
        holder.tvPrice.text = if (model.price != 0f) getString(
          R.string.bjy_show_reward_gift_price,
          model.price
        ) else getString(R.string.bjy_show_reward_free)
        holder.tvPrice.visibility = View.VISIBLE
        holder.tvGiftName.text = model.name
        holder.tvGiftSend.visibility = View.GONE
        holder.tvGiftSend.setOnClickListener(null)
      }
    }
  }

  class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivGift: ImageView = itemView.findViewById(R.id.iv_gift)
    val ivSticky: ImageView = itemView.findViewById(R.id.iv_sticky)
    val tvPrice: TextView = itemView.findViewById(R.id.tv_gift_price)
    val tvGiftName: TextView = itemView.findViewById(R.id.tv_gift_name)
    val tvGiftSend: TextView = itemView.findViewById(R.id.tv_gift_send)

    init {
      // Each cell gets its own drawable instance, so per-view selected state does not leak between
      // cells.
      itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
    }
  }
}
