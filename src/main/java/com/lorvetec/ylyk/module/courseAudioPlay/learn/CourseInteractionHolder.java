/*
 * Binds one comment in a course's comment list. The first item also shows a header with the total
 * comment count. The last item (mLast) shows a "see all" footer when the total exceeds three. Each
 * item fills the avatar, VIP tag, nickname, formatted time, like count, pinned flag, type,
 * collapsible content, a nested reply list and either an image grid or a single image. Like taps
 * update the bean and the view at once and then notify itemChildClickListener. The whole bind runs
 * inside a try block that reports any exception to Bugly and logs it.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.InteractionHomeListReplyAdapter;
import com.lorvetec.ylyk.module.interaction.InteractionListImageAdapter;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseInteractionHolder extends VLayoutBaseHolder<InteractionHomeListBean.DataBean.ListBean> {

    public CourseInteractionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int position, InteractionHomeListBean.DataBean.ListBean bean) {
        // An exception anywhere below ends binding early, leaving the rest of the views with
        // whatever a previous item set.
        try {
            super.setData(position, bean);
            ThemeResources.applySkin(get(R.id.cl_content));
            int total = bean.getTotal();
            // The header only exists on position 0. Its click listener is set only here, so other
            // positions keep whatever listener the view already had.
            if (position == 0) {
                setVisible(R.id.view_divide_horizontal, true);
                setText(R.id.tv_reply_total_txt, mContext.getString(R.string.comment_values, total));
                setClickListener(R.id.tv_reply_total_txt, view -> onReplyTotalClick(position, bean, view));
            } else {
                setVisible(R.id.view_divide_horizontal, false);
            }
            if (mLast) {
                setVisible(R.id.view_divide_horizontal_reply, true);
                // For example, a total of 7 shows the footer with 7 in its text, while a total of
                // 3 hides it. The bound list is then assumed to already hold every comment.
                if (total > 3) {
                    setVisible(R.id.vv_more, true);
                    setText(R.id.tv_reply_total, mContext.getString(R.string.see_all_comment, total));
                    setClickListener(R.id.vv_more, view -> onMoreRepliesClick(position, bean, view));
                } else {
                    setVisible(R.id.vv_more, false);
                }
            } else {
                setVisible(R.id.vv_more, false);
                setVisible(R.id.view_divide_horizontal_reply, false);
            }

            ImageView avatarIv = get(R.id.iv_avatar);
            // The override divides 40 dp in pixels by 1.2; for example, 120 px becomes 100 px.
            // Cached on disk with a circle crop and no fade.
            Glide.with(mContext)
                    .load(bean.getAvatarUrl())
                    .error(R.drawable.course_detail_teacher)
                    .placeholder(R.drawable.course_detail_teacher)
                    .override((int) (DensityUtils.dpToPx(40) / 1.2f), (int) (DensityUtils.dpToPx(40) / 1.2f))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .into(avatarIv);
            avatarIv.setOnClickListener(view -> onAvatarClick(avatarIv, position, bean, view));
            ImageView avatarTag = get(R.id.iv_avatar_tag);

            Glide.with(mContext)
                    .load(bean.getVipTagUrl())
                    .into(avatarTag);

            TextView nicknameTv = get(R.id.tv_nickname);
            TextView createTimeTv = get(R.id.tv_publish_times);

            nicknameTv.setText(bean.getNickname());
            createTimeTv.setText(TimeUtils.formatTime(bean.getCreateTime()));

            TextView likeNumTv = get(R.id.tv_like_times);
            likeNumTv.setText(String.valueOf(bean.getLikeNum()));
            // Unliked and liked states differ only in the boolean passed to ThemeResources for the
            // icon and colour; onLikeClick applies the same pair when it toggles.
            if (!bean.isLike()) {
                likeNumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(false), 0);
                likeNumTv.setTextColor(ContextCompat.getColor(mContext, ThemeResources.getHighlightColorRes(false)));
            } else {
                likeNumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(true), 0);
                likeNumTv.setTextColor(ContextCompat.getColor(mContext, ThemeResources.getHighlightColorRes(true)));
            }

            likeNumTv.setOnClickListener(view -> onLikeClick(bean, likeNumTv, position, view));

            TextView typeTv = get(R.id.tv_type);
            TextView topFlagTv = get(R.id.tv_top_flag);
            if (bean.isTop()) {
                topFlagTv.setVisibility(View.VISIBLE);
            } else {
                topFlagTv.setVisibility(View.GONE);
            }
            typeTv.setText(bean.getInteractionType());

            String contentStr = bean.getContent();
            TextView contentTv = get(R.id.tv_content);
            TextView expandText = get(R.id.tv_expand_text);
            if (TextUtils.isEmpty(contentStr)) {
                contentTv.setVisibility(View.GONE);
                expandText.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(contentStr);
                // text size step 6 is given in sp, the other steps in dp
                contentTv.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.textSizes[PlayerState.fontSizeLevel]);
                // Once a user has expanded this comment, is_expand stays true on the bean, so
                // later binds show the full text without the expand button.
                if (bean.isIs_expand()) {
                    expandText.setVisibility(View.GONE);
                } else {
                    // The text is laid out off-screen at the screen width minus 48 dp to count how
                    // it will wrap. For example, 1080 px at density 3 gives 1080 − 144 = 936 px.
                    // The paint is taken after the text size is set, so the line count matches the
                    // chosen font level.
                    StaticLayout staticLayout = new StaticLayout(contentStr, contentTv.getPaint(), DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 48f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                    // At or under EllipsisUtils.maxLines the full text fits and no button is
                    // needed. Above it, the shortened text from the same layout is shown with the
                    // expand button.
                    if (staticLayout.getLineCount() <= EllipsisUtils.maxLines) {
                        expandText.setVisibility(View.GONE);
                    } else {
                        expandText.setVisibility(View.VISIBLE);
                        contentTv.setText(EllipsisUtils.ellipsizeText(staticLayout, contentStr));
                        expandText.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View view) {
                                // Setting the flag on the bean keeps the comment expanded after
                                // recycling; the views are updated directly here instead of
                                // waiting for a rebind.
                                bean.setIs_expand(true);
                                contentTv.setText(contentStr);
                                expandText.setVisibility(View.GONE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                }
            }

            List<InteractionRepliesBean> replies = bean.getReplies();
            RecyclerView replyRv = get(R.id.rv_reply);
            // A null replies list is treated like an empty one and hides the reply list.
            if (replies != null && replies.size() > 0) {
                replyRv.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on every bind, so the reply list
                // always reflects this item's replies.
                replyRv.setLayoutManager(new LinearLayoutManager(mContext));
                InteractionHomeListReplyAdapter replyAdapter = new InteractionHomeListReplyAdapter(R.layout.item_interaction_desc_reply, replies);
                replyRv.setAdapter(replyAdapter);
            } else {
                replyRv.setVisibility(View.GONE);
            }

            RecyclerView imgRv = get(R.id.rv_images);
            ImageView imgIv = get(R.id.iv_img);
            List<String> imgUrls = bean.getImgUrls();
            if (null != imgUrls) {
                // Two or more URLs use a three-column grid. Exactly one uses the large single
                // image. An empty or null list hides both views.
                if (imgUrls.size() > 1) {
                    imgRv.setVisibility(View.VISIBLE);
                    imgIv.setVisibility(View.GONE);
                    imgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    InteractionListImageAdapter adapter = new InteractionListImageAdapter(R.layout.item_image, new ArrayList<>(), false);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            Intent intent = new Intent(mContext, ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            intent.putExtra("position", position);
                            mContext.startActivity(intent);
                        }
                    });
                    adapter.setList(imgUrls);
                    imgRv.setAdapter(adapter);
                } else if (imgUrls.size() == 1) {
                    imgRv.setVisibility(View.GONE);
                    imgIv.setVisibility(View.VISIBLE);
                    if (imgUrls.isEmpty()) {
                        return;
                    }
                    // The single image is requested at 154 dp in pixels divided by 1.2 and
                    // centre-cropped to fill the square.
                    Glide.with(mContext)
                            .load(imgUrls.get(0))
                            .override((int) (DensityUtils.dpToPx(154) / 1.2f), (int) (DensityUtils.dpToPx(154) / 1.2f))
                            .centerCrop()
                            .error(R.drawable.image_stores2)
                            .placeholder(R.drawable.image_stores2)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgIv);
                    imgIv.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            // No position extra is sent because the list holds just one image.
                            Intent intent = new Intent(mContext, ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            mContext.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    imgRv.setVisibility(View.GONE);
                    imgIv.setVisibility(View.GONE);
                }
            } else {
                imgRv.setVisibility(View.GONE);
                imgIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Caught exceptions are sent to Bugly as handled errors and logged, so a bad item does
            // not crash the list.
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>CourseInteractionHolder>>>>>exception:"+e.toString());
        }
    }

    @SensorsDataInstrumented
    private void onReplyTotalClick(int position, InteractionHomeListBean.DataBean.ListBean bean, View view) {
        // The header view is passed instead of the tapped view argument so the listener can tell
        // this click apart by its view id.
        itemChildClickListener.onItemClick(get(R.id.tv_reply_total_txt), position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreRepliesClick(int position, InteractionHomeListBean.DataBean.ListBean bean, View view) {
        itemChildClickListener.onItemClick(get(R.id.vv_more), position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAvatarClick(ImageView avatarIv, int position, InteractionHomeListBean.DataBean.ListBean bean, View view) {
        itemChildClickListener.onItemClick(avatarIv, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLikeClick(InteractionHomeListBean.DataBean.ListBean bean, TextView likeNumTv, int position, View view) {
        // Offline or logged-out taps change nothing on the bean or the view; they only show a
        // toast or post the "jumpToLogin" event, and each still tracks the click before returning.
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(mContext, mContext.getString(R.string.network_erro_retry));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!UserSession.isLogin()) {
            EventBus.getDefault().post("jumpToLogin");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The count and style change before the server hears of it. For example, an unliked
        // comment at 5 shows 6 in the liked style, stores 6, and then isLike becomes true. A
        // second tap reverses this back to 5.
        if (bean.isLike()) {
            likeNumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(false), 0);
            likeNumTv.setTextColor(ContextCompat.getColor(mContext, ThemeResources.getHighlightColorRes(false)));
            likeNumTv.setText(String.valueOf(bean.getLikeNum() - 1));
            bean.setLikeNum(bean.getLikeNum() - 1);
        } else {
            likeNumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(true), 0);
            likeNumTv.setTextColor(ContextCompat.getColor(mContext, ThemeResources.getHighlightColorRes(true)));
            likeNumTv.setText(String.valueOf(bean.getLikeNum() + 1));
            bean.setLikeNum(bean.getLikeNum() + 1);
        }
        // The flag is flipped after the count so the branch above reads the state before the tap.
        bean.setLike(!bean.isLike());
        // The listener receives the bean already in its new state, with the updated count and like
        // flag.
        itemChildClickListener.onItemClick(likeNumTv, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
