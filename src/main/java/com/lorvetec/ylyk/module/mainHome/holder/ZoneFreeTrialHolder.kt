/*
 * Binds the free-trial module of the home feed: it shows the module name as a title and fills a
 * nested vertical list with the module's course entries through ZoneFreeTrialAdapter. Each bind
 * builds a new layout manager and adapter from data.moduleDataList. A tap on a row looks up that
 * same list by the tapped position and opens the audio or video player.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.TabDetailData
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity
import com.lorvetec.ylyk.module.mainHome.adapter.ZoneFreeTrialAdapter
import com.lorvetec.ylyk.widget.VLayoutBaseHolder

class ZoneFreeTrialHolder(itemView: View) : VLayoutBaseHolder<TabDetailData>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun setData(position: Int, data: TabDetailData?) {
        super.setData(position, data)
        val titleView = get(R.id.titleView) as AppCompatTextView?
        titleView?.text = data?.moduleName
        val recyclerView = get(R.id.recyclerView) as RecyclerView?
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The adapter gets its own mutable copy of the list, and a null list stays null.
            val moduleAdapter = ZoneFreeTrialAdapter(data?.moduleDataList?.toMutableList())
            moduleAdapter.setOnItemClickListener { adapter, view, itemPosition ->
                onTrialItemClick(data, this, adapter, view, itemPosition)
            }
            adapter = moduleAdapter
        }
    }

    /*
      - 试听课的item点击事件：
     */
    private fun onTrialItemClick(data: TabDetailData?,
                                 recyclerView: RecyclerView,
                                 adapter: BaseQuickAdapter<*, *>,
                                 view: View, position: Int) {
        // The row is read from data.moduleDataList, not from the adapter, so this relies on the
        // adapter rows keeping that list's order, which holds because the adapter was built from a
        // copy of it.
        data?.moduleDataList?.get(position)?.run {
            // isVideo 0 opens the audio player, which also takes the course name; any other value
            // opens the video player. Both get the same fixed source label.
            if (isVideo == 0)
                AudioPlayActivity.open(recyclerView.context, courseGoodsId,
                        albumGoodsId, courseGoodsName, "新人专区")
            else
                VideoPlayActivity.open(recyclerView.context, courseGoodsId,
                        albumGoodsId, "新人专区")
        }
    }

}
