/*
 * Fills one comment row per list item: nickname, a display time, intro, content, like count and
 * state, avatar, medal and an optional teacher reply. Taps on the avatar, the like count, the like
 * checkbox and the like area go to the adapter's item-child click listener with the item's data
 * index, so whoever registered that listener decides the action. On the current user's own
 * comments a more button opens a popup. Its delete entry leads to showDeleteConfirm, which on
 * confirmation posts an EventBus message with the row position instead of removing the row.
 */
package com.lorvetec.ylyk.adapter.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCommentBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.popup.CommentMorePopup;
import com.lorvetec.ylyk.utils.DateFormatter;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumCommentAdapter extends BaseQuickAdapter<AlbumCommentBean.ListBean, BaseViewHolder> {

    public AlbumCommentAdapter(int layoutResId, @Nullable List<AlbumCommentBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlbumCommentBean.ListBean listBean) {
        bindComment(baseViewHolder, listBean);
    }

    /**
     * Each view is set in both of its states on every call because holders are recycled. The
     * holder is final so the listeners below can read its position when tapped, not when bound.
     */
    protected void bindComment(final BaseViewHolder holder, AlbumCommentBean.ListBean listBean) {
        holder.setText(R.id.tv_name, listBean.getNickname());

        // in_time is expected as yyyy-MM-dd HH:mm:ss. When it parses, DateFormatter turns it into
        // display text; when it doesn't, the catch shows the raw string unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(listBean.getIn_time());
            holder.setText(R.id.tv_time, DateFormatter.formatTime(date));
        } catch (ParseException e) {
            holder.setText(R.id.tv_time, listBean.getIn_time());
        }
        holder.setText(R.id.tv_info, listBean.getIntro());
        holder.setText(R.id.tv_content, listBean.getContent());
        holder.setText(R.id.tv_like, listBean.getLike_count());

        Glide.with(getContext()).load(listBean.getAvatar_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_hepburn)
                .into((ImageView) holder.getView(R.id.imv_head));

        // Only the exact string "0" leaves the like box unchecked; "1", null or any other value
        // checks it.
        if ("0".equals(listBean.getIs_my_like())) {
            holder.setChecked(R.id.cb_like, false);
        } else {
            holder.setChecked(R.id.cb_like, true);
        }
        // Positions are computed at click time and reduced by the header count, so with one header
        // row the first comment reports 0, its index in the data list.
        holder.getView(R.id.imv_head).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.tv_like).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.cb_like).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.rl_like).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));

        final ImageView moreView = holder.getView(R.id.imv_more);
        // The more button is shown only when YLApp.getCurrentUserId() equals the comment's user_id. Both branches
        // set visibility because holders are reused across rows.
        if (YLApp.getCurrentUserId().equals(listBean.getUser_id())) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The instrumentation enter and exit calls bracket the handler body, and the click
                // is tracked just before the exit call.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // getContext() must be an Activity, or this cast throws.
                CommentMorePopup pop = new CommentMorePopup((Activity) getContext(), moreView, false,
                        true, false);
                // Only the tv_delete entry is handled; any other popup view id falls through the
                // switch and does nothing.
                pop.setOnItemClickListener(new CommentMorePopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(View popView) {
                        switch (popView.getId()) {
                            case R.id.tv_delete:
                                showDeleteConfirm(holder.getAdapterPosition());
                                break;
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        try {
            // A null or empty medal hides iv_user_medal.
            // Only "3", "4" and "5" have images; any other value hides it.
            if (listBean.getMedal() != null && !listBean.getMedal().equals("")) {
                switch (listBean.getMedal()) {
                    case "3":
                        holder.setVisible(R.id.iv_user_medal, true);
                        holder.setImageResource(R.id.iv_user_medal, R.mipmap.medal_3);
                        break;
                    case "4":
                        holder.setVisible(R.id.iv_user_medal, true);
                        holder.setImageResource(R.id.iv_user_medal, R.mipmap.medal_4);
                        break;
                    case "5":
                        holder.setVisible(R.id.iv_user_medal, true);
                        holder.setImageResource(R.id.iv_user_medal, R.mipmap.medal_5);
                        break;
                    default:
                        holder.setVisible(R.id.iv_user_medal, false);
                        break;
                }
            } else {
                holder.setVisible(R.id.iv_user_medal, false);
            }
        } catch (Exception e) {
            // Any exception while setting the medal is printed and leaves the medal view as it
            // was.
            e.printStackTrace();
        }
        RCRelativeLayout mRlReply = (RCRelativeLayout) holder.getView(R.id.rc_reply);

        try {
            // A null teacher_reply hides the reply block. Otherwise the name is rendered as HTML
            // followed by a gray 回复 label, and then the reply text is set.
            if (listBean.getTeacher_reply() == null) {
                mRlReply.setVisibility(View.GONE);
            } else {
                mRlReply.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reply_name, Html.fromHtml(listBean.getTeacher_reply().getName() + " <font color='#999999'>回复</font>"));
                holder.setText(R.id.tv_reply_content, listBean.getTeacher_reply().getReply());
            }
        } catch (Exception e) {
            // Any failure while filling the reply hides the whole reply block.
            e.printStackTrace();
            mRlReply.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new confirmation dialog for the given position. Confirming dismisses it and posts
     * EventMessage code 36865 with that position on the default EventBus; cancel only dismisses.
     * In both cases the click is reported to the tracking helper after the dismiss.
     */
    public void showDeleteConfirm(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确认要删除吗？");
        // The confirming action sits on the negative button and cancel sits on the neutral one, so
        // their placement follows the platform's order for those button roles.
        builder.setNegativeButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                EventBus.getDefault().post(new EventMessage<>(36865, position));
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });
        AlertDialog deleteDulog = builder.create();
        if (!deleteDulog.isShowing()) {
            deleteDulog.show();
        }
    }
}
