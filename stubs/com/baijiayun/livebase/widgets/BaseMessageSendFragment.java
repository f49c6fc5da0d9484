// Stand-in for the live-class SDK's chat input dialog base (com.baijiayun.livebase.widgets.BaseMessageSendFragment):
// the subclass finds the input views; this base wires the send button to the callback and the emoji toggle.
package com.baijiayun.livebase.widgets;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.models.LPExpressionModel;
import java.util.List;

public abstract class BaseMessageSendFragment extends BaseDialogFragment {
    public abstract static class Callback {
        public abstract void sendMessage(String msg);
    }

    protected TextView tvSend;
    protected EditText etMsgSend;
    protected ImageView ivChatEmoji;
    protected FrameLayout emojiContainer;
    private Callback callback;

    public abstract Drawable getEmojiIcon();
    public abstract List<LPExpressionModel> getEmojiList();
    public abstract Drawable getKeyboardIcon();
    public abstract SimpleTextWatcher getTextWatcher();
    public abstract void setEmojiList(List<LPExpressionModel> list);

    public void setCallback(Callback callback) { this.callback = callback; }

    public TextView getTvSend() { return tvSend; }

    protected void initSendTextView() {
        if (tvSend == null) return;
        tvSend.setEnabled(etMsgSend != null && etMsgSend.getText().length() > 0);
        tvSend.setOnClickListener(v -> {
            String text = etMsgSend == null ? "" : etMsgSend.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            if (callback != null) callback.sendMessage(text);
            etMsgSend.setText("");
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();
        if (etMsgSend != null) etMsgSend.addTextChangedListener(getTextWatcher());
        initSendTextView();
        boolean showEmoji = getArguments() != null && getArguments().getBoolean("SHOW_EMOJI");
        if (emojiContainer != null) emojiContainer.setVisibility(showEmoji ? View.VISIBLE : View.GONE);
        if (ivChatEmoji != null) {
            ivChatEmoji.setImageDrawable(showEmoji ? getKeyboardIcon() : getEmojiIcon());
            ivChatEmoji.setOnClickListener(v -> {
                if (emojiContainer == null) return;
                boolean show = emojiContainer.getVisibility() != View.VISIBLE;
                emojiContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                ivChatEmoji.setImageDrawable(show ? getKeyboardIcon() : getEmojiIcon());
            });
        }
    }
}
