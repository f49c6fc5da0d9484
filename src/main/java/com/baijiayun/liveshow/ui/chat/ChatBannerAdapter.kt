/*
 * Turns a list of chat messages into banner rows, each showing "@" plus the sender name and styled
 * content. setData replaces the list and redraws every row. onBindViewHolder picks a message by
 * position modulo the list size, so positions past the end wrap around. Reward messages are built
 * by getRewardText, image messages get a fixed notice, and all others go through getMixText, which
 * draws known bracketed emoji codes as images. GIF drawables made while binding are stored on the
 * holder and destroyed in onViewRecycled.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.LPChatMessageParser
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatBannerBinding
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import java.util.regex.Pattern

class ChatBannerAdapter(private val chatViewModel: ChatViewModel) : RecyclerView.Adapter<ChatBannerAdapter.BannerViewHolder>() {

    private val messages = mutableListOf<IMessageModel>()
    /**
     * Matches a bracketed run of ASCII letters, digits or CJK ideographs, such as "[smile]". Only
     * matches that are keys in chatViewModel.expressions are turned into images.
     */
    private val emojiPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+]")
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * With no gift name, the text reads "prefix ￥price suffix" with the currency sign and price in
     * bold. With a gift name, it reads "prefix giftName suffix", with the name in bold and the
     * gift image drawn over the suffix characters.
     */
    fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val giftStartText = textView.context.getString(R.string.bjy_live_reward_gift_prefix)
        val rewardStartText = textView.context.getString(R.string.bjy_live_reward_cash_prefix)
        val rewardEndText = textView.context.resources.getString(R.string.bjy_live_reward_cash_suffix)
        if (TextUtils.isEmpty(message.data.giftName)) {
            // The bold range skips the prefix and the space, and the +2 covers the space and "￥".
            // For example, with a prefix of length 2 and a price of "10", the bold span runs from
            // 3 to 6, which covers "￥10".
            ssb.append(rewardStartText)
                    .append(" ")
                    .append("￥")
                    .append(message.data.price)
                    .append(" ")
                    .append(rewardEndText)
                    .setSpan(StyleSpan(Typeface.BOLD), rewardStartText.length + 1, rewardStartText.length + message.data.price.length + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            ssb.append(giftStartText)
                    .append(message.data.giftName)
                    .setSpan(StyleSpan(Typeface.BOLD), giftStartText.length, giftStartText.length + message.data.giftName.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.append(" ").append(rewardEndText)
            val drawable = URLImageParser(textView, textView.textSize).getDrawable(message.data.giftImg)
            // The image span starts one character after the gift name, skipping the space, and
            // runs for the length of the suffix, so the image takes the place of the suffix text.
            ssb.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), giftStartText.length + message.data.giftName.length + 1, giftStartText.length + message.data.giftName.length + rewardEndText.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.removeSpan(rewardEndText)
        }
        return ssb
    }

    /**
     * GIF drawables and their parsers are recorded on the holder only when a holder is passed in.
     */
    private fun getMixText(text: String, content: TextView, holder: BannerViewHolder? = null): SpannableStringBuilder {
        val ssb = SpannableStringBuilder.valueOf(text)
        val matcher = emojiPattern.matcher(ssb.toString())

        // gif图缓存
        var gifList: MutableList<URLImageParser.GlideGifDrawable>? = null
        // Both lists stay null until the first GIF is found, so text with no GIF leaves the
        // holder's cache untouched.
        var parserList: MutableList<URLImageParser>? = null

        while (matcher.find()) {
            val emoji = matcher.group()
            if (chatViewModel.expressions.containsKey(emoji)) {
                val parser = URLImageParser(content, content.textSize)
                val drawable = parser.getDrawable(chatViewModel.expressions[emoji])
                ssb.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(emoji)

                // Each parser is kept together with its GIF drawable so that clearGifCache can
                // destroy both.
                if (holder != null && drawable is URLImageParser.GlideGifDrawable) {
                    gifList = gifList ?: ArrayList()
                    gifList.add(drawable)

                    parserList = parserList ?: ArrayList()
                    parserList.add(parser)
                }
            }
        }

        if (gifList != null && parserList != null && holder != null) {
            holder.setGifCache(gifList, parserList)
        }

        return ssb
    }

    fun setData(messages: List<IMessageModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // This guard stops the modulo below from dividing by zero.
        if (messages.size == 0) {
            return
        }

        // For example, with 3 messages, position 4 shows messages[1].
        val message = messages[position % messages.size]

        // LPMessageModel is parsed with the current expression list before its type and content
        // are read.
        if (message is LPMessageModel) {
            message.parse(LPChatMessageParser(chatViewModel.getExpressionList()))
        }

        val ssb = SpannableStringBuilder()
        when (message.messageType) {
            LPConstants.MessageType.Reward -> ssb.append(getRewardText(message, holder.binding.contentTv))
            LPConstants.MessageType.Image -> ssb.append(holder.binding.root.context.getString(com.baijiayun.liveshow.ui.R.string.live_chat_sticky_not_support_pic))
            else -> {/*处理表情*/
                ssb.append(getMixText(message.content, holder.binding.contentTv, holder))
            }
        }
        holder.binding.nameTv.text = "@" + message.from.name
        holder.binding.contentTv.text = ssb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(com.baijiayun.liveshow.ui.R.layout.bjy_show_item_chat_banner, parent, false)
        return BannerViewHolder(itemView)
    }

    /**
     * GIF drawables and parsers made for the old content are destroyed when the row leaves the
     * screen.
     */
    override fun onViewRecycled(holder: BannerViewHolder) {
        super.onViewRecycled(holder)
        holder.clearGifCache()
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BjyShowItemChatBannerBinding.bind(itemView)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null

        init {
            binding.root.background = DrawableBuilder()
                .solidColor(Color.parseColor("#B8FFFFFF"))
                .cornerRadius(4.dp)
                .build()
        }

        /**
         * The lists are kept after onDestroy, so a new setGifCache call is the only thing that
         * replaces them.
         */
        fun clearGifCache() {
            gifDrawables?.forEach { it.onDestroy() }
            imageParserList?.forEach { it.onDestroy() }
        }

        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            this.gifDrawables = drawables
            this.imageParserList = imageParserList
        }
    }
}
