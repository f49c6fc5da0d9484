/*
 * Shows a live-show chat list in a RecyclerView and renders each message as a styled bubble with
 * the sender's name, text, emoji, gift or cash reward text, or an image. ChatViewModel is created
 * in init at activity scope, and the list is wired up only later, in initSuccess, when the
 * router's actionNavigateToMain emits true, so init must run before any adapter call reads
 * chatViewModel. After wiring, the view model's notifyDataSetChange and notifyItemInsert values
 * drive adapter refreshes, auto-scrolling and the new-message reminder. Each bind records
 * currentPosition, which the scroll decision reads. Emoji and gif resources are tracked per row
 * and released when rows are recycled, and a long press opens a copy/report popup.
 */
package com.baijiayun.liveshow.ui.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.utils.URLImageParser.GlideGifDrawable
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatImageContentBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.regex.Pattern

class LiveShowChatFragment : BasePadFragment() {

    companion object {
        fun newInstance() = LiveShowChatFragment()
    }

    /**
     * Created in init with the activity as ViewModelProvider owner, so every fragment of the same
     * activity using this factory key gets the same instance; it stays uninitialized if init runs
     * with no activity.
     */
    private lateinit var chatViewModel: ChatViewModel
    /**
     * Matches a '[' followed by one or more ASCII letters, digits or CJK ideographs in the range
     * 4e00 to 9fa5, then ']'; for example "[smile]" matches, while "[]" and "[a b]" do not.
     */
    private val pattern = Pattern.compile("\\[[a-zA-Z\\d\\u4e00-\\u9fa5]+]")
    /**
     * Lazy so the same Observer instance is given to observeForever and later to removeObserver;
     * only a true value calls initSuccess, so null and false are ignored.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }
    /**
     * Stays true until the first data notification that has at least one item, which forces one
     * scroll to the newest message even when the scroll rule says no.
     */
    private var isInit = true
    /**
     * Position of the row bound most recently; the notifyDataSetChange observer treats it as how
     * far down the user is.
     */
    private var currentPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_chat
    }

    /**
     * The factory passes routerViewModel into the ChatViewModel constructor; nothing else is set
     * up here, the list itself waits for initSuccess.
     */
    override fun init(view: View) {
        super.init(view)
        activity?.also {
            chatViewModel = ViewModelProvider(it, BaseViewModelFactory { ChatViewModel(routerViewModel) }).get(ChatViewModel::class.java)

        }
    }

    /**
     * First touched in initSuccess, after chatViewModel exists, because getItemCount reads
     * chatViewModel.count.
     */
    private val messageAdapter by lazy { MessageAdapter() }

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; only image
     * messages get the image code, so reward and all other messages use the text layout.
     */
    private var MESSAGE_TYPE_TEXT = 0
    private val MESSAGE_TYPE_IMAGE = 1

    internal class ImageViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val imageContentBinding = BjyShowItemChatImageContentBinding.bind(contentView)
    }

    /**
     * Besides the text binding, keeps the gif emoji drawables and URLImageParser objects created
     * for its current content so they can be released when the row is recycled.
     */
    internal class TextViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val textContentBinding = BjyShowItemChatTextContentBinding.bind(contentView)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null
        /**
         * Calls onDestroy on each stored drawable and parser; the lists are kept afterwards and
         * are replaced only by the next setGifCache.
         */
        fun clearGifCache() {
            if (gifDrawables != null) for (drawable in gifDrawables!!) {
                drawable.onDestroy()
            }
            if (imageParserList != null) for (urlImageParser in imageParserList!!) {
                urlImageParser.onDestroy()
            }
        }

        /**
         * Replaces both references without touching the previous objects; getMixText calls it only
         * when at least one gif emoji was found, and when a message and its reference both hold
         * gif emoji the second call's lists replace the first's.
         */
        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            gifDrawables = drawables
            this.imageParserList = imageParserList
        }
    }

    /**
     * Inner so it can read chatViewModel, routerViewModel, the view-type fields and the fragment's
     * helper methods.
     */
    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = chatViewModel.count
        /**
         * The returned type decides which holder class onBindViewHolder later casts to.
         */
        override fun getItemViewType(position: Int): Int {
            val message = chatViewModel.getMessage(position)
            return if (message.messageType == LPConstants.MessageType.Image) {
                MESSAGE_TYPE_IMAGE
            } else {
                MESSAGE_TYPE_TEXT
            }
        }

        /**
         * Records the position and builds the bubble background: teachers get a solid color,
         * assistants a 180-degree linear gradient, everyone else the student color. The name is
         * phone-encoded, replaced by "我" for the current user and cut to 16 characters plus "...",
         * so a 20-character name shows as 19 characters. Content is appended after a space,
         * depending on message type.
         */
        @SuppressLint("RecyclerView", "SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            currentPosition = position
            // Binding the last row means the user has reached the bottom, so the reminder is
            // hidden; showMessageReminder(false) also resets receivedNewMsgNum to zero.
            if (position == chatViewModel.count - 1) showMessageReminder(false)
            val message = chatViewModel.getMessage(position)

            val bubbleBackground = DrawableBuilder().cornerRadius(getDp(12))
            when (message.from.type) {
                LPConstants.LPUserType.Teacher -> bubbleBackground
                    .solidColor(resources.getColor(R.color.bjy_show_teacher_chat_bubble_color))
                LPConstants.LPUserType.Assistant -> bubbleBackground
                    .gradientColors(
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_end_color)
                    )
                    .gradient(true)
                    .linearGradient()
                    .angle(180)
                else -> bubbleBackground
                    .solidColor(resources.getColor(R.color.bjy_show_student_chat_bubble_color))
            }
            // Checked after the sender choice so a reward bubble gets the gift gradient whatever
            // the sender type.
            if (message.messageType == LPConstants.MessageType.Reward) {
                bubbleBackground
                    .gradientColors(
                        resources.getColor(R.color.bjy_show_gift_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_gift_chat_bubble_end_color)
                    )
                    .gradient(true)
                    .linearGradient()
                    .angle(180)
            }

            viewHolder.itemView.background = bubbleBackground.build()
            var nameText = getEncodePhoneNumber(message.from.name)
            if (message.from.number == routerViewModel.liveRoom.currentUser.number)
                nameText = "我"
            if (nameText.length > 16){
                nameText = nameText.substring(0, 16) + "..."
            }
            val builder = SpannableStringBuilder(nameText)
            // The color span covers only the name, and the space appended next falls outside it
            // because the span is exclusive at both ends.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                viewHolder.itemView.context,
                R.color.bjy_show_message_name_text_color_student
            )), 0, nameText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
            // The casts rely on getItemViewType: Image rows hold an ImageViewHolder and every
            // other type, reward included, holds a TextViewHolder.
            when (message.messageType) {
                LPConstants.MessageType.Reward -> {
                    val textViewHolder = viewHolder as TextViewHolder
                    builder.append(getRewardText(message, textViewHolder.textContentBinding.tvChatContent))
                    textViewHolder.textContentBinding.tvChatContent.text = builder
                }

                LPConstants.MessageType.Image -> {
                    val imageViewHolder = viewHolder as ImageViewHolder
                    imageViewHolder.imageContentBinding.tvChatContent.text = builder
                    // Loading is skipped when the fragment has no context; the gif path is chosen
                    // only by a case-sensitive ".gif" suffix on the URL.
                    context?.also {
                        if (message.url.endsWith(".gif"))
                            loadGif(imageViewHolder.imageContentBinding.ivChatContent, message.url, position)
                        else
                            loadBitmap(imageViewHolder.imageContentBinding.ivChatContent, message.url)
                    }
                    // Opens the full-size preview of the same URL.
                    imageViewHolder.imageContentBinding.ivChatContent.setOnClickListener {
                        showBigChatPic(message.url)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
                else -> {
                    val holder = viewHolder as TextViewHolder
                    builder.append(getMixText(message.content, holder.textContentBinding.tvChatContent, holder))
                    holder.textContentBinding.tvChatContent.text = builder

                    // A quoted message is rendered into referenceTv, a reward quote through
                    // getRewardText and anything else through getMixText with this holder, so its
                    // gif emoji are tracked too; without a quote the view is hidden so a recycled
                    // row does not show an old quote.
                    if (message.reference != null) {
                        val content = message.reference.content
                        val referenceBuilder = SpannableStringBuilder()
                        if (message.reference.messageType == LPConstants.MessageType.Reward) {
                            referenceBuilder.append(getRewardText(
                                message.reference,
                                holder.textContentBinding.referenceTv
                            ))
                        } else {
                            referenceBuilder.append(getMixText(
                                content,
                                holder.textContentBinding.referenceTv,
                                holder
                            ))
                        }
                        // Quote color follows who sent the outer message, not who wrote the quote.
                        if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                            holder.textContentBinding.referenceTv.setTextColor(
                                ContextCompat.getColor(
                                    holder.textContentBinding.referenceTv.context,
                                    R.color.bjy_base_assistant_reference_text_color_self
                                )
                            )
                        } else {
                            holder.textContentBinding.referenceTv.setTextColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                    context,
                                    R.attr.base_theme_window_assistant_text_color
                                )
                            )
                        }
                        // Each tap switches the quote between 3 lines and unlimited; the state is
                        // one adapter field shared by every row, so any tap on any row flips it
                        // from its last value.
                        holder.textContentBinding.referenceTv.setOnClickListener { view ->
                            val textView = viewHolder.textContentBinding.referenceTv
                            textView.maxLines = if (referenceTvMaxLines == 3) Int.MAX_VALUE.also {
                                referenceTvMaxLines = it
                            } else 3.also { referenceTvMaxLines = it }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        holder.textContentBinding.referenceTv.visibility = View.VISIBLE
                        holder.textContentBinding.referenceTv.text = referenceBuilder
                    } else {
                        holder.textContentBinding.referenceTv.visibility = View.GONE
                    }
                }
            }

            // A new detector is built on every bind and turns a long press into the popup menu at
            // the raw screen coordinates.
            val detector =
                GestureDetectorCompat(contextReference, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                        message?.also {
                            showMenu(e.rawX.toInt(), e.rawY.toInt(), viewHolder.itemView, it)
                        }
                    }
                })
            // Returning true claims the touch sequence from ACTION_DOWN onward, which the detector
            // needs to see in full before it can report a long press.
            viewHolder.itemView.setOnTouchListener { v, event ->
                detector.onTouchEvent(event)
                true
            }
        }

        /**
         * Shared toggle state for the quote click listener; 3 is the collapsed line count.
         */
        private var referenceTvMaxLines = 3

        /**
         * The popup is 80dp wide and wraps its height. Copy is always offered, report only when
         * the sender's number differs from the current user's. It is placed centered on the touch
         * x; window.height returns the WRAP_CONTENT constant -2, so a press at raw y 900 puts the
         * top at 902.
         */
        private fun showMenu(x: Int, y: Int, view: View, message: IMessageModel) {
            val window = PopupWindow(context)
            window.isFocusable = true
            window.width = getDp(80)
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val strings: MutableList<String> = ArrayList()
            strings.add(getString(com.baijiayun.liveuibase.R.string.live_chat_copy))
            // Null-safe comparison: if both numbers are null they count as equal, and report is
            // not offered.
            if (message.from?.number != routerViewModel.liveRoom.currentUser?.number) {
                strings.add(getString(R.string.bjy_base_chat_report))
            }
            val listView = ListView(context)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    listView.context,
                    R.attr.base_theme_window_bg_color
                )
            )
            gradientDrawable.setStroke(
                1,
                ContextCompat.getColor(listView.context, R.color.base_bg_stroke)
            )
            gradientDrawable.cornerRadius =
                listView.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                    .toFloat()
            listView.background = gradientDrawable
            listView.adapter = ArrayAdapter<Any?>(
                listView.context,
                R.layout.bjy_menu_chat_message,
                strings.toTypedArray()
            )
            listView.dividerHeight = 0
            listView.setPadding(0, getDp(2), 0, getDp(2))

            // The tapped entry is matched by its displayed text. Copying an image gives
            // "[img:<url>]", anything else gives the raw content. Report only posts the message to
            // action2Report. Either choice closes the popup.
            listView.setOnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                val str = strings[position]
                when (str) {
                    listView.resources.getString(com.baijiayun.liveuibase.R.string.live_chat_copy) -> {
                        if (message.messageType == LPConstants.MessageType.Image) {
                            copy(listView.context, "[img:${message.url}]")
                        } else
                            copy(listView.context, message.content)
                    }
                    getString(R.string.bjy_base_chat_report) -> {
                        routerViewModel.action2Report.postValue(message)
                    }
                }
                window.dismiss()
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
            window.contentView = listView
            window.showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                x - window.width / 2,
                y - window.height
            )
        }

        /**
         * Views are inflated without a parent, and rootView of such a view is the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == MESSAGE_TYPE_IMAGE)
                return ImageViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.bjy_show_item_chat_image_content, null
                    ).rootView
                )
            return TextViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.bjy_show_item_chat_text_content, null
                ).rootView
            )

        }

        /**
         * The gif load goes to a SimpleTarget that is not tied to the view, so clearing Glide does
         * not reach the gif drawable and it is stopped here directly. Then a half-transparent
         * placeholder replaces it so the next message does not flash the old image. Text rows
         * release their emoji resources.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder is ImageViewHolder) {
                Glide.with(requireContext()).clear(holder.imageContentBinding.ivChatContent)
                holder.imageContentBinding.ivChatContent.drawable?.also {
                    if (it is GifDrawable) {
                        it.setLoopCount(0)
                        it.stop()
                    }
                }
                holder.imageContentBinding.ivChatContent.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent)))
            } else if (holder is TextViewHolder) {
                holder.clearGifCache()
            }
            super.onViewRecycled(holder)
        }
    }

    /**
     * Finds every bracket code and, for codes present in chatViewModel.expressions, lays a
     * centered image span over the code's range; unknown codes stay as plain text. The text itself
     * is unchanged, so the match indexes stay valid: "hi[smile]" gets a span from 2 to 9. Gif
     * drawables are collected only when a holder is given.
     */
    private fun getMixText(textContent: String, targetView: TextView, gifCacheHolder: TextViewHolder? = null): SpannableStringBuilder {
        val builder = SpannableStringBuilder.valueOf(textContent)
        val m = pattern.matcher(builder.toString())
        var list: ArrayList<GlideGifDrawable>? = null
        var imageParserList: ArrayList<URLImageParser>? = null
        while (m.find()) {
            val attrText = m.group()
            if (chatViewModel.expressions.containsKey(attrText)) {
                // A new parser per emoji, sized to the target view's text size, loads the
                // expression image and redraws the view when it arrives.
                val urlImageParser = URLImageParser(targetView, targetView.textSize)
                val attributeDrawable = urlImageParser.getDrawable(chatViewModel.expressions[attrText])
                builder.setSpan(
                    CenterImageSpan(attributeDrawable, ImageSpan.ALIGN_BASELINE),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                builder.removeSpan(attrText)
                if (gifCacheHolder != null && attributeDrawable is GlideGifDrawable) {
                    if (list == null) list = ArrayList()
                    list.add(attributeDrawable)
                    if (imageParserList == null) imageParserList = ArrayList()
                    imageParserList.add(urlImageParser)
                }
            }
        }
        if (list != null && imageParserList != null && gifCacheHolder != null) gifCacheHolder.setGifCache(list, imageParserList)
        return builder
    }

    /**
     * With an empty gift name, builds "<cash prefix> ￥<price> <cash suffix>" and bolds the ￥ and
     * the price: with a 2-character prefix and price "9.9" the bold span runs from 3 to 7.
     * Otherwise it builds prefix plus bold gift name, then a space covered by the gift image span.
     * Without a context it returns an empty builder.
     */
    private fun getRewardText(model: IMessageModel, targetView: TextView): SpannableStringBuilder{
        val builder = SpannableStringBuilder()

        context?.also {
            val tempKey = it.resources.getString(R.string.live_show_reward_gift_prefix)
            if (TextUtils.isEmpty(model.data.giftName)){
                val tempKey2 = it.resources.getString(R.string.live_show_reward_cash_prefix)
                val tempKey3 = it.resources.getString(R.string.live_show_reward_cash_suffix)
                builder.append(tempKey2)
                builder.append(" ")
                builder.append("￥")
                builder.append(model.data.price)
                builder.append(" ")
                builder.append(tempKey3)
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    tempKey2.length + 1,
                    tempKey2.length + model.data.price.length + 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                builder.append(tempKey)
                builder.append(model.data.giftName)
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    tempKey.length,
                    tempKey.length + model.data.giftName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                builder.append(" ")
                // The trailing space appended just before is the single character the gift image
                // span replaces.
                val urlImageParser = URLImageParser(targetView, targetView.textSize)
                val attributeDrawable = urlImageParser.getDrawable(model.data.giftImg)
                builder.setSpan(
                    CenterImageSpan(attributeDrawable, ImageSpan.ALIGN_BASELINE),
                    tempKey.length + model.data.giftName.length,
                    tempKey.length + model.data.giftName.length+1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * Styles the reminder, fills the list from the bottom through stackFromEnd, attaches the
     * adapter and item decoration, then registers both observers before calling subscribe. Each
     * true from actionNavigateToMain runs all of this again.
     */
    private fun initSuccess() {
        requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).background =
            DrawableBuilder().cornerRadius(getDp(12))
                .solidColor(resources.getColor(R.color.bjy_show_reminder_message_bg_color))
                .build()

        val layoutManager = LinearLayoutWrapManager(context)
        layoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = messageAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            ChatItemDecoration(
                getDp(30f),
                requireView().findViewById(R.id.recyclerView)
            )
        )
        // Your own message always scrolls to the bottom. Someone else's does so only if the last
        // bound row is within the last two of the new count and there are new messages: with count
        // 50, position 48 scrolls, position 40 shows the reminder instead. receiveMsgType is reset
        // before the refresh so the next notification is judged fresh.
        chatViewModel.notifyDataSetChange.observe(this) {
            val shouldScrollToBottom =
                if (chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me) true
                else currentPosition >= chatViewModel.count - 2 && chatViewModel.receivedNewMsgNum > 0

            chatViewModel.receiveMsgType = ChatViewModel.MsgType.None
            messageAdapter.notifyDataSetChanged()
            // showMessageReminder(true) still hides the reminder and resets the counter when no
            // new messages are counted.
            if (!shouldScrollToBottom) showMessageReminder(true)
            if ((isInit || shouldScrollToBottom) && messageAdapter.itemCount > 0) {
                isInit = false
                requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(messageAdapter.itemCount - 1)
            }
        }

        // Inserts a single row without a full refresh; a null position is ignored and the value is
        // narrowed with toInt.
        chatViewModel.notifyItemInsert.observe(this){position ->
            position?.also {
                messageAdapter.notifyItemInserted(it.toInt())
            }
        }
        chatViewModel.subscribe()
    }

    /**
     * observeForever ignores the fragment lifecycle, which is why onDestroyView removes the same
     * observer.
     */
    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    /**
     * Requests a server-scaled copy of the image as a bitmap, with a half-transparent color as
     * both placeholder and error image, into a cropping target bounded by 100 and 50.
     */
    private fun loadBitmap(chatImageView: ImageView, imageUrl: String){
        val drawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val options = RequestOptions().placeholder(drawable).error(drawable)
        // A gif still loading for the row this view showed before is no longer wanted here.
        chatImageView.setTag(R.id.bjy_show_item_tag_key, null)
        Glide.with(requireContext())
            .asBitmap()
            .load(AliCloudImageUtil.getScaledUrl(imageUrl, "m_mfit", 300, 300))
            .apply(options)
            .into(BitmapCropTarget(chatImageView, 100, 50))
    }

    /**
     * Tags the view with the row position before loading; when the gif arrives the tag is compared
     * again so a late result for a rebound or reused view is dropped. DiskCacheStrategy.RESOURCE
     * keeps the decoded resource on disk.
     */
    private fun loadGif(view: ImageView, imageUrl: String, position: Int){
        val tagKey = R.id.bjy_show_item_tag_key
        view.setTag(tagKey, position)
        val drawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val options = RequestOptions().placeholder(drawable).error(drawable)
        Glide.with(requireContext())
            .asGif()
            .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .load(imageUrl)
            .into(
                object : SimpleTarget<GifDrawable?>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable?>?
                    ) {
                        // the view may have been rebound to another item while the gif was loading
                        if (position != view.getTag(tagKey) as Int?) return
                        // calculateImageSize is given the gif's size and the 100dp by 50dp bounds,
                        // and its result is read back from this same array.
                        val size = intArrayOf(resource.minimumWidth, resource.minimumHeight)
                        ChatImageUtil.calculateImageSize(size, getDp(100), getDp(50))
                        val layoutParams = view.layoutParams
                        layoutParams.width = size[0]
                        layoutParams.height = size[1]
                        view.layoutParams = layoutParams
                        view.setImageDrawable(resource)
                        // Started here because a SimpleTarget, unlike a view target, does not
                        // start the animation.
                        resource.start()
                    }
                })
    }

    /**
     * The preview gets a one-item list; saving hands the URL to showSavePicDialog on the router,
     * which shows the save dialog.
     */
    private fun showBigChatPic(url:String) {
        val params = ChatPictureViewFragment.newInstance(arrayListOf(url))
        params.setCallback(object : ChatPictureViewFragment.SimpleChatPicCallback() {
            override fun save(url: String) {
                routerViewModel.showSavePicDialog.value = url
            }
        })
        showDialogFragment(params)
    }

    /**
     * Shows the reminder with the current count only when that count is above zero; tapping it
     * scrolls to the last message and zeroes the count. Every hide also zeroes the count, so
     * messages counted before a hide are not shown again.
     */
    private fun showMessageReminder(show: Boolean) {
        val reminder = requireView().findViewById<TextView>(R.id.live_show_new_message_reminder)
        if (show && chatViewModel.receivedNewMsgNum > 0) {
            reminder.visibility = View.VISIBLE
            reminder.text = getString(R.string.live_room_new_chat_message, chatViewModel.receivedNewMsgNum)
            reminder.setOnClickListener{
                if (messageAdapter.itemCount > 0)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(chatViewModel.count - 1)
                chatViewModel.receivedNewMsgNum = 0
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).visibility = View.GONE
            chatViewModel.receivedNewMsgNum = 0
        }
    }
}
