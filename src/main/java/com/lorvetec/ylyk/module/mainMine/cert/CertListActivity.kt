/*
 * Shows the user's certificate list: a header with avatar, nickname and total, followed by
 * certificate entries grouped by title and loaded page by page through CertListPresenter. The
 * presenter is created in createPresenter. initData asks it to refresh, the load-more listener
 * asks it for more, and it reports back through getCertificateSuccess or getCertificateFail. Each
 * result is grouped by title into certList and appended to CertMultiListAdapter, whose first row
 * is the inflated header. A scroll listener switches the title bar between transparent and solid
 * white by how much of the header is still visible, while item clicks and the exposure helper send
 * tracking events.
 */
package com.lorvetec.ylyk.module.mainMine.cert

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertData
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.RecyclerViewExposureHelper
import com.lorvetec.ylyk.utils.SpanBuilder
import com.lorvetec.ylyk.utils.SystemUtils
import com.lorvetec.ylyk.widget.dialog.CertTemplateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertListActivity : BaseActivity() {

    /**
     * Set only inside createPresenter; until then the safe calls to refresh and loadMore do
     * nothing.
     */
    private var presenter: CertListPresenter? = null
    private var adapter: CertMultiListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the last response taken on the non-isFirst path; it supplies the avatar, nickname and
     * total to the header and title bar.
     */
    private var certData: CertData? = null
    /**
     * Accumulates the items handed to the adapter; it is cleared only when a response arrives with
     * isFirst true.
     */
    private var certList: MutableList<CertList> = ArrayList()


    /**
     * Handles a successful page. With isFirst true it clears certList and ends the load-more
     * spinner, stopping with no-more-data when the list is empty. Otherwise it stores the response
     * and fills the header. On an empty list it shows the empty panel and disables load-more;
     * otherwise it opens the template dialog for unviewed entries. Both paths then group the
     * entries and append them.
     */
    fun getCertificateSuccess(data: CertData?, isFirst: Boolean) {
        if (isFirst) {
            certList.clear()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
            if (data?.list?.isEmpty() == true) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
                return
            }
        } else {
            certData = data
            showUserInfo()
            if (data?.list?.isEmpty() == true) {
                // Empty result: load-more is turned off and the no-content panel is shown with a
                // tip, then processing stops before any grouping.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
                findViewById<RelativeLayout>(R.id.rl_no_content)?.let { rlNoContent ->
                    rlNoContent.visibility = View.VISIBLE
                    rlNoContent.setBackgroundColor(getColorRes(R.color.background_white2))
                    rlNoContent.findViewById<TextView>(R.id.cert_tips)!!
                        .setText("参与班主任组织的学习活动，有机会获得证书哦～")
                }
                return
            }
            //模版弹框
            val needPopCert = certData?.list?.filter {
                it.viewed == 0
            }
            if (needPopCert.isNullOrEmpty().not()) {
                CertTemplateDialog(this@CertListActivity)
                    .setCertList(needPopCert as MutableList<CertList>)
                    .show(supportFragmentManager, null)
            }
        }
        data?.let { cert ->

            cert.list?.let { list ->
                list.groupBy {
                    it.avatarUrl = certData?.avatarUrl
                    it.title
                }.forEach { entry ->
                    val realTitle = entry.value.first()
                    // Only the first item of a group gets realTitle, and only if no row already in
                    // the adapter carries that title, so a title continued from an earlier page is
                    // not repeated. Example: titles A, A, B set A on the first A item and B on the
                    // B item, while the second A item keeps its previous realTitle. If adapter is
                    // null, no realTitle is set.
                    if (adapter?.data?.none { it.realTitle == realTitle.title } == true) {
                        realTitle.realTitle = realTitle.title
                    }
                    certList.addAll(entry.value)
                }
                // Every item in certList gets this response's nickname, including items kept from
                // earlier calls.
                certList.forEach {
                    it.nickname = cert.nickname
                }
                // Appends the whole of certList, which is emptied only on the isFirst path.
                adapter?.addData(certList)
            }
        }


    }


    /**
     * Solid title bar: black back icon on white, with view_top lifted by translationZ 1. It is
     * applied on failure and when offline, and the scroll listener sets a similar style once the
     * header has scrolled away.
     */
    fun applyTitleBarStyle() {
        findViewById<AppCompatImageView>(R.id.iv_back)!!.imageTintList =
            ColorStateList.valueOf(getColorRes(R.color.black))
        findViewById<ConstraintLayout>(R.id.cl_title)!!.setBackgroundColor(getColorRes(R.color.white))
        findViewById<View>(R.id.view_top)!!.setBackgroundColor(getColorRes(R.color.white))
        findViewById<View>(R.id.view_top)!!.translationZ = 1f
    }


    /**
     * Starts the first request; it does nothing while the presenter is still null.
     */
    override fun initData() {
        presenter?.refresh()

    }

    private fun showUserInfo() {
        // The avatar is circle-cropped, and the default avatar shows while loading and when
        // loading fails.
        Glide.with(this@CertListActivity).load(certData?.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.avatar_default)
            .error(R.drawable.avatar_default)
            .into(findViewById<AppCompatImageView>(R.id.iv_icon)!!)
        findViewById<AppCompatTextView>(R.id.tv_name)?.text = certData?.nickname
        findViewById<AppCompatTextView>(R.id.tv_total)?.run {
            // The total is drawn 1.5 times larger, bold and in blue_light; a null total shows as
            // 0.
            text = SpanBuilder.from("")
                .append(certData?.total?.toString() ?: "0")
                .setRelativeSize(RelativeSizeSpan(1.5f))
                .setBold()
                .setForegroundColor(
                    ContextCompat.getColor(
                        this@CertListActivity,
                        R.color.blue_light
                    )
                )
                .append("")
                .create()
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_cert_list

    /**
     * The presenter is also stored in the field so that initData and the load-more listener can
     * reach it.
     */
    override fun createPresenter(): RequestSender =
        CertListPresenter(this).also {
            presenter = it
        }

    fun getCertificateFail() {
        // Passing false marks the load-more as failed rather than finished, and the title bar is
        // forced into its solid style.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
        applyTitleBarStyle()
    }

    @SuppressLint("WrongViewCast")
    override fun initView() {

        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        // The adapter starts empty. The inflated header is its first row, so data index i sits at
        // adapter position i + 1.
        adapter = CertMultiListAdapter(ArrayList()).also {
            it.addHeaderView(
                LayoutInflater.from(this@CertListActivity).inflate(
                    R.layout.header_cert_list,
                    findViewById<RecyclerView>(R.id.rv_cert_list)?.parent as? ViewGroup,
                    false
                )
            )
            // Rows that are not CertList are ignored by the safe cast. A click opens the detail
            // screen and records a click event.
            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as? CertList
                item?.apply {
                    CertDetailActivity.start(this@CertListActivity, item)
                    SensorsTracker.trackCertificateClick(id, certificateName, signDate)
                }

            }
        }

        findViewById<RecyclerView>(R.id.rv_cert_list)?.apply {
            layoutManager = LinearLayoutManager(this@CertListActivity, RecyclerView.VERTICAL, false)
                .apply {
                    this@CertListActivity.layoutManager = this
                }
            adapter = this@CertListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private val rect = Rect()

                @SuppressLint("")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While the first visible position is 0, child 0 is the header; the style
                    // switch below runs only in that case.
                    var ivIcon = this@CertListActivity.layoutManager?.getChildAt(0)
                    val cloudIv = ivIcon?.findViewById<AppCompatImageView>(R.id.cloud_iv)
                    // Threshold for switching the bar: the cloud image's bottom minus 104dp, or 0
                    // when there is no image. Example at 2 px per dp: a bottom of 300 gives 300 −
                    // 208 = 92, so the bar stays transparent until more than 92px of the header
                    // has scrolled off.
                    val top = if (cloudIv != null) cloudIv.bottom - DensityUtils.dp2px(104) else 0
                    // rect receives the visible part of the header in the header's own
                    // coordinates, and rect.top grows as the header scrolls up past the top edge.
                    val topVisible = ivIcon?.getLocalVisibleRect(rect) ?: false
                    if (topVisible && this@CertListActivity.layoutManager?.findFirstVisibleItemPosition() == 0) {
                        // Header still covers the title bar: transparent bar with a white back icon
                        if (rect.top <= top) {
                            this@CertListActivity.findViewById<AppCompatImageView>(R.id.iv_back)!!.imageTintList =
                                ColorStateList.valueOf(getColorRes(R.color.white))
                            this@CertListActivity.findViewById<ConstraintLayout>(R.id.cl_title)!!
                                .setBackgroundColor(getColorRes(R.color.transparent))
                            this@CertListActivity.findViewById<View>(R.id.view_top)!!
                                .setBackgroundColor(getColorRes(R.color.transparent))
                            this@CertListActivity.findViewById<AppCompatTextView>(R.id.tv_title)?.text = ""
                        } else {
                            // Header scrolled past the threshold: solid white bar, black icon, and
                            // the title shows certData's total.
                            this@CertListActivity.findViewById<AppCompatImageView>(R.id.iv_back)!!.imageTintList =
                                ColorStateList.valueOf(getColorRes(R.color.black))
                            this@CertListActivity.findViewById<ConstraintLayout>(R.id.cl_title)!!
                                .setBackgroundColor(getColorRes(R.color.white))
                            this@CertListActivity.findViewById<View>(R.id.view_top)!!
                                .setBackgroundColor(getColorRes(R.color.white))
                            // A translationZ of 0.1 lifts view_top slightly while the solid bar is
                            // shown.
                            this@CertListActivity.findViewById<View>(R.id.view_top)!!.translationZ = 0.1f
                            this@CertListActivity.findViewById<AppCompatTextView>(R.id.tv_title)?.text =
                                "${certData?.total}"
                        }
                    }
                }
            })

            // Position 0 is the header, so the exposed data item is position − 1 and the header
            // itself is never tracked.
            RecyclerViewExposureHelper(this) { position ->
                if (position != 0) {
                    this@CertListActivity.adapter?.data?.get(position - 1)?.let {
                        SensorsTracker.trackCertificateExposure(
                            it.id,
                            it.certificateName,
                            it.signDate
                        )
                    }
                }
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            // Pull-to-refresh is off, so paging happens only through load-more and the presenter.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                presenter?.loadMore()
            }

        }
    }

    fun getColorRes(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(this, colorId)
    }

    /**
     * When offline, this schedules applyTitleBarStyle on the main thread after a 100ms delay, then
     * returns the base offset unchanged.
     */
    override fun getContentTopOffset(): Int {
        if (!SystemUtils.isNetworkAvailable()) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    applyTitleBarStyle()
                }
            }
        }
        return super.getContentTopOffset()
    }
}
