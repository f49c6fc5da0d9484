/*
 * Shows one live session passed in through the launching intent, and turns a single button into
 * the action that fits its live status: enter the room, book, cancel a booking or close. initView
 * reads the LiveBean, fills in the cover, title and start time, then calls refreshViews once and
 * again every 30 seconds while the activity is at least started. Booking clicks change
 * preBookStatus and preBookCount on the in-memory bean and send them through the presenter. The
 * screen redraws when a MessageEvent with the matching code arrives on the main thread, and
 * leaving via back posts a home refresh string on EventBus.
 */
package com.lorvetec.ylyk.module.booking

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baijiayun.blive.R as BlR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.LiveBean
import com.lorvetec.ylyk.beans.LiveStatus
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.widget.ShapeDrawables
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingActivity : BaseActivity() {

    /**
     * Assigned only in createPresenter; every presenter call uses a safe call, so nothing is sent
     * while this is null.
     */
    private var presenter4: WordBookMainPresenter? = null
    /**
     * refreshViews renders only this in-memory bean and the booking handlers change it in place,
     * so the periodic refresh redraws local state rather than fetching new data.
     */
    private var liveBean: LiveBean? = null
    /**
     * Each getter calls findViewById on every access instead of caching the view.
     */
    private val iv_back get() = findViewById<View>(R.id.iv_back)
    private val cl_bg get() = findViewById<View>(R.id.cl_bg)
    private val cl_enter get() = findViewById<View>(R.id.cl_enter)
    private val iv_live_cover get() = findViewById<ImageView>(R.id.iv_live_cover)
    private val iv_melodic_line get() = findViewById<ImageView>(R.id.iv_melodic_line)
    private val tv_live_name get() = findViewById<TextView>(R.id.tv_live_name)
    private val tv_live_time get() = findViewById<TextView>(R.id.tv_live_time)
    private val tv_live_num get() = findViewById<TextView>(R.id.tv_live_num)
    private val tv_enter get() = findViewById<TextView>(R.id.tv_enter)

    companion object {
        // initView reads the same "data" key back as a Serializable, so LiveBean must stay
        // serializable for this round trip.
        fun start(activity: BaseActivity, data: LiveBean) {
            activity.startActivity(Intent(activity, BookingActivity::class.java).apply {
                putExtra("data", data)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_booking
    }

    override fun initData() {
    }

    override fun createPresenter(): RequestSender {
        return WordBookMainPresenter(this).also {
            presenter4 = it
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing or wrongly typed extra becomes null through as?, which leaves the texts empty
        // and makes refreshViews stop right after its reset steps.
        liveBean = intent?.getSerializableExtra("data") as? LiveBean

        iv_back?.setOnClickListener {
            onBackClick()
        }
        cl_bg?.background =
            ShapeDrawables.createRoundedDrawable(this, R.color.purple_ddd3ff, 16)
        // On pads the cover is made taller, 253 dp converted to pixels.
        if (PlayerState.isPad) {
            iv_live_cover?.let { cover ->
                val lp = cover.layoutParams as ViewGroup.LayoutParams
                lp.height = DensityUtils.dp2px(253)
                cover.layoutParams = lp
            }
        }

        Glide.with(this)
            .load(liveBean?.srcImgNew)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(
                DensityUtils.dp2px(8), 0))))
            .placeholder(2131624259)
            .error(2131624259)
            .into(iv_live_cover)
        tv_live_name?.text = liveBean?.title
        // A null start time is formatted as timestamp 0L.
        tv_live_time?.text = "直播时间: ${
            TimeUtils.formatTimestamp(liveBean?.startTimeTimestamp ?: 0L)
        }"

        refreshViews()
        // Refresh the live status every 30 seconds while the activity is started
        val flow = (0..Int.MAX_VALUE).asFlow().onEach {
            delay(30000)
        }
        lifecycleScope.launch {
            // flowWithLifecycle defaults to STARTED: collection is cancelled when the activity
            // stops and restarts from 0 when it starts again, so the 30 s wait begins anew after
            // each return.
            flow.flowWithLifecycle(lifecycle).collect {
                refreshViews()
            }
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * The back icon also routes here, so both ways out post the home refresh string.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post("EVENT_REFRESH_HOME")
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusDo(event: MessageEvent<Any?>) {
        // The toast wording follows preBookStatus, which the click handlers set to 1 for booking
        // and -1 for cancelling before sending.
        if (event.code == 73801) {
            refreshViews()
            ToastUtils2.showFormattedToast(this, if (liveBean?.preBookStatus == 1) "预约成功" else "已取消预约")
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshViews() {
        // Label, white text colour and hidden animation are reset on every call, so moving from
        // Living to another status drops the ring; background and click listener change only in
        // the branches below, and a status matching no branch keeps the previous ones.
        tv_live_num?.text = "预约人数: ${liveBean?.preBookCount}"
        iv_melodic_line?.visibility = View.GONE
        tv_enter?.text = liveBean?.liveStatus?.status
        tv_enter.setTextColor(ContextCompat.getColor(this, BlR.color.white))
        if (liveBean == null) return

        // Living shows the animated ring tinted white and appends "直播间" to the status label.
        if (liveBean?.liveStatus == LiveStatus.Living) {
            Glide.with(this)
                .load(R.drawable.anim_melodic_line_ring)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_melodic_line)
            iv_melodic_line?.setColorFilter(ContextCompat.getColor(this, BlR.color.white))
            iv_melodic_line?.visibility = View.VISIBLE
            tv_enter?.text = liveBean?.liveStatus?.status + "直播间"
            cl_enter?.background =
                ShapeDrawables.createRoundedDrawable(this, R.color.FFA724, 8)
            cl_enter?.setOnClickListener {
                onEnterLiveClick()
            }
        } else if (liveBean?.liveStatus == LiveStatus.LiveDone) {
            cl_enter?.background =
                ShapeDrawables.createRoundedDrawable(this, R.color.FFABAAB6, 8)
            cl_enter?.setOnClickListener {
                onLiveDoneClick()
            }
        } else if (liveBean?.liveStatus == LiveStatus.LivePreBook) {
            cl_enter?.background =
                ShapeDrawables.createRoundedDrawable(this, R.color.FFA724, 8)
            cl_enter?.setOnClickListener {
                onPreBookClick()
            }
        } else if (liveBean?.liveStatus == LiveStatus.LivePreBookDone) {
            // Overrides the white text reset above with a dark colour on the grey button.
            tv_enter.setTextColor(ContextCompat.getColor(this, R.color.FF1C1D33))
            cl_enter?.background =
                ShapeDrawables.createRoundedDrawable(this, R.color.FFABAAB6, 8)
            cl_enter?.setOnClickListener {
                onCancelPreBookClick()
            }
        }
    }

    private fun onEnterLiveClick() {
        // Requests the room sign through the presenter and closes this screen at once.
        presenter4?.fetchLiveSign(liveBean?.roomId)
        finish()
    }

    private fun onLiveDoneClick() {
        finish()
    }

    private fun onPreBookClick() {
        // Booking is refused once the session is live or done; the button is redrawn for the
        // current status instead.
        if (liveBean?.liveStatus == LiveStatus.Living || liveBean?.liveStatus == LiveStatus.LiveDone) {
            refreshViews()
            return
        }
        // Optimistic update: a count of 12 becomes 13 and "1" is sent before any reply; the view
        // redraws when the matching event arrives.
        liveBean?.preBookStatus = 1
        liveBean!!.preBookCount++
        presenter4?.bookLive(liveBean?.roomId, liveBean?.preBookStatus?.toString())
    }

    private fun onCancelPreBookClick() {
        if (liveBean?.liveStatus == LiveStatus.Living || liveBean?.liveStatus == LiveStatus.LiveDone) {
            refreshViews()
            return
        }
        // Mirrors booking: 13 goes back to 12 and "-1" is sent as the status.
        liveBean?.preBookStatus = -1
        liveBean!!.preBookCount--
        presenter4?.bookLive(liveBean?.roomId, liveBean?.preBookStatus?.toString())
    }

}
