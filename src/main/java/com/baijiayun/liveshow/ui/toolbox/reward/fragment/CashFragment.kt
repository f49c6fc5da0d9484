/*
 * Shows a paged grid of preset cash reward amounts with a trailing custom-amount entry, and turns
 * a chosen amount into a reward request. Amounts flow from routerViewModel.cashModels into
 * CashAdapter.setDatas, which appends the custom label. Tapping a preset marks it selected and
 * reveals its send button, while tapping the custom entry opens CustomCashDialog. Both paths end
 * in clickToStartReward, which checks the amount, the minimum, phone binding, balance and click
 * spacing before calling startReward. When the user is sent to bind a phone or recharge,
 * selectedPosition is stored in routerViewModel.lastCashSelected so that init can restore it.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveuibase.listeners.CallbackManager

import java.util.ArrayList

class CashFragment(rewardViewModel: RewardViewModel) :
    RewardBaseFragment(rewardViewModel) {

    private var cashAdapter: CashAdapter? = null

    /**
     * A value of -1 means no preset is selected. Otherwise it holds an adapter position that
     * onBindViewHolder compares against.
     */
    private var selectedPosition = -1

    /**
     * The checks run in a fixed order and each returns early. For example, a price of 5 with
     * minSetupMoney 10 stops at the minimum check with a toast, before phone binding or balance
     * are looked at.
     */
    override fun clickToStartReward(price: Float?) {
        if (price == null || price <= 0F) {
            showToastMessage("请选择打赏金额")
            return
        }
        if(price < routerViewModel.minSetupMoney){
            showToastMessage("自定义金额低于最低额度¥${routerViewModel.minSetupMoney}")
            return
        }
        if (isNotBindPhone()) {
            rewardViewModel.notifyPhoneBind.value = Unit
            routerViewModel.lastCashSelected = selectedPosition
            return
        }
        if (isNotEnoughBalance(price)) {
            rewardViewModel.notifyRecharge.value = Unit
            routerViewModel.lastCashSelected = selectedPosition
            return
        }
        // lastClickTimeMillis is only updated when a send passes every check, so rejected taps do
        // not extend the waiting time.
        val now = System.currentTimeMillis()
        if (now - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
            showToastMessage("请勿频繁打赏")
            return
        }
        routerViewModel.lastClickTimeMillis = now
        // Only the price is filled in; the other constructor arguments stay null or 0.
        val reward = LPLiveRewardConfigModel(null, null, 0)
        reward.price = price
        startReward(reward)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_cash
    }

    override fun init(rootView: View) {
        super.init(rootView)
        // The saved selection is restored and then cleared, so it applies to a single init only.
        selectedPosition = routerViewModel.lastCashSelected
        routerViewModel.lastCashSelected = -1
        cashAdapter = CashAdapter()
        rootView.findViewById<RecyclerView>(R.id.cash_recyclerView).apply {
            layoutManager = HorizontalPageLayoutManager(2, 3)
            adapter = cashAdapter
        }
        cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
    }

    /**
     * The !! throws if coinBalance has no value yet, and the balance is read from the pair's
     * second element. For example, a balance of 8 with a price of 10 returns true.
     */
    override fun isNotEnoughBalance(price: Float): Boolean {
        // A zero balance always counts as not enough
        return (rewardViewModel.coinBalance.value!!.second.toFloat() == 0F) || (rewardViewModel.coinBalance.value!!.second.toFloat(
            ) < price
                )
    }

    override fun observeActions() {
        super.observeActions()
        // Refilling the list on a config change keeps selectedPosition, so the selection may then
        // point at a different amount.
        rewardViewModel.routerViewModel.notifyCashConfigChange.observe(this) {
            cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
        }
    }

    inner class CashAdapter : RecyclerView.Adapter<CashViewHolder>() {
        private val COMMON_CASH = 0
        private val CUSTOM_CASH = 1
        private var items = listOf<String>()

        /**
         * The input is copied and the custom label appended, so the last position is always the
         * custom entry. With an empty input, the list holds only that label. getItemViewType
         * relies on this.
         */
        fun setDatas(items: List<String>) {
            val list = ArrayList(items)
            list.add("自定义")
            this.items = list
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(
            holder: CashViewHolder,
            @SuppressLint("RecyclerView") position: Int,
        ) {
            val price = items[position]
            if (holder.itemViewType == CUSTOM_CASH) {
                holder.tvPrice.text = price
            } else {
                // Presets are shown with a currency sign, while the custom label is shown
                // unchanged.
                holder.tvPrice.text = "¥$price"
            }
            if (selectedPosition == position) {
                // toFloatOrNull yields null for non-numeric text, and clickToStartReward rejects
                // null with a toast.
                updateViewSelected(holder, price.toFloatOrNull())
            } else {
                updateViewNormal(holder)
            }
            // The listener is reattached on every bind, so it captures this bind's position and
            // price.
            holder.itemView.setOnClickListener { view ->
                if (holder.itemViewType == CUSTOM_CASH) {
                    showCustomCashDialog { cash ->
                        CallbackManager.getInstance().cashClickListener?.onClick(cash.toString())
                        clickToStartReward(cash)
                    }
                } else {
                    updateViewSelected(holder, price.toFloatOrNull())
                    selectedPosition = position
                    CallbackManager.getInstance().cashClickListener?.onClick(price)
                    // Rebinding all items returns the previously selected item to its normal look,
                    // because its position no longer matches selectedPosition.
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashViewHolder {
            return CashViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.bjy_show_item_cash, parent, false)
            )
        }

        override fun getItemViewType(position: Int): Int {
            // The last index is always the appended custom entry.
            if(position == items.size -1){
                return CUSTOM_CASH
            }else{
                return COMMON_CASH
            }
        }

        private fun updateViewSelected(viewHolder: CashViewHolder, price: Float?) {
            viewHolder.itemView.isSelected = true
            viewHolder.tvGiftSend.visibility = View.VISIBLE
            // The send button starts a reward with the price captured when this holder was bound.
            viewHolder.tvGiftSend.setOnClickListener {
                clickToStartReward(price)
            }
        }

        private fun updateViewNormal(viewHolder: CashViewHolder?) {
            viewHolder?.let {
                it.itemView.isSelected = false
                it.tvGiftSend.visibility = View.GONE
                // Clearing the listener keeps a recycled holder from sending a price left over
                // from an earlier bind.
                it.tvGiftSend.setOnClickListener(null)
            }
        }


        /**
         * An amount below minSetupMoney shows a toast and leaves the dialog open. Only an amount
         * that passes reaches cash, and then the dialog is dismissed.
         */
        private fun showCustomCashDialog(cash: ((Float) -> Unit) ?= null){
            val dialog = CustomCashDialog(requireContext()){ customDialog, customMoney ->
                if(customMoney < routerViewModel.minSetupMoney) {
                    showToastMessage("输入金额最低为${routerViewModel.minSetupMoney}元")
                    return@CustomCashDialog
                }
                cash?.invoke(customMoney)
                customDialog.dismiss()
            }
            dialog.show()
            val window = dialog.window ?: return
            // This runs after show() so the dialog's window exists. On API 30 and above the system
            // bars are shown through the insets controller, and older versions set the
            // layout-stable flag instead.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
                window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
            }else{
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    class CashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw if the inflated item layout lacks either view.
         */
        val tvPrice: TextView = itemView.findViewById(R.id.tvCashPrice)!!
        val tvGiftSend: TextView = itemView.findViewById(R.id.tvCashSend)!!

        init {
            // The background is set once when the holder is created, not on each bind.
            itemView.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bjy_show_bg_reward_item
            )
        }
    }
}
