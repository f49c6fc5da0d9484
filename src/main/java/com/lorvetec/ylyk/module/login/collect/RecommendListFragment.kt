/*
 * Shows the recommended-course list and adds the courses the user checks to a chosen desk
 * category. When the view is created, it asks the activity for page "1" of size "10" and sets up
 * the adapter. setRecommendList then sorts, pre-checks and types the items before adding them
 * behind a header. The add button asks the activity for desk categories, showClassifyPop lets the
 * user pick one, and addSelectedToDesk sends the checked album ids. On EventBus, code 73811
 * carries either a category id or -1 for a finished add; on -1 the fragment posts 73812 and closes
 * the activity.
 */
package com.lorvetec.ylyk.module.login.collect

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ClassifyBean
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.RecommendListBean
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables
import com.lorvetec.ylyk.widget.dialog.ChoiceClassifyDeskPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * 推荐列表Fragment
 */
class RecommendListFragment : Fragment() {

    /**
     * Null until onViewCreated, and stays null if the host is not a CollectRecommendActivity, in
     * which case every call through it does nothing.
     */
    private var collectActivity: CollectRecommendActivity? = null
    private var adapter: RecommendListAdapter? = null
    /**
     * Kept in a field so onConfigurationChanged can dismiss the popup.
     */
    private var classifyPop: ChoiceClassifyDeskPop? = null

    /**
     * Runs on the main thread, so it may touch views and finish the activity whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusDo(event: MessageEvent<Any>) {
        if (event.code == 73811) {
            //消息不为-1时为选中的分类id
            if (event.message != -1) {
                // Senders must put a Double here, the same type showClassifyPop passes to
                // addSelectedToDesk.
                addSelectedToDesk(event.message as Double)
            } else {
                //添加桌面完成
                EventBus.getDefault().post(MessageEvent(73812, collectActivity?.from))
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered here and unregistered in onDestroyView, so each view instance registers
        // exactly once; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_collect_recommend_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectActivity = activity as? CollectRecommendActivity
        collectActivity?.geRecommendList("1", "10")
        val rvRecommendList = requireView().findViewById<RecyclerView>(R.id.rv_recommend)
        rvRecommendList?.let {
            rvRecommendList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            (rvRecommendList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rvRecommendList.setHasFixedSize(true)
            adapter = RecommendListAdapter(mutableListOf())

            rvRecommendList.adapter = adapter
        }
        // Every row toggle re-checks whether the add button should be enabled.
        adapter?.setSelectionListener { updateAddButton() }

        requireView().findViewById<AppCompatButton>(R.id.bt_add_desk)?.let {
            it.background = ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), R.color.cl_12, 8)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_not_select)?.let {
            it.setOnClickListener {
                // Posts code 73810 with an empty message, then closes the activity without adding
                // anything.
                EventBus.getDefault().post(MessageEvent(73810, ""))
                activity?.finish()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.bt_add_desk)?.let {
            it.setOnClickListener {
                collectActivity?.getDeskClassifyList()
            }
        }
    }

    fun setRecommendList(recommendList: MutableList<RecommendListBean.RecommendCourseItem>?) {
        recommendList?.let {

            // compareValues puts null desk names first and then orders by name, so courses not yet
            // on a desk lead. For example, names null, "B", "A" become null, "A", "B".
            val sortedList = it.sortedWith(DeskCategoryComparator())
            for ((index, item) in sortedList.withIndex()) {
                // Only recommended courses that are not already on a desk start checked. Desk
                // courses are never checked, which keeps them out of addSelectedToDesk.
                item.isCheck = item.recommend == 1 && item.deskCategoryName.isNullOrEmpty()

                // The last course gets type 2 and every other course gets type 1. For 3 courses,
                // indexes 0 and 1 are type 1 and index 2 is type 2.
                if (index == it.size - 1) {
                    item.type = 2
                } else {
                    item.type = 1
                }
            }

            val list = sortedList.toMutableList()
            // A blank type 0 item is inserted at position 0 as the header, which is why the
            // adapter ignores clicks at position 0.
            val firstItem = RecommendListBean.RecommendCourseItem()
            firstItem.type = 0
            list.add(0, firstItem)


            // addData appends to whatever the adapter already holds.
            adapter?.addData(list)
        }

        // Runs even for a null list, so the button matches the current selection.
        updateAddButton()
    }

    private fun updateAddButton() {
        // Any checked item enables the button in cl_12; with none checked, the button is disabled
        // in cl_18.
        val hasSelection = adapter?.data?.any { it.isCheck } ?: true
        if (hasSelection.not()) {
            view?.findViewById<AppCompatButton>(R.id.bt_add_desk)?.isEnabled = false
            view?.findViewById<AppCompatButton>(R.id.bt_add_desk)?.background = ShapeDrawables.createRoundedDrawable(activity, R.color.cl_18, 8)
        } else {
            view?.findViewById<AppCompatButton>(R.id.bt_add_desk)?.isEnabled = true
            view?.findViewById<AppCompatButton>(R.id.bt_add_desk)?.background = ShapeDrawables.createRoundedDrawable(activity, R.color.cl_12, 8)
        }
    }

    fun showClassifyPop(classifies: ArrayList<ClassifyBean.ClassifyItem>?) {
        classifyPop = ChoiceClassifyDeskPop(activity, classifies, "推荐课程")
        classifyPop?.showPopupWindow()
        classifyPop?.setOnClassifySelectListener {
            // The category id is converted to Double so this path and the EventBus path share
            // addSelectedToDesk.
            addSelectedToDesk(it.categoryId.toDouble())
            classifyPop?.dismissNewClassifyPop()
        }
    }

    private fun addSelectedToDesk(id: Double) {
        val albumGoodsIds = JSONArray()
        // Ids are collected in list order, which is the sorted order, and only from checked items.
        adapter?.data?.filter { it.isCheck }?.forEach {
            albumGoodsIds.put(it.lookGoodsAlbumId)
        }
        collectActivity?.addDesk(albumGoodsIds, id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The popup is dismissed on a configuration change rather than kept across it.
        classifyPop?.dismissNewClassifyPop()

    }

    class DeskCategoryComparator : Comparator<RecommendListBean.RecommendCourseItem> {
        override fun compare(a: RecommendListBean.RecommendCourseItem, b: RecommendListBean.RecommendCourseItem): Int {
            return compareValues(a.deskCategoryName, b.deskCategoryName)
        }
    }
}
