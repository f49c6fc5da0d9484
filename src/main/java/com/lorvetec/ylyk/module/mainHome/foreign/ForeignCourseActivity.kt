/*
 * Shows a foreign-periodical introduction screen with a trial lesson card, a card for today's
 * course and a list of earlier courses, all filled from one module response. initData asks
 * ForeignCoursePresenter for the detail using the "moduleFlag" extra. The presenter calls back
 * getForeignDetailSuccess, which stores moduleData and runs bindData. The click handlers read that
 * same moduleData, so until the first reply arrives the trial and today cards open no player. On
 * every onResume the page also requests pop-zone ad data silently and passes it on through
 * getNewAdDetailSuccess, while scrolling and pause/resume show or hide that pop zone.
 */
package com.lorvetec.ylyk.module.mainHome.foreign

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ForeignModuleData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.album.AlbumCourseActivity
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.widget.CustomNestedScrollView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 外刊介绍页面
 */
class ForeignCourseActivity : BaseActivity() {

    companion object {

        /**
         * Puts the caller's flag, possibly null, under the "moduleFlag" extra, which initData
         * reads back and sends as the request parameter.
         */
        fun open(context: Context, pageFlag: String?) {
            val intent = Intent(context, ForeignCourseActivity::class.java)
            intent.putExtra("moduleFlag", pageFlag)
            context.startActivity(intent)
        }

    }

    /**
     * Assigned only in createPresenter; the nullable type lets initData and onResume skip requests
     * when it is absent.
     */
    private var presenter: ForeignCoursePresenter? = null

    /**
     * Holds the last detail reply and stays null until getForeignDetailSuccess runs; bindData
     * changes the albumGoodsId of its first two courses in place.
     */
    private var moduleData: ForeignModuleData? = null

    private var adapter: ForeignCourseAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_foreign_course
    }

    /**
     * Keeps the typed reference before returning it as the base RequestSender, so this class can
     * later call the presenter's own load methods.
     */
    override fun createPresenter(): RequestSender {
        presenter = ForeignCoursePresenter(this)
        return presenter!!
    }

    fun getForeignDetailSuccess(data: ForeignModuleData?) {
        moduleData = data
        bindData()

    }

    /**
     * Fills the pop-zone float with the ad payload, then shows it only if the activity is neither
     * finishing nor destroyed, because the reply can arrive after the user has left.
     */
    fun getNewAdDetailSuccess(foreignAdData: ForeignModuleData?) {
        getPopZoneFloat()?.update(foreignAdData)
        setPopZoneVisible(!isFinishing && !isDestroyed)

    }

    override fun initView() {
        tv_title?.text = "外刊介绍"
        iv_back?.setOnClickListener {
            finish()
        }

        rv_before?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.setHasFixedSize(true)
            // The adapter starts with no data; bindData fills it later through setList.
            adapter = ForeignCourseAdapter(null)
            it.adapter = adapter
        }

        cl_try?.setOnClickListener {
            // Opens the player with the trial course's ids; the tracking call fires on every tap,
            // even before data has loaded.
            moduleData?.let { AudioPlayActivity.open(this, it.tryListen.courseGoodsId, it.tryListen.albumGoodsId, it.tryListen.courseGoodsName, "外刊试听") }
            SensorsTracker.trackDailyNewsFeedAuditionClick()
        }
        cv_today?.setOnClickListener {
            // Plays courses[0]; if the list is missing or empty, the tap does nothing.
            moduleData?.courses?.getOrNull(0)?.let { AudioPlayActivity.open(this, it.courseGoodsId, it.albumGoodsId, it.courseGoodsName, "今日外刊") }
        }
        tv_before_more?.setOnClickListener {
            val bundle = Bundle()
            // Passes the first course's album id, which bindData has replaced with the trial album
            // id; before loading, this is null.
            bundle.putString("albumGoodsId", moduleData?.courses?.getOrNull(0)?.albumGoodsId)
            AlbumCourseActivity.open(this, bundle)
        }
        csv?.setOnScrollListener(object : CustomNestedScrollView.ScrollListener {
            override fun onScrollStateChanged(scrollView: CustomNestedScrollView, scrollState: Int) {
                // The idle state shows the pop zone and any other state hides it, so it stays out
                // of the way while the page moves.
                if (scrollState == CustomNestedScrollView.SCROLL_STATE_IDLE) {
                    setPopZoneVisible(true)
                } else {
                    setPopZoneVisible(false)
                }
            }
        })

    }

    override fun initData() {
        // The presenter sends the reply for this flag to getForeignDetailSuccess.
        presenter?.loadForeignDetail(intent?.getStringExtra("moduleFlag"))
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // Every view here reads from moduleData, so null fields give empty text or the placeholder
        // image.
        iv_bg?.let {
            Glide.with(it)
                    .load(moduleData?.coverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_background_course)
                    .error(R.mipmap.default_background_course)
                    .into(it)
        }
        iv_try_img?.let {
            Glide.with(it)
                    .load(moduleData?.tryListen?.courseCoverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_background_course)
                    .error(R.mipmap.default_background_course)
                    .into(it)

        }
        tv_try_title?.text = moduleData?.tryListen?.courseGoodsName
        // With teacher "X" and courseMs 90000 the text is "X · " followed by
        // TimeUtils.formatDuration(90000); a missing teacher leaves the name part empty and a
        // missing duration formats 0.
        tv_try_introduce?.text =
                "${moduleData?.tryListen?.courseTeacherName ?: ""} · ${TimeUtils.formatDuration(moduleData?.tryListen?.courseMs?.toLong() ?: 0)}"
        tv_try_date?.text = moduleData?.tryListen?.courseSaleDate
        iv_today_cover?.let {
            Glide.with(it)
                    .load(moduleData?.courses?.getOrNull(0)?.courseCoverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_cover_course)
                    .error(R.mipmap.default_cover_course)
                    .into(it)
        }
        tv_today_date?.text = moduleData?.courses?.getOrNull(0)?.onSaleDate
        tv_today_en_title?.text = moduleData?.courses?.getOrNull(0)?.courseTranslate
        tv_today_zh_title?.text = moduleData?.courses?.getOrNull(0)?.courseGoodsName
        // The trial album id is copied onto the first two courses. The list passed on below starts
        // at courses[1], and the adapter's click reads albumGoodsId from its first entry. Entries
        // that are missing are skipped.
        moduleData?.courses?.getOrNull(0)?.albumGoodsId = moduleData?.tryListen?.albumGoodsId
        moduleData?.courses?.getOrNull(1)?.albumGoodsId = moduleData?.tryListen?.albumGoodsId
        // With three courses the start is 1, so courses[1..2] are passed; with one course or none,
        // minOf makes the start equal to the size, so an empty list goes in instead of an
        // out-of-range error. subList is a view backed by courses, and a null courses list passes
        // null.
        adapter?.setList(moduleData?.courses?.let { it.subList(minOf(1, it.size), it.size) })
    }

    /**
     * Reports the page as invisible and hides the pop zone, pairing with onResume.
     */
    override fun onPause() {
        super.onPause()
        onFragmentVisible(false)
        setPopZoneVisible(false)
    }

    override fun onResume() {
        super.onResume()
        onFragmentVisible(true)
        // Requests the ad data on every resume so the pop zone is refreshed each time the page
        // returns; "app.new.ad" is sent as the moduleFlag parameter.
        presenter?.loadNewAdDetail("app.new.ad")
        SensorsTracker.trackDailyNewsFeedIntroView()

    }

    /**
     * Anchors the float to the window's decor view at an x of screen width minus
     * DensityUtils.dp(72), and also calls quickDismissPlayer when showing. Exceptions from showing
     * or dismissing are reported to Bugly and do not reach the caller.
     */
    private fun setPopZoneVisible(visible: Boolean) {
        try {
            if (visible) {
                getPopZoneFloat()?.showAt(
                        this.window?.decorView,
                        PlayerState.screenWidth - DensityUtils.dp(72)
                )
                quickDismissPlayer()
            } else {
                getPopZoneFloat()?.dismiss()
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

}

/**
 * Each accessor calls findViewById on every use with no caching and yields null if the id is not
 * in the current layout, which is why callers use ?.
 */
private val ForeignCourseActivity.tv_title get() = findViewById<TextView>(R.id.tv_title)
private val ForeignCourseActivity.tv_try_title get() = findViewById<TextView>(R.id.tv_try_title)
private val ForeignCourseActivity.tv_try_introduce get() = findViewById<TextView>(R.id.tv_try_introduce)
private val ForeignCourseActivity.tv_try_date get() = findViewById<TextView>(R.id.tv_try_date)
private val ForeignCourseActivity.tv_today_date get() = findViewById<TextView>(R.id.tv_today_date)
private val ForeignCourseActivity.tv_today_en_title get() = findViewById<TextView>(R.id.tv_today_en_title)
private val ForeignCourseActivity.tv_today_zh_title get() = findViewById<TextView>(R.id.tv_today_zh_title)
private val ForeignCourseActivity.iv_bg get() = findViewById<ImageView>(R.id.iv_bg)
private val ForeignCourseActivity.iv_try_img get() = findViewById<ImageView>(R.id.iv_try_img)
private val ForeignCourseActivity.iv_today_cover get() = findViewById<ImageView>(R.id.iv_today_cover)
private val ForeignCourseActivity.iv_back get() = findViewById<View>(R.id.iv_back)
private val ForeignCourseActivity.cl_try get() = findViewById<View>(R.id.cl_try)
private val ForeignCourseActivity.cv_today get() = findViewById<View>(R.id.cv_today)
private val ForeignCourseActivity.tv_before_more get() = findViewById<View>(R.id.tv_before_more)
private val ForeignCourseActivity.rv_before get() = findViewById<RecyclerView>(R.id.rv_before)
private val ForeignCourseActivity.csv get() = findViewById<CustomNestedScrollView>(R.id.csv)
