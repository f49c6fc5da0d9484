/*
 * Binds free-trial course rows and colours each one by its adapter position, so rows cycle through
 * three palettes of background, bold text colour and small text colour. The position modulo three
 * indexes all three lists together, so each list needs at least three entries in matching order.
 * Each text view is looked up nullably and filled only if it exists in the layout.
 */
package com.lorvetec.ylyk.module.mainHome.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ModuleData
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.widget.ShapeDrawables

class ZoneFreeTrialAdapter(list: MutableList<ModuleData>?) :
    BaseQuickAdapter<ModuleData, BaseViewHolder>(R.layout.zone_free_trial_list_item, list) {
    /**
     * The three lists are parallel: one index selects the background, the title colour and the
     * secondary colour of the same theme.
     */
    private val bgArr = arrayListOf(
        2131623964,
        2131623963,
        2131623962,
    )//背景颜色
    private val boldColors = arrayListOf(
        2131099845,
        2131099844,
        2131099923,
    ) //大字文本颜色
    private val normalColors = arrayListOf(
        2131099911,
        2131099910,
        2131099914,
    )//小字颜色

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ModuleData) {
        // For example, position 4 gives 4 % 3 = 1, so the row uses the second entry of each list,
        // as positions 1 and 7 do.
        val index = holder.absoluteAdapterPosition % 3
        with(holder.itemView) {
            Glide.with(context).load(item.courseCoverUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.defauck_course_cover)
                .error(R.mipmap.defauck_course_cover)
                .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(DensityUtils.dp2px(4)))))
                .into(findViewById<AppCompatImageView>(R.id.iv_album_cover))
            findViewById<AppCompatTextView>(R.id.tv_album_name)?.let {
                it.text = item.albumGoodsName
                it.setTextColor(ContextCompat.getColor(context, boldColors[index]))
            }

            findViewById<AppCompatTextView>(R.id.tv_album_intro)?.let {
                it.text = item.albumIntro
                it.setTextColor(ContextCompat.getColor(context, normalColors[index]))
            }

            findViewById<AppCompatTextView>(R.id.tv_course_ms)?.let {
                it.text = TimeUtils.formatDuration(
                    item.courseMs?.toLong() ?: 0L
                )
                it.background = ShapeDrawables.createRoundedDrawable(context, 2131099909, 2)
            }

            findViewById<AppCompatTextView>(R.id.tv_course_name)?.let {
                it.text = item.courseGoodsName
                it.setTextColor(ContextCompat.getColor(context, boldColors[index]))
            }

            findViewById<AppCompatTextView>(R.id.tv_course_teacher)?.let {
                it.text = item.courseTeacherName
                it.setTextColor(ContextCompat.getColor(context,normalColors[index]))
            }
            // The background is set on every bind so that recycled rows take the colour for their
            // own position.
            findViewById<ConstraintLayout>(R.id.cl_root)?.let {
                it.setBackgroundResource(bgArr[index])
            }
//背景颜色
        }


    }


}
