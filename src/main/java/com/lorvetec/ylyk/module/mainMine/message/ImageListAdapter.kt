/*
 * Shows up to three image URLs from a list as square thumbnails with rounded corners. When the
 * list holds more than three, the third tile is darkened and shows the total count. imageSize sets
 * each tile's width and height, and the click callback receives the tapped adapter position.
 */
package com.lorvetec.ylyk.module.mainMine.message

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.utils.DensityUtils

/**
 * 图片列表
 */
class ImageListAdapter(private val mList: MutableList<String>, private val imageSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Optional; while it is null a tap is only reported to the tracking helper.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        // Caps the list at three tiles: five URLs give 3 items, two URLs give 2.
        return if (mList.size < 3)
            mList.size
        else 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        //动态修改
        val cl_root = view.findViewById<ConstraintLayout>(R.id.cl_root)
        cl_root?.let {
            val params = it.layoutParams
            // imageSize goes straight into layout params, so it is in pixels and makes every tile
            // square.
            params.height = imageSize
            params.width = imageSize
            it.layoutParams = params
        }

        // Images are center-cropped first and then given 4dp rounded corners.
        Glide.with(view.context).load(mList[position]).dontAnimate()
                .skipMemoryCache(false)
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions()
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(DensityUtils.dp(4))))
                ).into(view.findViewById<ImageView>(R.id.iv_img)!!)
        // Clears the filter before the position check, because a recycled holder that last showed
        // the third tile would otherwise stay dark.
        view.findViewById<ImageView>(R.id.iv_img)!!.clearColorFilter()
        when (position) {
            2 -> {
                // The badge shows the full list size, not the number hidden: seven URLs show "7"
                // on the third tile.
                if (mList.size > 3) {
                    view.findViewById<RelativeLayout>(R.id.rl_img_count)?.visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.iv_img)!!.setColorFilter(Color.parseColor("#99000000"))
                    view.findViewById<TextView>(R.id.tv_img_count)!!.text = mList.size.toString()
                } else view.findViewById<RelativeLayout>(R.id.rl_img_count)?.visibility = View.GONE
            }
            else -> {
                view.findViewById<RelativeLayout>(R.id.rl_img_count)?.visibility = View.GONE
            }
        }
        // The lambda captures the position this holder was bound at; the listener runs first, then
        // the click is passed to the tracking helper.
        view.setOnClickListener {
            onItemClickListener?.invoke(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
