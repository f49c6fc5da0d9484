/*
 * Binds a list of ShareImgUrl items into banner pages. Each page is an image view whose width
 * depends on whether the device is a pad, with its picture loaded by Glide and given rounded
 * corners. A single long-click callback, set through setLongClickListener, is shared by every
 * page.
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ShareImgUrl
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.utils.DensityUtils
import kotlin.math.roundToInt

class PosterImageAdapter(list:List<ShareImgUrl>?) :BannerAdapter<ShareImgUrl,PosterImageAdapter.ViewHolder>(list) {

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    private var longClickListener: (() -> Unit)? = null

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_banner_image_mine,parent,false))
    }

    override fun onBindView(holder: ViewHolder, data: ShareImgUrl?, position: Int, size: Int) {
        holder.itemView.also {
            // Takes the shorter of screen width and height, so the pad width comes out the same in
            // either orientation.
            var length = DensityUtils.getScreenWidth(it.context)
            val screenHeight = DensityUtils.getScreenHeight(it.context)
            if (length>screenHeight){
                length = screenHeight
            }

            val item = it.findViewById<AppCompatImageView>(R.id.iv_poster)
            item?.let {imageview ->
                val itemParams = imageview.layoutParams
                // On a pad, a shorter side of 1200 gives 1200 × 0.2314… = 277.78, which rounds to
                // 278 before dpToPx; other devices use a fixed 250 through dpToPx.
                itemParams.width =if (PlayerState.isPad) DensityUtils.dpToPx((length * 0.23148148148148148).roundToInt())
                else DensityUtils.dpToPx(250)
                Glide.with(it.context).load(data?.picUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(10)))).into(imageview)
                // The listener field is read when the press happens, so a listener set after
                // binding still applies; returning true consumes the long press.
                imageview.setOnLongClickListener {
                    longClickListener?.invoke()
                    true
                }
            }
        }
    }

    fun setLongClickListener(listener: () -> Unit) {
        this.longClickListener = listener
    }
}
