/*
 * Binds one certificate row as a timeline entry: a connector line, the group title, the
 * certificate image with rounded corners, and a node icon whose look depends on the row's position
 * and on whether it has a group title.
 */
package com.lorvetec.ylyk.module.mainMine.cert

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.utils.DensityUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Layout id 0 and null data are passed to the base class; no row layout is chosen here.
 */
class CertListAdapter protected constructor() :
    BaseQuickAdapter<CertList, BaseViewHolder>(0, null) {


    override fun convert(holder: BaseViewHolder, item: CertList) {

        holder.itemView.let { itemView ->
            itemView.findViewById<View>(R.id.v_line)?.let { vLine ->
                val layoutParams = vLine.layoutParams as ViewGroup.MarginLayoutParams
                // Only the row at position 0 gets a 10dp top margin; every other row is reset to 0
                // because views are recycled.
                layoutParams.setMargins(0, if (getItemPosition(item) == 0) DensityUtils.dp2px(10) else 0, 0, 0)
                vLine.layoutParams = layoutParams
            }
            itemView.findViewById<AppCompatTextView>(R.id.tv_date)?.run {
                // realTitle is set only on the first item of each title group, so the other rows
                // show an empty or null date text.
                text = item.realTitle
            }

            Glide.with(itemView.context).load(item.imgUrl)
                .transform(RoundedCornersTransformation(DensityUtils.dp2px(10), DensityUtils.dp2px(10)))
                .into(itemView.findViewById<AppCompatImageView>(R.id.iv_cert_bg)!!)

            itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.let { ivNode ->
                val layoutParams = ivNode.layoutParams as ConstraintLayout.LayoutParams
                // The node margin is reset to 21dp on every bind, because the titled branch below
                // changes it to 24dp on a view that may be reused.
                layoutParams.setMargins(DensityUtils.dp2px(21), 0, 0, 0)
                ivNode.layoutParams = layoutParams
            }
            // First item gets the start node; items without a group title hide the node
            if (getItemPosition(item) == 0) {
                itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.run {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.cert_node_bg)
                }
            } else if (item.realTitle.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.iv_node)?.run {
                    // INVISIBLE rather than GONE keeps the node's space in the layout.
                    visibility = View.INVISIBLE
                }
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.iv_node)?.run {
                    visibility = View.VISIBLE
                    // Titled rows use the cert_node icon with a 24dp left margin.
                    setImageResource(R.drawable.cert_node)
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(DensityUtils.dp2px(24), 0, 0, 0)
                    layoutParams = params
                }
            }


        }
    }

}
