/*
 * Binds the discover page's horizontal row of user interaction cards. Each card shows the author's
 * avatar, name and time, a note, a like counter, and a linked course with its cover and album
 * source. Each tap target leads somewhere different: the avatar opens that user's page or the
 * login screen, the course block opens the audio player, the card body opens an InteractionInfoPop
 * through InfoPopClickListener, and the counter toggles the like. A like toggle changes the item's
 * isLike and likeCount locally and redraws the counter at once, then updateLike forwards the new
 * state to the hosting MainActivity's presenter. The first card gets a fixed width, and the
 * inflated params are copied so that other positions can get them back.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.List;

public class DiscoverInteractionAdapter extends BaseQuickAdapter<DiscoverMainBean.DiscoverModuleItem.InteractListDTO, BaseViewHolder> {
    /**
     * This is the context passed in by the caller, kept apart from BaseQuickAdapter's
     * getContext(). It is used for the login checks and for reaching MainActivity's presenter.
     */
    private Context context;

    /** The card's own layout params as inflated, before the first card's were replaced. */
    private RecyclerView.LayoutParams defaultLayoutParams;

    public DiscoverInteractionAdapter(Context context, int layoutResId, List<DiscoverMainBean.DiscoverModuleItem.InteractListDTO> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        // On position 0 the params are copied into defaultLayoutParams before they are replaced,
        // and only the first time, so the copy holds the inflated values and not the first card's
        // fixed width.
        if (positions == 0) {
            LinearLayout layout = holder.getView(R.id.layout);
            if (defaultLayoutParams == null) {
                // The copy constructor keeps the saved values separate from the view's own params
                // object.
                defaultLayoutParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) layout.getLayoutParams());
            }
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(DensityUtils.dp2px(307), -2);
            lp.rightMargin = DensityUtils.dp2px(12);
            lp.leftMargin = DensityUtils.dp2px(12);
            layout.setLayoutParams(lp);
        } else if (defaultLayoutParams != null) {
            LinearLayout layout = holder.getView(R.id.layout);
            // A fresh copy is made for each bind, so no two cards share one params object.
            layout.setLayoutParams(new RecyclerView.LayoutParams(defaultLayoutParams));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoverMainBean.DiscoverModuleItem.InteractListDTO dto) {
        try {
            TextView cnt_praise = holder.getView(R.id.cnt_praise);
            LinearLayout layout = holder.getView(R.id.layout);
            // The listener keeps the item, the counter view and the holder so that likes made in
            // the popup can redraw this card's counter.
            layout.setOnClickListener(new InfoPopClickListener(this,dto,cnt_praise,holder));
            ImageView imageView = holder.getView(R.id.img_head);
            // The decode size is the 40dp avatar size divided by 1.2 and cast to int. For example,
            // if dp2px(40) returned 120, both sides would be 100 px.
            RequestBuilder options = Glide.with(getContext())
                    .load(dto.getUserAvtarUrl())
                    .error(R.mipmap.ic_default_user_avtar)
                    .placeholder(R.mipmap.ic_default_user_avtar)
                    .override((int) (DensityUtils.dp2px(40) / 1.2F), (int) (DensityUtils.dp2px(40) / 1.2F))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop();
            options.into(imageView);
            imageView.setOnClickListener(v -> {
                // A logged-out user whose context is a MainActivity is sent to login. With any
                // other context type, only the click tracking runs.
                if (context != null && !UserSession.isLogin()) {
                    if (context instanceof MainActivity){
                        ((MainActivity) context).jumpToLogin("otherLogin");
                    }
                } else {
                    // In the other case, the user's desk page opens with their userId in the
                    // bundle, and the visit is tracked with the discover-interaction source.
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",dto.getUserId());
                    DeskOtherUserActivity.open(getContext(), bundle);
                    SensorsTracker.trackDeskOthers("发现页互动");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            TextView ivName = holder.getView(R.id.iv_name);
            TextView ivTime = holder.getView(R.id.iv_time);
            ivName.setText(dto.getUserName());
            ivTime.setText(dto.getCreateTime());
            cnt_praise.setText(String.valueOf(dto.getLikeCount()));
            // Icon and colour are set in both branches, so a recycled counter never keeps the
            // previous item's state.
            if (!dto.isLike()) {
                cnt_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_default, 0, 0, 0);
                cnt_praise.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6262)
                );
            } else {
                cnt_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_yes, 0, 0, 0);
                cnt_praise.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
            cnt_praise.setOnClickListener(v -> {
                // Offline taps show a toast and return before any like state changes.
                if (!SystemUtils.isNetworkAvailable()) {
                    ToastUtils2.showToast(getContext(), getContext().getString(R.string.txt_noNet));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The login check runs only when a context was supplied. A logged-out user is
                // routed to login and the tap ends without touching the like.
                if (context!= null) {
                    if (!UserSession.isLogin()) {
                        if (context instanceof MainActivity){
                            ((MainActivity) context).jumpToLogin("otherLogin");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                ClickUtils.setTemporarilyDisabled(cnt_praise, 1);
                // This is an optimistic update: the flag flips first, then the count moves by one
                // in the matching direction. For example, an unliked item with count 5 becomes
                // liked with 6, and a second tap brings it back to unliked with 5.
                dto.setLike(!dto.isLike());
                if (dto.isLike()) {
                    cnt_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_yes, 0, 0, 0);
                    cnt_praise.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    dto.setLikeCount(dto.getLikeCount() + 1);
                } else {
                    cnt_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_default, 0, 0, 0);
                    cnt_praise.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6262));
                    dto.setLikeCount(dto.getLikeCount() - 1);
                }
                // updateLike reads the already flipped flag, so it sends "toLike" after a like and
                // "toCancel" after an unlike. The counter text is refreshed only afterwards.
                updateLike(holder,dto);
                cnt_praise.setText(String.valueOf(dto.getLikeCount()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            String noteContent = dto.getNoteContent();
            TextView tvContent = holder.getView(R.id.tv_content);
            // A null or empty note shows a fixed prompt text instead.
            if (TextUtils.isEmpty(noteContent)) {
                tvContent.setText("点击查看详情");
            } else {
                tvContent.setText(noteContent);
            }
            RelativeLayout big_info_layout = holder.getView(R.id.big_info_layout);
            big_info_layout.setOnClickListener(v -> {
                ClickUtils.setTemporarilyDisabled(big_info_layout, 1);
                // The audio player opens only when both ids differ from the empty string. The
                // tracking call runs either way.
                if (!"".equals(dto.getCourseGoodsId()) && !"".equals(dto.getAlbumGoodsId())) {
                    AudioPlayActivity.open(getContext(), dto.getCourseGoodsId(), dto.getAlbumGoodsId(), dto.getCourseName(),"发现页互动");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ImageView dynamicTypeIv = holder.getView(R.id.dynamic_type_iv);
            RequestBuilder options2 = Glide.with(getContext())
                    .load(dto.getCourseCoverUrl())
                    .override((int) (DensityUtils.dp2px(60) / 1.2F), (int) (DensityUtils.dp2px(60) / 1.2F))
                    .error(R.mipmap.ic_listening_placeshoder)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.ic_listening_placeshoder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options2.into(dynamicTypeIv);
            ImageView ivType = holder.getView(R.id.iv_live);
            // The live icon shows only when the course goods type equals "10003", and it is hidden
            // otherwise so recycled rows reset.
            ivType.setVisibility("10003".equals(dto.getCourseGoodsType()) ? View.VISIBLE : View.GONE);
            TextView tvTuiJianName = holder.getView(com.baijiayun.liveshow.ui.R.id.tv_name);
            // The course name is parsed as HTML, so markup in it is rendered rather than shown as
            // raw text.
            tvTuiJianName.setText(Html.fromHtml(dto.getCourseName()));
            TextView courseFrom = holder.getView(R.id.course_form);
            courseFrom.setText("来源：" + dto.getAlbumName());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>DiscoverInteractionAdapter>>>>exception:" + e.toString());
        }
    }

    /**
     * Maps the item's current isLike to an option: "toLike" when true, "toCancel" when false. It
     * submits that option with the item id and the holder's adapter position. Both the counter tap
     * and InfoPopCallback call it only after isLike holds the new state.
     */
    final void updateLike(@NonNull BaseViewHolder holder, DiscoverMainBean.DiscoverModuleItem.InteractListDTO dto) {
        String option;
        if (!dto.isLike()) {
            option = "toCancel";
        } else {
            option = "toLike";
        }
        // The casts expect the adapter's context to be a MainActivity whose presenter is a
        // WordBookMainPresenter.
        WordBookMainPresenter wordBookMainPresenter = (WordBookMainPresenter) ((MainActivity) context).getPresenter();
        wordBookMainPresenter.submitCommentOption(option, dto.getId(), holder.getAdapterPosition());
    }
}
