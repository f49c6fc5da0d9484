/*
 * Binds the recommended-study module: a title and subtitle, a nested vertical list of courses from
 * moduleData.statusPurposeList shown with NewListCourseAdapter, and two buttons. A row tap opens
 * the album page for that course's album id. The add-learning view opens the collect-recommend
 * screen, and the more view opens the recommended-course list with the module name. The row and
 * add-learning handlers send analytics events, and both button handlers report the view to the
 * Sensors Data auto-tracker.
 */
package com.lorvetec.ylyk.module.mainHome.holder

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.TabDetailData
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.album.AlbumCourseActivity
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity
import com.lorvetec.ylyk.module.mainDiscover.RecommendCourseActivity
import com.lorvetec.ylyk.module.mainDiscover.adapter.NewListCourseAdapter
import com.lorvetec.ylyk.widget.VLayoutBaseHolder

/**
 * <pre>
 *  推荐学习。
 * </pre>
 */
class ZoneRecommendHolder(itemView: View) : VLayoutBaseHolder<TabDetailData>(itemView) {

    override fun setData(position: Int, data: TabDetailData?) {
        super.setData(position, data)
        val titleView = get(R.id.titleView) as AppCompatTextView?
        titleView!!.text = data?.moduleName
        val subTitleView = get(R.id.subTitleView) as AppCompatTextView?
        subTitleView!!.text = data?.moduleData?.subTitle
        val recyclerView = get(R.id.recyclerViewRecommend) as RecyclerView?
        recyclerView!!.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The shared course adapter is given item_zone_recommend, so its rows use this
            // module's layout; a new adapter is built on every bind.
            val moduleAdapter = NewListCourseAdapter(R.layout.item_zone_recommend, data?.moduleData?.statusPurposeList)
            moduleAdapter.setOnItemClickListener { adapter, view, itemPosition ->
                onRecommendItemClick(data, adapter, view, itemPosition)
            }
            adapter = moduleAdapter
        }
        val addLearnView = get(R.id.addLearnView) as AppCompatTextView?
        val moreView = get(R.id.moreCourseView) as AppCompatTextView?
        addLearnView!!.setOnClickListener(this::onCollectClick)
        moreView!!.setOnClickListener{view -> onMoreClick(data, view)}

    }

    /*
          - 课程的item点击事件：
     */
    private fun onRecommendItemClick(data: TabDetailData?,
                                     adapter: BaseQuickAdapter<*, *>,
                                     view: View, position: Int) {
        val bundle = Bundle()
        // The id is lookGoodsAlbumId of the row at the tapped position, taken from the same list
        // the adapter was built from.
        bundle.putString("albumGoodsId",
                data?.moduleData?.statusPurposeList?.get(position)?.lookGoodsAlbumId)
        AlbumCourseActivity.open(mContext, bundle)
        // Unlike the two button handlers, this one does not call trackViewOnClick.
        SensorsTracker.trackNewZoneAddLearningClick()
    }

    /*
      - 收藏推荐点击事件：
     */
    @SensorsDataInstrumented
    private fun onCollectClick(view: View) {
        CollectRecommendActivity.Companion
                .open(mContext, true, "NewUserZoneFragment")
        SensorsTracker.trackNewZoneAddLearningMoreClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /*
      - 更多课程点击事件：
     */
    @SensorsDataInstrumented
    private fun onMoreClick(data: TabDetailData?, view: View) {
        // Only the module name is passed, and a null name passes through as null.
        RecommendCourseActivity.open(mContext, data?.moduleName)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
