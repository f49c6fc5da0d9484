/*
 * Binds each earlier course to a row with its cover, its title and a "teacher · date" line, and
 * opens the audio player for that course when the row is tapped. The album id given to the player
 * is read from the adapter's first item at tap time, not from the tapped item.
 * ForeignCourseActivity copies the trial album id onto that first item before calling setList.
 */
package com.lorvetec.ylyk.module.mainHome.foreign

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ForeignCourseAdapter(list: MutableList<AlbumInfoCourseBean>?) :
        BaseQuickAdapter<AlbumInfoCourseBean, BaseViewHolder>(R.layout.item_course_before_foreign, list) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AlbumInfoCourseBean) {
        with(holder.itemView) {
            Glide.with(this)
                    .load(item.courseCoverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_background_course)
                    .error(R.mipmap.default_background_course)
                    .into(iv_course_img)

            tv_course_title?.text = item.courseGoodsName
            // If either field is null, the string template prints the word null.
            tv_course_introduce?.text = "${item.teacherName} · ${item.onSaleDate}"

            setOnClickListener {
                // data[0] is read at tap time, so every row uses the album id the activity copied
                // onto courses[1]; a row can only be tapped when the list is not empty.
                AudioPlayActivity.open(context, item.courseGoodsId, data[0].albumGoodsId, item.courseGoodsName, "往期外刊")
            }
        }

    }

}

private val View.iv_course_img get() = findViewById<ImageView>(R.id.iv_course_img)
private val View.tv_course_title get() = findViewById<TextView>(R.id.tv_course_title)
private val View.tv_course_introduce get() = findViewById<TextView>(R.id.tv_course_introduce)
