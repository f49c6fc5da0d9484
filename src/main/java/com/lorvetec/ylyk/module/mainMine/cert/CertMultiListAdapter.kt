/*
 * Binds certificate entries as rows of a vertical timeline, with three item types registered to
 * three layouts. Every type up to 3 runs the same binding: it places the connecting line and the
 * node icon, sets the month heading, loads the certificate image and a circular avatar through
 * Glide, and fills the name and date with colors from contentParams. The first row gets the
 * first-node icon and a line pushed down from the top. Later rows show a node and date only when
 * realTitle is non-empty, so untitled rows continue the line with a blank node slot.
 */
package com.lorvetec.ylyk.module.mainMine.cert

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.utils.DensityUtils

/**
 * 证书列表 适配器
 */
class CertMultiListAdapter(data: MutableList<CertList>) : BaseMultiItemQuickAdapter<CertList, BaseViewHolder>(data) {
    /**
     * Views are looked up with ?. during binding, so a view that a layout lacks is skipped rather
     * than failing.
     */
    init {
        addItemType(1, R.layout.item_cert_title)
        addItemType(2, R.layout.item_cert_section)
        addItemType(3, R.layout.item_cert_end)
    }

    override fun convert(holder: BaseViewHolder, item: CertList) {
        // Type 0 binds nothing, and any type above 3 also falls through without binding.
        when (holder.itemViewType) {
            0 -> {
            }
            in Int.MIN_VALUE..3 -> {
                //竖线
                val vLine = holder.itemView.findViewById<View>(R.id.v_line)
                vLine?.let {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    // The margin is set on every bind, including back to 0, because recycled
                    // holders keep the layout params from their last row.
                    params.setMargins(0, if (getItemPosition(item) == 0) DensityUtils.dp(26) else 0, 0, 0)
                    it.layoutParams = params
                }

                //月份
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_date)?.text = item.realTitle
                //证书图
                Glide.with(holder.itemView.context).load(item.imgUrl).placeholder(R.mipmap.cert_default).error(R.mipmap.cert_default).into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_cert_bg)!!)
                //头像
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_cert_avatar)?.let { imageView ->
                    Glide.with(holder.itemView).load(item.avatarUrl).circleCrop().placeholder(R.mipmap.user_icon_default_cert)
                            .error(R.mipmap.user_icon_default_cert).into(imageView)
                }
                //节点
                val ivNode = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_node)
                ivNode?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    // Resets the node to 21dp first, since a recycled view may still carry the
                    // 24dp margin given to titled rows below.
                    params.setMargins(DensityUtils.dp(21), 0, 0, 0)
                    it.layoutParams = params
                }
                // getItemPosition looks the item up in the adapter data, so only the first entry
                // of the list gets the first-node style.
                if (getItemPosition(item) == 0) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.run {
                        visibility = View.VISIBLE
                        setImageResource(R.mipmap.node_first)
                    }
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_date)?.visibility = View.VISIBLE
                } else {
                    // For a null or empty title, INVISIBLE keeps the node's space so the row stays
                    // aligned, while GONE removes the date text from the layout.
                    if (item.realTitle.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.visibility = View.INVISIBLE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_date)?.visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.run {
                            visibility = View.VISIBLE
                            setImageResource(R.mipmap.node_default)
                            val params = layoutParams as ConstraintLayout.LayoutParams
                            params.setMargins(DensityUtils.dp(24), 0, 0, 0)
                            layoutParams = params
                        }
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_date)?.visibility = View.VISIBLE
                    }
                }
                //名字
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_cert_content)?.let {
                    // Expects contentParams to hold at least two entries and each color to be a
                    // string Color.parseColor accepts; the first entry's value wins, with nickname
                    // used when it is empty.
                    it.text = if (item.contentParams[0].value.isNullOrEmpty()) {
                        item.nickname
                    } else item.contentParams[0].value
                    it.setTextColor(Color.parseColor(item.contentParams[0].color))
                }
                //签订时间
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_cert_date)?.let {
                    // Same rule for the second entry: its value is shown, or signDate when that
                    // value is null or empty.
                    it.text = if (item.contentParams[1].value.isNullOrEmpty()) {
                        item.signDate
                    } else item.contentParams[1].value
                    it.setTextColor(Color.parseColor(item.contentParams[1].color))
                }
            }
        }
    }
}
