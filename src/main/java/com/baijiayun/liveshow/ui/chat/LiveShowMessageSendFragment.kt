package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.liveshow.ui.R

class LiveShowMessageSendFragment : BaseMessageSendFragment() {

    private var list: List<LPExpressionModel>? = null

    override fun getEmojiIcon(): Drawable? = ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_emoji)

    override fun getEmojiList(): List<LPExpressionModel>? = list

    override fun getKeyboardIcon(): Drawable? = ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_keyboard)

    override fun getLayoutId(): Int = R.layout.bjy_show_dialog_message_send

    override fun getTextWatcher(): SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(ch: CharSequence?, start: Int, before: Int, count: Int) {
            tvSend.isEnabled = !(ch == null || ch.isEmpty())
            if (ch != null && ch.length >= 100) {
                ToastCompat.showToast(context, getString(R.string.chat_input_text_beyond_tips, 100), Toast.LENGTH_SHORT)
            }
        }
    }

    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view() as TextView
        etMsgSend = `$`.id(R.id.etMsgSend).view() as EditText
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view() as ImageView
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view() as FrameLayout?
    }

    override fun initSendTextView() {
        super.initSendTextView()
        val sendBtn = getTvSend()
        sendBtn.setTextColor(Color.WHITE)
        sendBtn.background = DrawableBuilder()
                .gradientColors(ContextCompat.getColor(sendBtn.context, R.color.bjy_show_gift_send_button_start_color), ContextCompat.getColor(sendBtn.context, R.color.bjy_show_gift_send_button_end_color))
                .gradient(true)
                .linearGradient()
                .angle(180)
                .cornerRadius(18.dp)
                .build()
    }

    override fun setEmojiList(list: List<LPExpressionModel>?) {
        this.list = list
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    companion object {

        fun newInstance(showEmoji: Boolean? = null): LiveShowMessageSendFragment {
            val fragment = LiveShowMessageSendFragment()
            val bundle = Bundle()
            bundle.putBoolean("SHOW_EMOJI", showEmoji ?: false)
            fragment.arguments = bundle
            return fragment
        }

        fun withArguments(fragment: LiveShowMessageSendFragment, showEmoji: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("SHOW_EMOJI", showEmoji)
            fragment.arguments = bundle
        }
    }
}
