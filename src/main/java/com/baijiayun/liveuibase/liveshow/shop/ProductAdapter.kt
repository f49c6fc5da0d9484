/*
 * Shows live-show products in a RecyclerView in one of four row modes: on-shelf and off-shelf rows
 * for a teacher or assistant, buy rows for everyone else, and sort rows whenever the adapter was
 * built with isSorting. getItemViewType picks the mode. onCreateViewHolder sets each mode's fixed
 * labels, colors and visibility once per holder. onBindViewHolder then fills in each product's
 * text, prices, image and explain markers and attaches the click listeners. Clicks send
 * liveRoom.liveShowVM requests and report to ProductCallback, while sort clicks and itemMove
 * reorder productList in place. Every bind reads liveShowVM.explainProduct, so rebinding is what
 * refreshes the explain state on screen.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.toast.ToastCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.DecimalFormat
import java.util.Collections

/**
 * isSorting is a fixed constructor value, so a list cannot switch between sorting and normal mode
 * without a new adapter.
 */
class ProductAdapter(val context: Context,
                     val liveRoom: LiveRoom,
                     private val isSorting: Boolean,
                     val callback: ProductCallback): RecyclerView.Adapter<ProductAdapter.ViewHolder>() {


    /**
     * View type ids. RecyclerView reuses a holder only for rows of the same id, so the per-type
     * setup done in onCreateViewHolder stays valid across binds.
     */
    companion object {
        private const val ON_SALE = 0
        private const val ON_SALE_STUDENT = 1
        private const val NO_SHELF = 2
        private const val SORT_DRAG = 3
    }

    /**
     * Binds an on-shelf row for a teacher or assistant. If the explained id is "A", row "A" gets a
     * disabled, grayed take-down button and the cancel-explain label, while row "B" keeps an
     * enabled white take-down button and the explain label.
     */
    private fun bindOnSale(viewHolder: ViewHolder, item: LPLiveProductModel) {

        //下架按钮状态
        viewHolder.tvChangeShelfStateOrTop.apply {
            // Taking a product off the shelf is blocked only for the product being explained; when
            // nothing is explained, every row stays enabled. The text color on the next line
            // follows the same test.
            isEnabled = TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) || item.id != liveRoom.liveShowVM.explainProduct.id
            setTextColor(ResourcesCompat.getColor(this@ProductAdapter.context.resources, if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && item.id == liveRoom.liveShowVM.explainProduct.id) R.color.base_assistant_text_color else R.color.base_white, null))
        }

        //讲解
        if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)) {
            // The label uses the partner's custom product word when one is configured, else the
            // built-in word.
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        } else {
            if (item.id == liveRoom.liveShowVM.explainProduct.id) {
                viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_cancel_explain)
            } else {
                viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
            }
        }

        //下架
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            // item.isOnShelf is not changed here, so the row keeps this layout until new data
            // arrives and it is rebound with the off-shelf view type.
            liveRoom.liveShowVM.requestChangeSaleState(item.id, false)
            callback.onProductShelfStateChanged(item, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //详情
        viewHolder.tvDetailOrDown.setOnClickListener {
            callback.onOpenProductDetail(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        viewHolder.tvProductExplain.setOnClickListener {
            // Explaining requires the product list to be visible; the click is still tracked
            // before the early return.
            if (!liveRoom.liveShowVM.isProductVisible) {
                ToastCompat.showToast(context, context.getString(R.string.bjy_base_show_shop_explain_before),
                        Toast.LENGTH_SHORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Clicking the row of the product being explained sends an empty id instead of its
            // own, matching the cancel-explain label set above; any other row sends its own id.
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)
                    && TextUtils.equals(item.id, liveRoom.liveShowVM.explainProduct.id)) {
                liveRoom.liveShowVM.requestExplainProduct("")
            } else {
                liveRoom.liveShowVM.requestExplainProduct(item.id)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Binds a sort row. The listeners read bindingAdapterPosition at click time rather than
     * capturing the bound position, because rows move after binding. NO_POSITION means the holder
     * is no longer tied to a row.
     */
    private fun bindSortDrag(viewHolder: ViewHolder) {
        //置顶
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            topFirst(productList as ArrayList<LPLiveProductModel>, location = position)
            // A full refresh rebinds every row, which also recomputes which top and bottom buttons
            // are enabled below.
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //置底
        viewHolder.tvDetailOrDown.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            downLast(productList as ArrayList<LPLiveProductModel>, location = position)
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Button states follow position: a single row can move neither way, the first row cannot
        // go to the top and the last row cannot go to the bottom. With 4 rows, row 0 has only
        // bottom enabled, row 3 has only top, and rows 1 and 2 have both.
        if (itemCount == 1) {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = false
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            viewHolder.tvDetailOrDown.isEnabled = false
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
        } else {
            if (viewHolder.bindingAdapterPosition == 0) {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_white))
            } else if (viewHolder.bindingAdapterPosition == itemCount - 1) {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvDetailOrDown.isEnabled = false
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            } else {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_white))
            }
        }
    }

    /**
     * Moves the item at location to index 0. For example, [A,B,C,D] with location 2 becomes
     * [C,A,B,D].
     */
    private fun topFirst(list: ArrayList<LPLiveProductModel>, location: Int) {
        val item = list.removeAt(location)
        list.add(0, item)
    }

    /**
     * Moves the item at location to the end. For example, [A,B,C,D] with location 1 becomes
     * [A,C,D,B].
     */
    private fun downLast(list: ArrayList<LPLiveProductModel>, location: Int) {
        val item = list.removeAt(location)
        list.add(item)
    }

    /**
     * Every assignment, including through setData, triggers a full refresh. Sort actions change
     * this same list in place, so getProductList returns the new order.
     */
    private var productList: List<LPLiveProductModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getProductList() = productList

    override fun getItemCount() = productList?.size ?: 0

    /**
     * Sorting overrides role. For a teacher or assistant, anything but isOnShelf == true,
     * including a null list, maps to NO_SHELF.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSorting -> SORT_DRAG
            liveRoom.isTeacherOrAssistant ->
                if (productList?.get(position)?.isOnShelf == true) ON_SALE else NO_SHELF
            else -> ON_SALE_STUDENT
        }
    }

    /**
     * Shows serialNumber as text, with negatives clamped: 7 gives "7" and -3 gives "0".
     */
    private fun initOrder(order: Int): String {
        var newOrder = "" + order
        if (order < 0) newOrder = "0"
        return newOrder
    }

    /**
     * Swaps two entries and animates the move without rebinding. Repeated adjacent calls carry one
     * item step by step, for example 0 to 1 and then 1 to 2.
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        productList?.let {
            Collections.swap(it, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    fun setData(productList: List<LPLiveProductModel>?) {
        this.productList = productList
    }

    /**
     * One layout serves all four modes; onCreateViewHolder hides the parts a mode does not use.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.live_show_product_icon)//商品图标
        var tvOrder: TextView = itemView.findViewById(R.id.live_show_product_order)//商品序号
        var tvProductName: TextView = itemView.findViewById(R.id.live_show_product_name)//商品名称
        var tvBuy: TextView = itemView.findViewById(R.id.live_show_product_buy)//立即购买
        var tvRealPrice: TextView = itemView.findViewById(R.id.live_show_product_real_price)//现价
        /**
         * The strike-through is set once at creation. onBindViewHolder only changes the text, so
         * reused holders keep it.
         */
        var tvProductPrice: TextView = itemView.findViewById<TextView>(R.id.live_show_product_price).apply { paint.flags = Paint.STRIKE_THRU_TEXT_FLAG }//原价
        var optContainer: RelativeLayout = itemView.findViewById(R.id.live_show_product_opt_container)//上下架、我要购买容器
        var tvDetailOrDown: TextView = itemView.findViewById(R.id.live_show_product_check_detail_or_down)//查看详情、置底
        var tvChangeShelfStateOrTop: TextView = itemView.findViewById(R.id.live_show_product_change_shelf_state_or_top)//上下架、置顶
        var tvProductExplain: TextView = itemView.findViewById(R.id.live_show_product_explain) //讲解
        var tvDragTip: TextView = itemView.findViewById(R.id.tv_drag_tip) //拖动提示
        var tvExplainLabel: TextView = itemView.findViewById(R.id.live_show_explain_label) //讲解中小标签
        var explainLayer: View = itemView.findViewById(R.id.live_show_explain_layer)	 //讲解中大图层


    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Binding happens only for positions below getItemCount, which is 0 when the list is null,
        // so the list is present here.
        val item = productList!![position]
        viewHolder.tvProductName.text = item.name
        viewHolder.tvOrder.text = initOrder(item.serialNumber)
        // A discount price of zero or less shows the free label. Otherwise the price is formatted
        // with two decimals, so 12.5 becomes "12.50" inside the price prefix string.
        if (item.discountPrice <= 0f) {
            viewHolder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
        } else {
            viewHolder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(item.discountPrice))
        }
        viewHolder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(item.price))
        // The explain label and layer are reset on every bind because holders are reused between
        // products.
        if (item.id.equals(liveRoom.liveShowVM.explainProduct.id)) {
            viewHolder.tvExplainLabel.visibility = View.VISIBLE
            viewHolder.explainLayer.visibility = View.VISIBLE
        } else {
            viewHolder.tvExplainLabel.visibility = View.GONE
            viewHolder.explainLayer.visibility = View.GONE
        }
        // Glide shows the empty-list drawable until the image loads. Loading into ivIcon replaces
        // any earlier request for this reused view.
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.live_show_ic_empty_sell_list)
        Glide.with(context)
                .asBitmap()
                .load(item.imgUrl)
                .apply(requestOptions)
                .into(viewHolder.ivIcon)


        // Listeners are attached per item here because the product differs on each bind. The
        // student case wires only the buy button, since its other controls are hidden.
        when (viewHolder.itemViewType) {
            //老师/助教  已上架
            ON_SALE -> bindOnSale(viewHolder, item)
            //学生
            ON_SALE_STUDENT -> viewHolder.tvBuy.setOnClickListener {
                callback.onOpenBrowserToBuy(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            //老师/助教  未上架
            NO_SHELF -> {
                //上架
                viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
                    liveRoom.liveShowVM.requestChangeSaleState(item.id, true)
                    callback.onProductShelfStateChanged(item, true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                //详情
                viewHolder.tvDetailOrDown.setOnClickListener {
                    callback.onOpenProductDetail(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            SORT_DRAG -> bindSortDrag(viewHolder)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent without attaching, so it gets the parent's layout
        // params; RecyclerView attaches it later.
        val contentView = LayoutInflater.from(viewGroup.context).inflate(R.layout.bjy_base_show_item_product, viewGroup, false)
        val viewHolder = ViewHolder(contentView)
        // Sets what is fixed per mode: visibility, button labels, colors and backgrounds. Only
        // per-product state is left to binding.
        when (viewType) {
            //老师/助教  已上架
            ON_SALE -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.VISIBLE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_not_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }

            //学生
            ON_SALE_STUDENT -> {
                viewHolder.optContainer.visibility = View.GONE
                viewHolder.tvBuy.visibility = View.VISIBLE
            }

            //老师/助教  未上架
            NO_SHELF -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.bjy_show_bg_enable_on_sale)
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }

            //拖动排序
            SORT_DRAG -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.VISIBLE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_sort_top)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_sort_bottom)
            }
        }
        return viewHolder
    }

    /**
     * Receives row actions. In this adapter, each shelf-change call is made right after the
     * matching liveShowVM request.
     */
    interface ProductCallback{
        fun onOpenProductDetail(product: LPLiveProductModel)
        fun onOpenBrowserToBuy(product: LPLiveProductModel)
        fun onBackToShop(fragment: Fragment)
        fun onProductShelfStateChanged(product: LPLiveProductModel, isOnShelf: Boolean)
        fun onExplainProduct(product: LPLiveProductModel)
    }

}
