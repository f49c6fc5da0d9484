/*
 * Binds the morning-reading module of the home feed: a title, one featured course's name, teacher
 * and formatted duration, its sale date and a cover image loaded with Glide. Tapping the more view
 * opens the course's album page, and tapping the whole item opens the audio or video player. Each
 * handler sends its own analytics event and reports the click to the Sensors Data auto-tracker.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.TabDetailData
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.album.AlbumCourseActivity
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.widget.VLayoutBaseHolder

/**
 * <pre>
 *  晨读世界。
 * </pre>
 */
class ZoneMorningReadingHolder(itemView: View) :
        VLayoutBaseHolder<TabDetailData>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun setData(position: Int, data: TabDetailData?) {
        super.setData(position, data)
        val titleView = get(R.id.titleView) as AppCompatTextView?
        val coverView = get(R.id.coverView) as AppCompatImageView?
        val moreView = get(R.id.moreView) as AppCompatTextView?
        val nameView = get(R.id.nameView) as AppCompatTextView?
        val updateTimeView = get(R.id.updateTimeView) as AppCompatTextView?
        val descriptionView = get(R.id.descriptionView) as AppCompatTextView?

        titleView!!.text = data?.moduleName
        nameView!!.text = data?.moduleData?.courseGoodsName
        // A missing teacher name becomes an empty string and a missing duration becomes 0, so the
        // line still shows the separator followed by TimeUtils.formatDuration(0).
        updateTimeView!!.text =
                (data?.moduleData?.courseTeacherName ?: "") + " · " + TimeUtils.formatDuration(
                        data?.moduleData?.courseMs?.toLong() ?: 0)
        descriptionView!!.text = data?.moduleData?.courseSaleDate// 课程发售日期
        // The same default drawable is shown while the image loads and when loading fails.
        Glide.with(mContext).load(data?.moduleData?.courseCoverUrl)
                .error(R.drawable.common_def_bg)
                .placeholder(R.drawable.common_def_bg).into(coverView!!)

        moreView!!.setOnClickListener { view -> onAlbumClick(data, view) }

        // setClickListener from the base holder handles a tap on the item as a whole, separately
        // from the more view.
        setClickListener { view -> onPlayClick(data, view) }
    }

    /*
      - 专辑更多点击事件：
     */
    @SensorsDataInstrumented
    private fun onAlbumClick(data: TabDetailData?, view: View) {
        val bundle = Bundle()
        // The album id is passed in a Bundle under the key albumGoodsId; a null id is stored as
        // null.
        bundle.putString("albumGoodsId", data?.moduleData?.albumGoodsId)
        AlbumCourseActivity.open(mContext, bundle)
        SensorsTracker.trackNewZoneMorningWorldMoreClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /*
       - 播放点击事件：
      */
    @SensorsDataInstrumented
    private fun onPlayClick(data: TabDetailData?, view: View) {
        // The audio player opens only when data is non-null and moduleData.isVideo is 0. Every
        // other case goes to the video player, including missing data, where the ids passed are
        // null.
        if (data != null && data.moduleData?.isVideo == 0)
            AudioPlayActivity.open(mContext, data.moduleData.courseGoodsId,
                    data.moduleData.albumGoodsId, data.moduleData.courseGoodsName, "每日晨读")
        else
            VideoPlayActivity.open(mContext, data?.moduleData?.courseGoodsId,
                    data?.moduleData?.albumGoodsId, "每日晨读")
        SensorsTracker.trackNewZoneMorningWorldClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
