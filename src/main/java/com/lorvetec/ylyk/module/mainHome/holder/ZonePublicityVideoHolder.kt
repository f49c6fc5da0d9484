/*
 * Binds the promotional-video module: it loads an intro cover image and hands the intro video URL
 * and video cover URL to a CustomVideoView, wrapped in an ExplainDetailBean. Play taps send an
 * analytics event. Screen-mode changes go to the holder's item-child listener along with this
 * position and data.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean
import com.lorvetec.ylyk.beans.ModuleData
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.widget.CustomVideoView
import com.lorvetec.ylyk.widget.VLayoutBaseHolder

/**
 * <pre>
 *  宣传视频。
 * </pre>
 */
class ZonePublicityVideoHolder(itemView: View) : VLayoutBaseHolder<ModuleData>(itemView) {

    override fun setData(position: Int, data: ModuleData?) {
        super.setData(position, data)
        val coverView = get(R.id.introCoverView) as AppCompatImageView?
        Glide.with(mContext).load(data?.introCoverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.common_def_big_bg)
                .placeholder(R.drawable.common_def_big_bg).into(coverView!!)

        val videoView = get(R.id.videoView) as CustomVideoView
        // 模拟数据结构：
       val bean = ExplainDetailBean()
       bean.isEncrypted = false
       bean.extendInfo = data?.introVideoCoverUrl
       bean.articleContent = data?.introVideoUrl
       videoView.setData(bean)

       videoView.setOnScreenModeChangeListener(object : CustomVideoView.OnScreenModeChangeListener {
           override fun onPlayClicked(mediaController: View?) {
               SensorsTracker.trackNewZonePromotionVideoClick()
           }
           override fun onScreenModeChanged(mediaController: View?, screenMode: Int) {
               // The screenMode value is not forwarded; the listener receives only the video view,
               // the position and the data.
               itemChildClickListener.onItemClick(videoView, position, data)
           }
       })

    }

}
