/*
 * Lists share activities and opens the detail screen for the one that is tapped. initView builds
 * the RecyclerView, its adapter and an item decoration, and wires item clicks to
 * ShareIntroduceActivity. initData asks the presenter for the list, and the presenter delivers it
 * to getShareListSuccess. That method either fills the adapter or, for an empty list, inflates and
 * fills the empty-state view.
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ActivityShareListData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.utils.DensityUtils

class ShareListActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ShareListActivity::class.java)

            context.startActivity(intent)
        }
    }

    /**
     * Set only by createPresenter, so initData does nothing if that has not run.
     */
    private var presenter: ShareRequestPresenter? = null
    private var adapter: ShareListAdapter? = null

    override fun createPresenter(): RequestSender? {
        return ShareRequestPresenter(this).also {
            presenter = it
        }
    }

    fun getShareListSuccess(shareList: List<ActivityShareListData>) {
        when {
            shareList.isEmpty() -> {
                // inflate swaps the stub out of the hierarchy, so on a later empty result this
                // lookup returns null and the ?. skips it.
                findViewById<ViewStub?>(R.id.v_stub)?.apply { inflate() }
                findViewById<ViewGroup?>(R.id.cl_bottom_layout)?.apply { elevation = 0f }
                findViewById<RelativeLayout?>(R.id.rl_empty_content)?.apply { visibility = View.VISIBLE }
                // Uses !!, so it relies on the inflated layout containing iv_empty_icon.
                findViewById<ImageView>(R.id.iv_empty_icon)!!.apply { setImageResource(R.drawable.no_content_1) }
                findViewById<TextView?>(R.id.tv_empty_hint)?.apply { text = "还没有活动哦~" }
            }
            else -> adapter?.setList(shareList)
        }
    }

    override fun initView() {

        findViewById<AppCompatImageView?>(R.id.iv_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        findViewById<RecyclerView?>(R.id.rv_list)?.apply {

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            // The adapter is created before the decoration and is attached in the also block
            // below, so the decoration can read its itemCount.
            this@ShareListActivity.adapter = ShareListAdapter(null)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // With 5 items, position 4 gets a 24dp bottom offset and positions 0–3 get 0;
                    // if the adapter is null, the count defaults to 1, so position 0 counts as
                    // last.
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    (if (childAdapterPosition == ((this@ShareListActivity.adapter?.itemCount
                            ?: 1) - 1)) DensityUtils.dp2px(24) else DensityUtils.dp2px(0)).also {
                        outRect.bottom = it
                    }
                }
            })
        }.also { it?.adapter = adapter }

        // A row whose item is not ActivityShareListData passes a null activityId to the detail
        // screen.
        adapter?.setOnItemClickListener { adapter, _, position ->
            ShareIntroduceActivity.start(this@ShareListActivity, (adapter.getItem(position) as? ActivityShareListData)?.activityId)
        }
    }

    override fun initData() {
        presenter?.requestShareList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_list
    }
}
