/*
 * Binds each ActivityShareListData to an item_share_list row, with its image, name and date text.
 * The list starts as whatever is passed in, null from ShareListActivity, and is replaced there
 * through setList.
 */
package com.lorvetec.ylyk.module.mainMine.share

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ActivityShareListData

class ShareListAdapter(
        data: MutableList<ActivityShareListData>?
) : BaseQuickAdapter<ActivityShareListData, BaseViewHolder>(R.layout.item_share_list, data) {

    override fun convert(holder: BaseViewHolder, item: ActivityShareListData) {

        holder.itemView.apply {

            // The same default image shows while loading and on failure; DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(context).load(item.activityImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.new_default_img)
                    .error(R.drawable.new_default_img)
                    .into(findViewById<AppCompatImageView?>(R.id.iv_img)!!)

            findViewById<AppCompatTextView?>(R.id.tv_name)?.apply { text = item.activityName }

            findViewById<AppCompatTextView?>(R.id.tv_date)?.apply { text = item.startEndDateStr }
        }
    }
}
