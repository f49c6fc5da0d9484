/*
 * Binds each comment row of the interaction list from its bean: avatar, nickname, formatted time,
 * like count and state, top tag, category, body text, replies and attached images. The body text
 * is measured with a StaticLayout at a fixed width to decide whether to show a shortened version
 * with an expand button. The expanded state is stored on the item, so it survives rebinding. Image
 * taps post a zoom event and open ImageZoomListActivity with the item's image list. Because rows
 * are recycled, every branch sets the visibility of each optional view it owns.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.content.Context;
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

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.InteractionHomeListReplyAdapter;
import com.lorvetec.ylyk.module.interaction.InteractionListImageAdapter;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.RecyclerViewGridItemDecoration;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

public class InteractionListAdapter extends BaseQuickAdapter<InteractionHomeListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Horizontal space of 91 dp, in pixels, subtracted from the screen width to get the width the
     * body text is measured at.
     */
    private int reservedWidth;


    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int screenWidth;
    private Context hostContext;

    public InteractionListAdapter(Context context, int layoutResId, List<InteractionHomeListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        screenWidth = DensityUtils.getScreenWidth(context);
        reservedWidth = DensityUtils.dp2px(context, 91);
        hostContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractionHomeListBean.DataBean.ListBean item) {

        ImageView civImage = (ImageView) helper.getView(R.id.civ_image);
        // The avatar loads at 40 dp divided by 1.2 per side, cropped to a circle; for example, 120
        // px at 3x density gives 100x100 px. The default icon shows while loading and on error.
        Glide.with(this.getContext()).load(item.getAvatarUrl())
                .error(R.drawable.user_default_icon)
                .placeholder(R.drawable.user_default_icon)
                .override((int) (DensityUtils.dpToPx(40) / 1.2f), (int) (DensityUtils.dpToPx(40) / 1.2f))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(civImage);

        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        tvNickName.setText(item.getNickname());
        String time = TimeUtils.formatTime(item.getCreateTime());
        tvTime.setText(time);

        TextView ivLike = (TextView) helper.getView(R.id.iv_like);
        // The count is shown as text with a drawable on its right: unliked rows get the unlike
        // icon with gray text, and liked rows get the like icon with orange text.
        ivLike.setText(String.valueOf(item.getLikeNum()));
        if (!item.isLike()) {
            ivLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlike, 0);
            ivLike.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
        } else {
            ivLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_like, 0);
            ivLike.setTextColor(ContextCompat.getColor(getContext(), R.color.colorActiveOrangeBg));
        }

        final TextView tvCategory = (TextView) helper.getView(R.id.tv_category);
        TextView tvTopTag = (TextView) helper.getView(R.id.tv_top_tag);
        // The tag's rounded background is rebuilt on every bind, and the tag is shown only for
        // items marked top.
        tvTopTag.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.colorTopTagYellow, 2));
        if (item.isTop()) {
            tvTopTag.setVisibility(View.VISIBLE);
        } else {
            tvTopTag.setVisibility(View.GONE);
        }
        tvCategory.setText(item.getInteractionType());


        String content = item.getContent();


        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        final TextView tvExpandContent = (TextView) helper.getView(R.id.tv_expand);
        // Font size level 6 uses sp units, so the system font scale applies; other levels use dp
        // and ignore it. The size is read from AppConfig.textSizes at that level, so fontSizeLevel
        // must be a valid index into it.
        int typeface = PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        tvContent.setTextSize(typeface, AppConfig.textSizes[PlayerState.fontSizeLevel]);
        int tv_expand_typeface = PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        tvExpandContent.setTextSize(tv_expand_typeface, AppConfig.textSizes[PlayerState.fontSizeLevel]);

        // Empty or null content hides both the text and its expand button.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            tvExpandContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);


            // An item that has already been expanded shows its full text with no button.
            if (item.isIs_expand()) {
                tvExpandContent.setVisibility(View.GONE);
            } else {
                // The text is laid out at screen width minus the reserved width to count lines as
                // the row would show them. Example: 1080 px minus 273 px (91 dp at 3x) gives 807
                // px.
                StaticLayout staticLayout = new StaticLayout(content, tvContent.getPaint(), screenWidth - reservedWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
                int lineCount = staticLayout.getLineCount();
                // Text of up to EllipsisUtils.maxLines lines shows in full. Longer text is
                // shortened by EllipsisUtils.ellipsizeText and gets an expand button.
                if (lineCount <= EllipsisUtils.maxLines) {
                    tvExpandContent.setVisibility(View.GONE);
                } else {
                    tvExpandContent.setVisibility(View.VISIBLE);
                    String s = EllipsisUtils.ellipsizeText(staticLayout, content);
                    tvContent.setText(s);
                    tvExpandContent.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // Storing the flag on the item keeps the row expanded when it is
                            // rebound after scrolling.
                            item.setIs_expand(true);
                            tvContent.setText(content);
                            tvExpandContent.setVisibility(View.GONE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            }

        }

        final List<InteractionRepliesBean> replies = item.getReplies();
        RecyclerView rivReply = (RecyclerView) helper.getView(R.id.riv_reply);
        // Replies get a new vertical list and adapter on each bind; with no replies the list is
        // hidden.
        if (replies.size() > 0) {
            rivReply.setVisibility(View.VISIBLE);
            rivReply.setLayoutManager(new LinearLayoutManager(getContext()));
            rivReply.setAdapter(new InteractionHomeListReplyAdapter(R.layout.item_interaction_teacher_reply, replies));
        } else {
            rivReply.setVisibility(View.GONE);
        }


        RecyclerView rivImage = (RecyclerView) helper.getView(R.id.riv_image);
        ImageView ivSingle = (ImageView) helper.getView(R.id.iv_single);
        final List<String> imageList = item.getImgUrls();

        if (imageList != null) {
            // Two or more images go into a three-column grid, and the single-image view is hidden.
            if (imageList.size() > 1) {
                rivImage.setVisibility(View.VISIBLE);
                ivSingle.setVisibility(View.GONE);
                rivImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // The decoration is added only when the view has none, because recycled rows keep
                // decorations from earlier binds and each extra one would add its spacing again.
                if (rivImage.getItemDecorationCount()==0){
                    rivImage.addItemDecoration(new RecyclerViewGridItemDecoration(3, 4, false));
                }
                // A fresh image adapter is made on each bind; it starts empty and is then filled
                // from imageList.
                BaseQuickAdapter adapter = new InteractionListImageAdapter(R.layout.item_interaction_list_image, new ArrayList<String>(), false);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        // The zoom event is posted before the zoom screen opens, and the intent
                        // carries the full list and the tapped index.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(73768, "zoomImage"));
                        Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                        intent.putStringArrayListExtra("list", (ArrayList<String>) imageList);
                        intent.putExtra("position", i);
                        getContext().startActivity(intent);
                    }
                });
                adapter.setList(imageList);
                rivImage.setAdapter(adapter);
            } else if (imageList.size() == 1) {
                rivImage.setVisibility(View.GONE);
                ivSingle.setVisibility(View.VISIBLE);
                Glide.with(this.getContext()).load(imageList.get(0))
                        .override((int) (DensityUtils.dpToPx(154) / 1.2f), (int) (DensityUtils.dpToPx(154) / 1.2f))
                        .centerCrop()
                        .error(R.drawable.place_holder_vertical_rectangle)
                        .placeholder(R.drawable.place_holder_vertical_rectangle)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivSingle);
                ivSingle.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(73768, "zoomImage"));
                        Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                        // Unlike the grid tap, no position extra is passed here.
                        intent.putStringArrayListExtra("list", (ArrayList<String>) imageList);
                        getContext().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


            } else {
                // An empty image list hides both image views.
                rivImage.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
            }

        } else {
            // A null image list hides both image views as well.
            rivImage.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
        }

    }






}
