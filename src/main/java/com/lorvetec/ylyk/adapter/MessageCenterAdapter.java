/*
 * Binds message center rows: title, time, subtitle, content, an avatar and a red dot. The dot
 * shows when is_view is the string 0, or when a JSON list stored under SAVE_MESSAGE_LIST contains
 * the title followed by the id. A tap on the right area or on the content area goes to the
 * item-child click handler with the row's data index.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.MessageCenterBean;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MessageCenterAdapter extends BaseQuickAdapter {

    public MessageCenterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        MessageCenterBean messageCenterBean = (MessageCenterBean) o;

        bindMessage(baseViewHolder, messageCenterBean);
    }

    protected void bindMessage(BaseViewHolder helper, MessageCenterBean messageCenterBean) {
        helper.setText(R.id.tv_message_name, messageCenterBean.getTitle());
        helper.setText(R.id.tv_message_time, messageCenterBean.getTime());
        helper.setText(R.id.tv_message_describe, messageCenterBean.getSub_title());
        helper.setText(R.id.tv_message_content, messageCenterBean.getContent());

        // Both listeners work out the position at tap time and subtract the header rows to get the
        // data index.
        helper.getView(R.id.right).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.getView(R.id.content_lay).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));

        // Compared as a string, so a null is_view hides the dot here.
        if ("0".equals(messageCenterBean.getIs_view())) {
            helper.setVisible(R.id.iv_message_red, true);
        } else {
            helper.setVisible(R.id.iv_message_red, false);
        }

        // The saved list is read from preferences and parsed again on every bind.
        List<String> saveMessageList = new ArrayList<>();
        String str = (String) SpUtils.get(YLApp.getContext(), "SAVE_MESSAGE_LIST", "");
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<String>>() {
        }.getType();
        // gson is always a Gson here, so parsing takes the NBSGsonInstrumentation path.
        if (!(gson instanceof Gson)) {
            saveMessageList = gson.fromJson(str, type);
        } else {
            saveMessageList = NBSGsonInstrumentation.fromJson(gson, str, type);
        }
        // Gson returns null for an empty stored string, hence the null check. The key joins title
        // and id with no separator, so title A with id 7 gives A7. This check can only turn the
        // dot on, never off.
        if (saveMessageList != null && saveMessageList.contains(messageCenterBean.getTitle() + messageCenterBean.getId())) {
            helper.setVisible(R.id.iv_message_red, true);
        }

        ImageView ivHead = helper.getView(R.id.iv_message_headimg);
        // Uses the application context, so the load is not tied to an activity's lifecycle. The
        // same icon stands in while loading and on failure, and dontAnimate skips the fade-in.
        Glide.with(YLApp.getContext())
                .load(messageCenterBean.getImage())
                .placeholder(R.mipmap.icon_hepburn)
                .error(R.mipmap.icon_hepburn)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(ivHead);
    }
}
