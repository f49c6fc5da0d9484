/*
 * Binds each live-session row on the home page. Cover, start time, title and booking count are
 * filled first, then a branch on the item's live status picks the card background and the click
 * behaviour. Shared defaults, such as the hidden melodic-line image and the enter text colour, are
 * set before the branch because rows are recycled and keep whatever the previous item set. A
 * booking click changes the bound LiveBean in place and asks the adapter to redraw that position,
 * so the next bind shows the changed values.
 */
package com.lorvetec.ylyk.module.mainHome.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.LiveBean
import com.lorvetec.ylyk.beans.LiveStatus
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.widget.ShapeDrawables

/**
 * Rows are inflated from live_list_item and hold the caller's mutable list, so changes made to
 * items here are seen by whoever owns that list.
 */
class HomePageLiveListAdapter(data:MutableList<LiveBean>) : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.live_list_item,data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: LiveBean) {
        with(holder.itemView) {
            Glide.with(context)
                .load(item.srcImgNew)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(2131624264)
                .error(2131624264)
                .into(findViewById<AppCompatImageView>(R.id.iv_live_cover))

            findViewById<AppCompatTextView>(R.id.tv_live_time)?.text =
                TimeUtils.formatTimestamp(item.startTimeTimestamp)
            findViewById<AppCompatTextView>(R.id.tv_live_name).text = item.title
            findViewById<AppCompatTextView>(R.id.tv_live_num).text = "${item.preBookCount}人预约"
            // The image is hidden here and shown again only in the Living branch, so a recycled
            // row that last showed a live item does not keep the animation line.
            findViewById<AppCompatImageView>(R.id.iv_melodic_line).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_enter).text = item.liveStatus?.status
            findViewById<AppCompatTextView>(R.id.tv_enter)
                .setTextColor(ContextCompat.getColor(context, 2131099842))
            // A null status, or any status not listed, falls to the empty branch and sets no
            // background or listener.
            when (item.liveStatus) {
                LiveStatus.Living -> {
                    Glide.with(context).load(R.drawable.shape_live_melodic_line)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.iv_melodic_line))
                    findViewById<AppCompatImageView>(R.id.iv_melodic_line).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl).background = ShapeDrawables.createStrokedRoundedDrawable(
                        context, 2131099993, 2131099845, 1f,35
                    )
                    // Clearing the listener and clickability stops a recycled row that was last
                    // bound as a booking item from still taking booking clicks.
                    findViewById<ConstraintLayout>(R.id.cl_enter).setOnClickListener(null)
                    findViewById<ConstraintLayout>(R.id.cl_enter).isClickable = false
                    this@with.setOnClickListener{
                        setOnItemChildClick(it, holder.absoluteAdapterPosition)
                    }
                }
                LiveStatus.LiveDone -> {
                    findViewById<ConstraintLayout>(R.id.cl).background = ShapeDrawables.createStrokedRoundedDrawable(
                        context, 2131099993, 2131099845, 1f,35
                    )
                    findViewById<ConstraintLayout>(R.id.cl_enter).setOnClickListener(null)
                    findViewById<ConstraintLayout>(R.id.cl_enter).isClickable = false
                }
                LiveStatus.LivePreBook -> {//直播未开始-预约
                    findViewById<ConstraintLayout>(R.id.cl).background = ShapeDrawables.createStrokedRoundedDrawable(
                        context, 2131099993, 2131099845, 1f,35
                    )
                    findViewById<ConstraintLayout>(R.id.cl_enter).setOnClickListener {
                        // The status is read again at click time. If it has moved to live or
                        // finished, the row is only redrawn so it rebinds under the new branch.
                        if(item.liveStatus==LiveStatus.Living||item.liveStatus==LiveStatus.LiveDone){
                            notifyItemChanged(holder.absoluteAdapterPosition)
                            return@setOnClickListener
                        }
                        // Booking is applied locally. A count of 12 becomes 13, the redraw shows
                        // 13人预约, and the click is then reported for this position.
                        item.preBookStatus=1
                        item.preBookCount=item.preBookCount+1
                        item.preBookCount
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        setOnItemChildClick(it, holder.absoluteAdapterPosition)
                    }
                }
                LiveStatus.LivePreBookDone -> {//直播未开始-已预约
                    findViewById<ConstraintLayout>(R.id.cl).background =
                        ShapeDrawables.createRoundedDrawable(context, 2131099857, 35)
                    findViewById<ConstraintLayout>(R.id.cl_enter).setOnClickListener {
                        if (item.liveStatus==LiveStatus.Living||item.liveStatus==LiveStatus.LiveDone){
                            notifyItemChanged(holder.absoluteAdapterPosition)
                            return@setOnClickListener
                        }
                    }
                }
                else -> {
                }
            }

        }
    }
}
