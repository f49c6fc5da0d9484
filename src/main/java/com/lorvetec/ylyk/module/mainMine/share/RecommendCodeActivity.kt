/*
 * Shows the user's recommendation code above a gallery banner of images, and lets the user copy
 * the code or save the page in view as a picture. initView wires the banner and buttons, initData
 * sends the request through the presenter, and getRecommendCodeSuccess fills the code text and the
 * adapter. Saving needs the layout of the current page. After each page change, that layout is
 * looked up after a delay through the ViewPager2's inner RecyclerView and kept in itemLayout.
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.RecommendCodeBean
import com.lorvetec.ylyk.beans.RecommendCodeData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.utils.SystemUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.ImageSaveUtils
import com.lorvetec.ylyk.utils.ViewCaptureUtils

class RecommendCodeActivity : BaseActivity() {

    private var adapter : RecommendCodeAdapter? =null

    private var recyclerView: RecyclerView? = null

    private var itemLayout: ConstraintLayout? = null

    private var activityId: Int? = null

    private var presenter41: ShareRequestPresenter? =null

    private var recommendData:RecommendCodeData? = null

    /**
     * Also keeps the presenter in presenter41, because initData calls it through that field; if
     * initData ran before this, the request would be skipped.
     */
    override fun createPresenter(): RequestSender {
        presenter41 = ShareRequestPresenter(this)
        return presenter41!!
    }

    override fun getLayoutId(): Int = R.layout.activity_recommend_code

    private var currentPosition =0

    /**
     * Hands the code to the adapter before the new list, so pages bound from setDatas already show
     * it; a null bean or null data changes nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun getRecommendCodeSuccess(bean: RecommendCodeBean?) {
        bean?.data?.also { it ->
            recommendData = it
            findViewById<AppCompatTextView>(R.id.tv_show_code)?.text = it.recommendCode
            adapter?.setRecommendCode(it.recommendCode)
            adapter?.setDatas(it.recommendCodeUrls)
        }
    }

    override fun initView() {
        // Falls back to -1 when the intent has no activityId extra.
        activityId = intent?.getIntExtra("activityId",-1)
        val banner = findViewById<Banner<String, RecommendCodeAdapter>>(R.id.banner)!!
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; the cast is
        // what lets page views be found later by adapter position.
        val childAt = banner.viewPager2.getChildAt(0)
        recyclerView = childAt as RecyclerView
        // Runs before the adapter is set, but the lookup is delayed 200 ms, by which time the
        // first page may already be bound.
        postUpdateItemLayout(currentPosition)
        adapter = RecommendCodeAdapter()
        banner.setAdapter(adapter,false)
            .setBannerGalleryEffect(22,8,0.9f).addOnPageChangeListener(object :OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Remembers the page so that a save which finds no layout retries the lookup
                    // for this same position.
                    currentPosition = position
                    postUpdateItemLayout(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            onBackClick(it)
        }
        findViewById<AppCompatButton>(R.id.bt_copy)?.setOnClickListener {
            onCopyClick(it)
        }
        findViewById<AppCompatButton>(R.id.btn_save)?.setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * 图片滑动后，需要更新当前所展示的item布局，用于保存截屏
     */
    private fun postUpdateItemLayout(position: Int) {
        // The delay gives the pager time to lay out the selected page; if its view holder is still
        // absent, itemLayout keeps the previous page's layout.
        recyclerView?.postDelayed({
            findItemLayout(position)
        },200)
    }

    private fun findItemLayout(position: Int) {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            itemLayout = viewHolder.itemView.findViewById(R.id.cl_recommend_code)
        }
    }



    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCopyClick(view: View) {
        val code = recommendData?.recommendCode?:""
        val result = SystemUtils.copyToClipboard(this, code)
        if (result){
            ToastUtils2.showFormattedToast(this, "复制成功")
        }else{
            ToastUtils2.showFormattedToast(this, "复制失败")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSaveClick(view: View) {
        // If no page layout has been found yet, this starts another lookup and returns without
        // saving, so the user has to tap again.
        val width = itemLayout?.width
        val height = itemLayout?.height
        if (width == null ||height == null) {
            postUpdateItemLayout(currentPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val bitmap = ViewCaptureUtils.captureViewArgb(itemLayout!!, width, height)
        // Compares the capture with a newly created bitmap of the same size and config, which has
        // nothing drawn on it; an equal capture is treated as blank and is not saved.
        if (bitmap.sameAs(Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config))){
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        ImageSaveUtils.saveBitmap(this,bitmap)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initData() {
        presenter41?.requestRecommendCode(activityId)
    }

    companion object {
        fun start(context: BaseActivity, activityId: Int?){
            val intent = Intent(context, RecommendCodeActivity::class.java)
            intent.putExtra("activityId",activityId)
            context.startActivity(intent)
        }
    }

}
