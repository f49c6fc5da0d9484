/*
 * Fills one reused list row for a course interaction entry (a message, question or note) from a
 * DeskSpaceInteractionBean on each call to setData. The row has a course line that opens the video
 * or audio player, a header chosen from the category, body text that collapses when long, an
 * optional reply list, and zero, one or several images. The row position and the inherited mLast
 * flag decide whether the section heading and the trailing end link appear. The shared
 * spaceClickListener sends the end link to the user's space screen.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.interaction.InteractionHomeListReplyAdapter;
import com.lorvetec.ylyk.module.interaction.InteractionListImageAdapter;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.RecyclerViewGridItemDecoration;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class DeskSpaceInteractionHolder extends VLayoutBaseHolder<DeskSpaceInteractionBean> {

    /**
     * Both are recalculated on every bind in setData, and together they give the width used to
     * measure the content text.
     */
    private int screenWidth;
    private int horizontalPadding;

    public DeskSpaceInteractionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, DeskSpaceInteractionBean bean) {
        // For example, a 1080 px screen minus a padding of 144 px (if dip2px returns 144 for 48
        // dp) leaves 936 px for the measurement below.
        screenWidth= DensityUtils.getScreenWidth(mContext);
        horizontalPadding= DensityUtils.dip2px(mContext,48f);
        RelativeLayout rl_tittle = get(R.id.rl_tittle);
        View view_line = get(R.id.view_line);
        TextView tv_end=get(R.id.tv_end);
        // The listener is attached on every bind even when tv_end ends up hidden, so it only has
        // an effect on the last row.
        tv_end.setOnClickListener(spaceClickListener);
        // mLast comes from the base holder. Only the last row shows the divider and the end link,
        // and the else branch hides them again because views are reused.
        if (mLast){
            view_line.setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
            tv_end.setVisibility(View.GONE);
        }

        // Only the first row shows the section heading, so the heading appears once above the
        // list.
        if (position==0){
            rl_tittle.setVisibility(View.VISIBLE);
        }else {
            rl_tittle.setVisibility(View.GONE);
        }

        LinearLayout itemView = get(R.id.itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns early when isRapidClick reports true.
                if (ClickUtils.isRapidClick()) return;

                // Only the exact string "1" selects the video player. Any other value, including
                // null, opens the audio player, which also receives the course name.
                if ("1".equals(bean.getIsVideo()))
                    VideoPlayActivity.open(mContext,bean.getCourseGoodsId(),bean.getAlbumGoodsId(),"other");
                else
                    AudioPlayActivity.open(mContext,bean.getCourseGoodsId(),bean.getAlbumGoodsId(),bean.getCourseName(),"书桌");

            }
        });

        ImageView iv_cover = get(R.id.iv_cover);
        // The decode size is dp2px(60) divided by 1.2 and truncated, so 180 px becomes 150 px. The
        // same drawable is used for the placeholder and for the error image.
        Glide.with(mContext).load(bean.getCourseCoverUrl()).override((int) (DensityUtils.dp2px(60)/1.2f),(int) (DensityUtils.dp2px(60)/1.2f)).error(R.drawable.bg_cover_s).placeholder(R.drawable.bg_cover_s).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover);

        ImageView v_v = get(R.id.v_v);
        // The badge uses the same "1" test as the click handler, so the badge and the chosen
        // player match.
        v_v.setVisibility("1".equals(bean.getIsVideo())?View.VISIBLE:View.GONE);

        TextView tv_name=get(R.id.tv_name);
        tv_name.setText(bean.getCourseName());

        TextView tv_detail =get(R.id.tv_detail);
        tv_detail.setText(mContext.getString(R.string.course_message_des,TimeUtils.formatTime(bean.getCreateTime()),bean.getLikeNum()));

        TextView title=get(com.baijiayun.livecore.R.id.tv_title);

        // This text is kept when the category is empty, and also when the switch takes the default
        // or "message" path.
        String tittle="发表留言";
        if (!TextUtils.isEmpty(bean.getCategory())){
            switch (bean.getCategory()){
                case "question":
                    tittle="发表提问";
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_card_pic_question, 0);
                    break;
                case "note":
                    tittle="发表笔记";
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_msg_note, 0);
                    break;
                // default sits above "message" and falls through into it, so unknown categories
                // get the message icon and keep the default title.
                default:
                case "message":
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_msg, 0);
                    break;
            }
        }
        title.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        title.setText(tittle);

        final String content = bean.getContent();
        TextView txtContent = get(R.id.tv_content);
        TextView tv_is_whole = get(R.id.tv_is_whole);

        // Measures the content at the available width to count its wrapped lines before any text
        // is set on the view.
        StaticLayout staticLayout = new StaticLayout(content, txtContent.getPaint(), screenWidth -horizontalPadding, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

        // Collapses only when the entry has not been expanded and wraps past
        // EllipsisUtils.maxLines. For example, with a limit of 3, a 5-line text shows a shortened
        // version and the reveal button.
        if (!bean.isIs_expand()&&staticLayout.getLineCount() > EllipsisUtils.maxLines) {
            tv_is_whole.setVisibility(View.VISIBLE);
            txtContent.setText(EllipsisUtils.ellipsizeText(staticLayout, content));
            tv_is_whole.setOnClickListener(v -> {

                // The flag is stored on the bean, so when the row is rebound after scrolling the
                // text stays expanded instead of collapsing again.
                bean.setIs_expand(true);
                txtContent.setText(content);
                tv_is_whole.setVisibility(View.GONE);

            });
        } else {
            tv_is_whole.setVisibility(View.GONE);
            txtContent.setText(content);
        }

        //评论列表
        List<InteractionRepliesBean> replies = bean.getReplies();
        RecyclerView rvReply = get(R.id.rv_comments);
        // A new layout manager and adapter are created on every bind. With no replies the list is
        // hidden, so a reused row does not show another entry's replies.
        if (replies.size() > 0) {
            rvReply.setVisibility(View.VISIBLE);
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            InteractionHomeListReplyAdapter replyAdapter = new InteractionHomeListReplyAdapter(R.layout.item_interaction_home_item_reply, replies,false);
            rvReply.setAdapter(replyAdapter);
        } else {
            rvReply.setVisibility(View.GONE);
        }


        final RecyclerView rvImages=get(R.id.rv_images);
        ImageView ivWhole = get(R.id.iv_whole);
        List<String> imgUrls = bean.getImgUrls();
        // Two or more images use a three-column grid, exactly one uses the large single image
        // view, and null or empty hides both.
        if (imgUrls != null && imgUrls.size() > 1) {
            rvImages.setVisibility(View.VISIBLE);
            ivWhole.setVisibility(View.GONE);

            rvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Item decorations add up on a reused RecyclerView, so one is added only when none
            // exists, which stops the spacing from stacking on every bind.
            if (rvImages.getItemDecorationCount() == 0) {
                rvImages.addItemDecoration(new RecyclerViewGridItemDecoration(3, 4, false));
            }
            // The adapter starts with an empty list and is filled by setList below, after the
            // click listener is attached.
            InteractionListImageAdapter interactionListImageAdapter = new InteractionListImageAdapter(R.layout.item_interaction_image,new ArrayList<String>(),true);

            interactionListImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(mContext, ImageZoomListActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                    // The tapped grid index tells the zoom screen which image to start on. The
                    // single-image path below passes no position.
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });

            interactionListImageAdapter.setList(imgUrls);
            rvImages.setAdapter(interactionListImageAdapter);

        } else if (imgUrls != null && imgUrls.size() == 1) {
            rvImages.setVisibility(View.GONE);
            ivWhole.setVisibility(View.VISIBLE);

            // Same sizing as the cover: dp2px(154) / 1.2, so 462 px becomes 385 px, then
            // center-cropped.
            Glide.with(mContext).load(imgUrls.get(0)).override((int) (DensityUtils.dp2px(154)/1.2f),(int) (DensityUtils.dp2px(154)/1.2f)).centerCrop().error(R.drawable.bg_cover_s).placeholder(R.drawable.bg_cover_s).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivWhole);

            ivWhole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageZoomListActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                    mContext.startActivity(intent);
                }
            });
        } else {
            rvImages.setVisibility(View.GONE);
            ivWhole.setVisibility(View.GONE);
        }
    }

    /**
     * One instance serves every bind of this holder. It records a tracking event with the source
     * label, then opens the space screen with an empty bundle.
     */
    View.OnClickListener spaceClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SensorsTracker.trackMySpace("书桌");
            MySpaceActivity.open(mContext,new Bundle());
        }
    };

    @Override
    public void init() {
        super.init();
    }
}
