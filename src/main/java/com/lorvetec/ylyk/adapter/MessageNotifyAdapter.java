/*
 * Binds each message-center item into a list row showing time, content, title, a "look" button and
 * a red unread marker. The marker is shown when the item's is_view flag is "0", or when title plus
 * id appears in a JSON string list read from shared preferences under SAVE_MESSAGE_LIST on every
 * bind. Clicks on the right view and on the look button go to the base adapter's item-child click
 * handling, with a position that leaves out header rows.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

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
public class MessageNotifyAdapter extends BaseQuickAdapter<MessageCenterBean, BaseViewHolder> {

    public MessageNotifyAdapter(int layoutResId, @Nullable List<MessageCenterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterBean item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(final BaseViewHolder holder, MessageCenterBean item) {
        holder.setText(R.id.tv_message_time, item.getTime());
        holder.setText(R.id.tv_message_content, item.getContent());
        // The position is read when the click happens, not when the row is bound, and header rows
        // are subtracted so the index points into the data list; adapter position 3 with one
        // header gives 2.
        holder.getView(R.id.right).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.tv_message_look).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));

        // The empty check runs first, so a null type still reaches the null check and the button
        // is hidden.
        if ("".equals(item.getParams().getType()) || item.getParams().getType() == null) {
            holder.setVisible(R.id.tv_message_look, false);
        }else {
            holder.setVisible(R.id.tv_message_look, true);
        }

        // Any value other than "0", null included, hides the marker here; the preference check
        // below can show it again.
        if ("0".equals(item.getIs_view())) {
            holder.setVisible(R.id.iv_message_red, true);
        } else {
            holder.setVisible(R.id.iv_message_red, false);
        }

        List<String> messageList = new ArrayList<>();
        String SharedperferenceStr = (String) SpUtils.get(YLApp.getContext(), "SAVE_MESSAGE_LIST", "");
        Gson gson = new Gson();
        // Gson yields null for an empty string, which is the default when nothing is stored, hence
        // the null check below.
        messageList = (List<String>) NBSGsonInstrumentation.fromJson(gson, SharedperferenceStr,
                new TypeToken<List<String>>() {
                }.getType());

        if (messageList != null){
            // The key is the title joined directly to the id, so title "Notice" with id 12 gives
            // "Notice12". A match only turns the marker on and never hides it.
            if (messageList.contains(item.getTitle()+item.getId())){
                holder.setVisible(R.id.iv_message_red, true);
            }
        }
        TextView tvTitle = holder.getView(R.id.tv_message_title);
        // Only an exactly empty title hides the view; any other value, null included, goes to
        // setText.
        if ("".equals(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(item.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }

    }

}
