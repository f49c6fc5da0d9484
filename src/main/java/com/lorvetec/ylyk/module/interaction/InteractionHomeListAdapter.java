/*
 * Binds each post row in the interaction list. It loads the avatar and VIP tag, then sets the
 * nickname, formatted time, like count with liked-state styling, pinned label and type text. The
 * body text is measured against the screen width minus a fixed 91dp margin; past the line limit it
 * is shortened and a "see more" control expands it. Replies go into a nested vertical list, and
 * images appear either as a 3-column grid or as one large image, both opening the zoom screen.
 * Expansion is stored on the item itself, so a recycled row that is bound again keeps it.
 */
package com.lorvetec.ylyk.module.interaction;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.RecyclerViewGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InteractionHomeListAdapter extends BaseQuickAdapter<InteractionHomeListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Fixed width in pixels taken from the screen width when body text is measured.
     */
    private int horizontalMargin;
    /**
     * Screen width captured once at construction, so later width changes are not reflected in
     * measurement.
     */
    private int screenWidth;

    public InteractionHomeListAdapter(Context context, int layoutResId, List<InteractionHomeListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        screenWidth = DensityUtils.getScreenWidth(context);
        horizontalMargin = DensityUtils.dip2px(context, 91f);  //右边剩余的空间
    }

    @Override
    protected void convert(BaseViewHolder helper, final InteractionHomeListBean.DataBean.ListBean item) {
        // Every binding step runs inside this try, so an exception part-way leaves the rest of
        // this row unbound but does not reach the list.
        try {
            ThemeResources.applySkin((ViewGroup) helper.getView(R.id.post_main_layout));
            final ImageView image = helper.getView(R.id.image);
            final ImageView vip = helper.getView(R.id.vip);
            // Avatar is decoded at 40dp divided by 1.2 per side, e.g. 120px / 1.2 = 100px on a 3x
            // screen.
            Glide.with(getContext()).load(item.getAvatarUrl()).placeholder(R.drawable.lesson_holder).error(R.drawable.lesson_holder)
                    .override((int) (DensityUtils.dp2px(40) / 1.2f), (int) (DensityUtils.dp2px(40) / 1.2f))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(image);

            Glide.with(getContext()).load(item.getVipTagUrl()).into(vip);

            TextView name = helper.getView(R.id.name);
            TextView time = helper.getView(R.id.time);
            name.setText(item.getNickname());
            time.setText(TimeUtils.formatTime(item.getCreateTime()));
            TextView count = helper.getView(R.id.count);
            // Zero or negative like numbers both display as "0".
            if (item.getLikeNum() > 0) {
                count.setText(String.valueOf(item.getLikeNum()));
            } else {
                count.setText("0");
            }

            // The like state picks the false or true variant of both the trailing icon and the
            // text colour, so a recycled row never keeps the previous post's styling.
            if (!item.isLike()) {
                count.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(false), 0);
                count.setTextColor(ContextCompat.getColor(getContext(), ThemeResources.getHighlightColorRes(false)));
            } else {
                count.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResources.getBackIconRes(true), 0);
                count.setTextColor(ContextCompat.getColor(getContext(), ThemeResources.getHighlightColorRes(true)));
            }

            TextView interactionType = helper.getView(R.id.interaction_type);
            TextView topTv = helper.getView(R.id.topTv);
            // Visibility is set in both branches because recycled rows may still show the pinned
            // label from another post.
            if (item.isTop()) {
                topTv.setVisibility(View.VISIBLE);
            } else {
                topTv.setVisibility(View.GONE);
            }

            interactionType.setText(item.getInteractionType());

            final String content = item.getContent();
            final TextView contentTv = helper.getView(R.id.content);
            final TextView seeMore = helper.getView(R.id.see_more);
            // Level 6 uses sp units, all other levels use dp
            contentTv.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
            seeMore.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
            // Null or empty content hides both the body and its "see more" control.
            if (TextUtils.isEmpty(content)) {
                contentTv.setVisibility(View.GONE);
                seeMore.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(content);
                // An already expanded post skips measurement and keeps the full text set just
                // above.
                if (item.isIs_expand()) {
                    seeMore.setVisibility(View.GONE);
                } else {
                    // The size was applied to the paint above, so this measurement uses the
                    // current font level. Width example: a 1080px screen minus 91dp at 3x (273px)
                    // gives 807px. Alignment does not change the line count.
                    StaticLayout staticLayout = new StaticLayout(content, contentTv.getPaint(), screenWidth - horizontalMargin, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                    // Only text longer than EllipsisUtils.maxLines gets the shortened text and the
                    // visible "see more" control.
                    if (staticLayout.getLineCount() > EllipsisUtils.maxLines) {
                        seeMore.setVisibility(View.VISIBLE);
                        contentTv.setText(EllipsisUtils.ellipsizeText(staticLayout, content));
                        seeMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // The flag is written to the data item, not the view, so the
                                // expansion survives scrolling and rebinding.
                                item.setIs_expand(true);
                                contentTv.setText(content);
                                seeMore.setVisibility(View.GONE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        // Hidden explicitly because a recycled row may still show it from a longer
                        // post.
                        seeMore.setVisibility(View.GONE);
                    }
                }
            }

            final List<InteractionRepliesBean> repliesList = item.getReplies();
            RecyclerView replyList = helper.getView(R.id.reply_list);
            // A new layout manager and reply adapter are created on every bind of a post that has
            // replies.
            if (repliesList.size() > 0) {
                replyList.setVisibility(View.VISIBLE);
                replyList.setLayoutManager(new LinearLayoutManager(getContext()));
                InteractionHomeListReplyAdapter gradeAdapter = new InteractionHomeListReplyAdapter(R.layout.layout_item_interaction_home_response, repliesList);
                replyList.setAdapter(gradeAdapter);
            } else {
                replyList.setVisibility(View.GONE);
            }
            RecyclerView answer_list = helper.getView(R.id.pictureGrid);
            ImageView meme = helper.getView(R.id.meme);

            final List<String> imgUrls = item.getImgUrls();
            if (imgUrls != null) {
                // More than one URL uses the grid, exactly one uses the single large image, and
                // zero or null hide both.
                if (imgUrls.size() > 1) {
                    //如果是多张才显
                    answer_list.setVisibility(View.VISIBLE);
                    meme.setVisibility(View.GONE);
                    answer_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // Rows are rebound repeatedly, so spacing is added only once per grid to avoid
                    // stacking decorations.
                    if (answer_list.getItemDecorationCount() == 0) {
                        answer_list.addItemDecoration(new RecyclerViewGridItemDecoration(3, 4, false));
                    }
                    // The adapter starts empty and is filled by setList below, after its click
                    // listener is attached.
                    BaseQuickAdapter adapter = new InteractionListImageAdapter(R.layout.item_img_iv_2, new ArrayList<String>(), false);
                    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                            // An event is posted on the default EventBus before the zoom screen
                            // opens.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(73768, "zoomImage"));
                            Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            // The tapped index is passed so the zoom screen can open at that
                            // image; the single-image path passes no position.
                            intent.putExtra("position", i);
                            getContext().startActivity(intent);
                        }
                    });
                    adapter.setList(imgUrls);
                    answer_list.setAdapter(adapter);
                } else if (imgUrls.size() == 1) {
                    answer_list.setVisibility(View.GONE);
                    meme.setVisibility(View.VISIBLE);
                    // The lone image is center-cropped to a square of 154dp divided by 1.2 per
                    // side.
                    Glide.with(getContext()).load(imgUrls.get(0)).override((int) (DensityUtils.dp2px(154) / 1.2f), (int) (DensityUtils.dp2px(154) / 1.2f)).centerCrop()
                            .placeholder(R.drawable.album_holder).error(R.drawable.album_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(meme);

                    meme.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            getContext().startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else {
                    answer_list.setVisibility(View.GONE);
                    meme.setVisibility(View.GONE);
                }
            } else {
                answer_list.setVisibility(View.GONE);
                meme.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The exception is printed and reported to Bugly, then swallowed.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
