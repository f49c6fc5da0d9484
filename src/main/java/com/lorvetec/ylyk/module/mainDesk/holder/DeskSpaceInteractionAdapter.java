/*
 * Binds interaction notes, each tied to a course, into list cards. A card shows the course, the
 * note text with a collapsible long body, a preview of replies and any attached images. convert
 * fills every view of a card and wires its taps to openCoursePlayer and toggleLike. convert and
 * toggleLike write the same two like styles, so a change to one needs the same change in the
 * other. The like state and count live on the bean itself: toggleLike changes the bean and then
 * posts it on the default EventBus.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.interaction.InteractionHomeListReplyAdapter;
import com.lorvetec.ylyk.module.interaction.InteractionListImageAdapter;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for 书桌 (Desk) module items. Supports two modes via {@code isCollection} flag:
 * <ul>
 *   <li>isCollection=false: 他人书桌 (Other's desk) — like button shown</li>
 *   <li>isCollection=true: 互动收藏 (Interaction collection) — collection button shown</li>
 * </ul>
 */
public class DeskSpaceInteractionAdapter extends BaseQuickAdapter<DeskSpaceInteractionBean, BaseViewHolder> {

    // true = 互动收藏 tab (shows collection button), false = 他人书桌 tab (shows like button)
    private boolean isCollection;
    /**
     * Screen width in pixels, read once at construction and used as the base width for measuring
     * note text.
     */
    private int mWidth;
    private int mPadding16;
    /**
     * 48 dp in pixels, subtracted from the screen width to get the width at which note text is
     * measured.
     */
    private int mPadding48;
    /**
     * Source label passed to the audio player; which one it holds depends on the constructor used.
     */
    private String tabSrcName;

    /**
     * Leaves isCollection false and sets the other-desk tab as the audio player's source label.
     */
    public DeskSpaceInteractionAdapter(Context context, int layoutResId, List<DeskSpaceInteractionBean> data) {
        super(layoutResId, data);
        mWidth = DensityUtils.getScreenWidth(context);
        mPadding16 = DensityUtils.dip2px(context, 16);
        mPadding48 = DensityUtils.dip2px(context, 48);
        tabSrcName = "他人书桌";
    }

    /**
     * Labels the source as the interaction-collection tab.
     */
    public DeskSpaceInteractionAdapter(Context context, int layoutResId, List<DeskSpaceInteractionBean> data, boolean isCollection) {
        super(layoutResId, data);
        this.isCollection = isCollection;
        mWidth = DensityUtils.getScreenWidth(context);
        mPadding16 = DensityUtils.dip2px(context, 16);
        mPadding48 = DensityUtils.dip2px(context, 48);
        tabSrcName = "互动收藏";
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeskSpaceInteractionBean item) {

        // Any exception while binding is reported and logged instead of crashing the list. Binding
        // then stops at the failing step, so the card's later views keep whatever an earlier bind
        // left, and the like listener at the end is never attached.
        try {
            // Configure like/collection button
            TextView tv_collect = helper.getView(R.id.tv_collect);
            TextView tv_like = helper.getView(R.id.tv_like);

            // Sets the initial like look from the bean; toggleLike applies the same two styles
            // when the state flips.
            if (item.isLike()) {
                tv_like.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_reply_like_sel, 0);
                tv_like.setTextColor(ContextCompat.getColor(getContext(),
                        ThemeResources.getHighlightColorRes(false)));
            } else {
                tv_like.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_comment_item_like, 0);
                tv_like.setTextColor(ContextCompat.getColor(getContext(),
                        ThemeResources.getHighlightColorRes(true)));
            }

            // Exactly one of the collect and like buttons is visible, chosen by the constructor
            // mode.
            if (isCollection) {
                tv_collect.setVisibility(View.VISIBLE);
                tv_like.setVisibility(View.GONE);
            } else {
                tv_collect.setVisibility(View.GONE);
                tv_like.setVisibility(View.VISIBLE);
            }

            // Navigate to course player on card tap
            LinearLayout ll_course_item = helper.getView(R.id.ll_course_item);
            ll_course_item.setOnClickListener(v -> {
                openCoursePlayer(item, v);
            });

            ImageView iv_item_cover = helper.getView(R.id.iv_item_cover);

            ((RequestBuilder) Glide.with(getContext())
                    .load(item.getCourseCoverUrl())
                    .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                    .error(R.mipmap.shape_space_shelf_default)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.shape_space_shelf_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(iv_item_cover);

            ImageView iv_type_video = helper.getView(R.id.iv_type_video);
            // The video badge follows the video flag and shows only for "1".
            iv_type_video.setVisibility(("1".equals(item.getIsVideo())) ? View.VISIBLE : View.GONE);

            TextView tv_name = helper.getView(R.id.tv_name);
            // The course name is parsed as HTML, so any markup in it is rendered rather than shown
            // as tags.
            tv_name.setText(Html.fromHtml(item.getCourseName()));
            TextView tv_content = helper.getView(R.id.tv_content);
            // The time-and-likes line is built from the bean's create time and like count;
            // toggleLike rebuilds it the same way after a change.
            tv_content.setText(getContext().getString(R.string.txt_time_like,
                    TimeUtils.formatTime(item.getCreateTime()), item.getLikeNum()));

            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_comment, 0);
            // The message label and icon are the default. A null, empty or unknown category keeps
            // them, and only question, note and bug change both the label and the icon.
            String text_res = "发表留言";
            if (!TextUtils.isEmpty(item.getCategory())) {
                switch (item.getCategory()) {
                    case "message":
                        tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_comment, 0);
                        break;
                    case "question":
                        text_res = "发表提问";
                        tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_question, 0);
                        break;
                    case "note":
                        text_res = "发表笔记";
                        tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_note, 0);
                        break;
                    case "bug":
                        text_res = "发表报错";
                        tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_bug, 0);
                        break;
                }
            }
            tv_title.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            tv_title.setText(text_res);

            String content = item.getContent();
            final TextView desc = helper.getView(R.id.tv_content_space);
            final TextView show_more = helper.getView(R.id.tv_text_show);
            // Measures the note text at the card's text width to count its lines. For example, on
            // a 1080 px screen where 48 dp comes to 144 px, the text is measured at 936 px.
            StaticLayout layout = new StaticLayout(content, desc.getPaint(),
                    mWidth - mPadding48,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            // The shortened text and the show-more link appear only when the bean is not yet
            // expanded and the text runs past EllipsisUtils.maxLines. Tapping the link stores the
            // expanded flag on the bean, so a later rebind shows the full text straight away.
            if (!item.isIs_expand() && layout.getLineCount() > EllipsisUtils.maxLines) {
                show_more.setVisibility(View.VISIBLE);
                desc.setText(EllipsisUtils.ellipsizeText(layout, content));
                show_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        item.setIs_expand(true);
                        desc.setText(content);
                        show_more.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                show_more.setVisibility(View.GONE);
                desc.setText(content);
            }

            // Nested reply preview list
            List<InteractionRepliesBean> replies = item.getReplies();

            RecyclerView rv_space_reply = helper.getView(R.id.rv_space_reply);
            // A null replies list throws here and ends the bind in the catch block, while an empty
            // one hides the reply list. Each bind that has replies creates a new layout manager
            // and adapter.
            if (replies.size() > 0) {
                rv_space_reply.setVisibility(View.VISIBLE);
                rv_space_reply.setLayoutManager(new LinearLayoutManager(getContext()));
                InteractionHomeListReplyAdapter replyAdapter = new InteractionHomeListReplyAdapter(R.layout.item_interaction_home_reply_item, replies, false);
                rv_space_reply.setAdapter(replyAdapter);
            } else {
                rv_space_reply.setVisibility(View.GONE);
            }

            // Image attachments: multi-image grid or single image
            RecyclerView rv_image_list = helper.getView(R.id.rv_image_list);
            // Item animations on the image grid are switched off before it is filled.
            disableItemAnimations(rv_image_list);

            ImageView iv_show_image_space = helper.getView(R.id.iv_show_image_space);

            final List<String> imgThumbUrls = item.getImgThumbUrls();
            final List<String> imgUrls = item.getImgUrls();
            // Two or more thumbnails fill a three-column grid, exactly one shows a single large
            // image, and none or null hides both views.
            if (imgThumbUrls != null && imgThumbUrls.size() > 1) {
                rv_image_list.setVisibility(View.VISIBLE);
                iv_show_image_space.setVisibility(View.GONE);
                // Multi-image grid
                rv_image_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // The grid adapter starts empty and is filled with the thumbnails just below. A
                // tap opens the viewer on the full-size URL list at the tapped position.
                InteractionListImageAdapter mAdapter = new InteractionListImageAdapter(R.layout.image_select_list_item_item, new ArrayList<String>(), true);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        Intent in = new Intent(getContext(), ImageZoomListActivity.class);
                        in.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                        in.putExtra("position", position);
                        getContext().startActivity(in);
                    }
                });
                mAdapter.setList(imgThumbUrls);
                rv_image_list.setAdapter(mAdapter);
            } else if (imgThumbUrls != null && imgThumbUrls.size() == 1) {
                rv_image_list.setVisibility(View.GONE);
                // The single image is requested as a square dp2px(150)/1.2 pixels wide and
                // center-cropped. The view's current drawable serves as the placeholder while the
                // new image loads.
                iv_show_image_space.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(getContext())
                        .load(imgThumbUrls.get(0))
                        .override((int) (DensityUtils.dp2px(150) / 1.2f), (int) (DensityUtils.dp2px(150) / 1.2f))
                        .centerCrop()
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .placeholder(iv_show_image_space.getDrawable())
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv_show_image_space);

                // The single-image viewer receives the full-size list but no position extra.
                iv_show_image_space.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Open single image in fullscreen viewer
                        Intent in = new Intent(getContext(), ImageZoomListActivity.class);
                        in.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                        getContext().startActivity(in);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                rv_image_list.setVisibility(View.GONE);
                iv_show_image_space.setVisibility(View.GONE);
            }

            // Like toggle
            tv_like.setOnClickListener(v -> {
                toggleLike(item, tv_like, tv_content, v);
            });
        } catch (Exception e) {
            // Sends the caught exception to the crash reporter and writes it to the log.
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * Sets every item animation duration to zero and turns off change animations. A null animator,
     * or one that is not a SimpleItemAnimator, throws; the exception is reported and logged.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        try {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * A video flag of "1" opens the video player with the fixed source "other". Any other value
     * opens the audio player with this adapter's tab label.
     */
    @SensorsDataInstrumented
    private void openCoursePlayer(DeskSpaceInteractionBean item, View v) {
        if ("1".equals(item.getIsVideo())) {
            VideoPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), "other");
        } else {
            AudioPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), item.getCourseName(), tabSrcName);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * When offline, a tap only shows a network error toast and changes nothing.
     */
    @SensorsDataInstrumented
    private void toggleLike(DeskSpaceInteractionBean item, TextView tv_like, TextView tv_content, View v) {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(R.string.err_msg_error_network));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Flips the like flag on the bean and moves the count one step the same way: 5 becomes 6
        // on like and goes back to 5 on unlike. The time-and-likes line is then rewritten from the
        // new count.
        item.setLike(!item.isLike());
        if (item.isLike()) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_reply_like_sel, 0);
            tv_like.setTextColor(ContextCompat.getColor(getContext(),
                    ThemeResources.getHighlightColorRes(false)));
            item.setLikeNum(item.getLikeNum() + 1);
        } else {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_comment_item_like, 0);
            tv_like.setTextColor(ContextCompat.getColor(getContext(),
                    ThemeResources.getHighlightColorRes(true)));
            item.setLikeNum(item.getLikeNum() - 1);
        }

        tv_content.setText(getContext().getString(R.string.txt_time_like,
                TimeUtils.formatTime(item.getCreateTime()), item.getLikeNum()));

        // Posts the changed bean itself on the default EventBus, so subscribers receive the same
        // object the list holds.
        EventBus.getDefault().post(item);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
