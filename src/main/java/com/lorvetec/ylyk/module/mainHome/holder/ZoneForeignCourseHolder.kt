/*
 * Binds a course tile from TabDetailData: the module name as the title, the sale date, translation
 * and goods name in three text views, and the cover loaded with Glide, using a square fallback
 * image while loading and on error. A click on the item forwards the view, position and data to
 * itemChildClickListener.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.TabDetailData
import com.lorvetec.ylyk.widget.VLayoutBaseHolder

class ZoneForeignCourseHolder(itemView: View) : VLayoutBaseHolder<TabDetailData>(itemView) {
    override fun setData(position: Int, data: TabDetailData?) {
        super.setData(position, data)

        val tvTitle = get<AppCompatTextView>(R.id.tv_title)
        val coverImageView = get<AppCompatImageView>(R.id.largeImageView)
        val mainSubtitleTextView = get<AppCompatTextView>(R.id.mainSubtitleTextView)
        val leftTextView = get<AppCompatTextView>(R.id.tv_left)
        val subtitleTextView = get<AppCompatTextView>(R.id.subtitleTextView)

        tvTitle.text = data?.moduleName
        mainSubtitleTextView.text = data?.moduleData?.courseSaleDate
        subtitleTextView.text = data?.moduleData?.courseTranslate
        leftTextView.text = data?.moduleData?.courseGoodsName

        Glide.with(mContext).load(data?.moduleData?.courseCoverUrl)
            .error(R.mipmap.normal_img_square)
            .placeholder(R.mipmap.normal_img_square)
            .into(coverImageView)

        // Set again on every bind, so the listener captures the current position and data rather
        // than those of an earlier bind.
        setClickListener {
            itemChildClickListener.onItemClick(it, position, data)
        }
    }
}
