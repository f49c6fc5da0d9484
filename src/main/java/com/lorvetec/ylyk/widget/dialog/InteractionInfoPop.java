/*
 * Full-width popup that shows one interaction entry: the author's avatar, name and time, a like
 * counter, the note text, the linked course with cover and album source, and zero, one or several
 * attached images. The constructor inflates the layout, and onViewCreated caches the views that
 * bind later fills from an InteractListDTO and wires with click handlers. Tapping like flips the
 * bean's like flag and count in place, redraws the counter and hands the same bean to the
 * LikeListener. Taps on the avatar, course row and images open other screens. Exceptions during
 * view lookup and binding are logged and sent to the crash reporter instead of propagating.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.interaction.InteractionListImageAdapter;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.RecyclerViewGridItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class InteractionInfoPop extends BasePopupWindow {

    private ImageView    avatarImage;      //头像
    private TextView     userNameText;     //用户名
    private TextView     likeCountText;    //点赞数
    private TextView     noteText;         //笔记内容
    /**
     * Shows the bean's creation time string exactly as supplied, with no formatting here.
     */
    private TextView     timeText;
    private RelativeLayout courseLayout;   //课程部分
    private TextView     nameText;         //内容部分的标题
    private AppCompatImageView coverImage;         //课程封面
    private AppCompatImageView typeBadge;          //类型标记

    private TextView sourceText;           //来源部分
    private RecyclerView imageRecycler;         //图片部分
    private ImageView    singleImage;

    // data beans
    private DiscoverMainBean.DiscoverModuleItem.InteractListDTO interactInfo;


    /**
     * Called after each accepted like toggle with the bean itself, which already holds the new
     * like flag and the adjusted count.
     */
    public interface LikeListener {
        void onLike(DiscoverMainBean.DiscoverModuleItem.InteractListDTO likeInfo);
    }


    /**
     * Optional; when it is null, a like toggle still updates the popup and the bean but notifies
     * no one.
     */
    private LikeListener likeListener;

    /**
     * Sizes the popup to the full screen width; both a back press and a tap outside dismiss it.
     */
    public InteractionInfoPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getScreenWidth(context));
        setBackPressEnable(true);
        setTouchable(true);
        setOutSideDismiss(true);
    }


    /**
     * A 20 ms fade-in, so the popup appears almost at once; fillBefore and fillAfter keep the
     * start and end alpha applied outside the run.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withAlpha(razerdp.util.animation.AlphaConfig.IN
                        .duration(20l)
                        .fillAfter(true)
                        .fillBefore(true)
                )
                .toShow();
    }

    /**
     * Caches every view that bind writes to, so bind relies on this having run first.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        try{
            super.onViewCreated(contentView);

            contentView.findViewById(R.id.nav_close).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    // Reports the click to the analytics tracker; most handlers in this class end
                    // with this call, on their early-return paths too.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            avatarImage = contentView.findViewById(R.id.iv_avatar);
            userNameText = contentView.findViewById(R.id.tv_userName);
            timeText = contentView.findViewById(R.id.tv_time);
            likeCountText = contentView.findViewById(R.id.tv_like);
            noteText = contentView.findViewById(R.id.tv_note);
            courseLayout = contentView.findViewById(R.id.ll_course);
            coverImage = contentView.findViewById(R.id.iv_cover);
            typeBadge = contentView.findViewById(R.id.iv_type);
            nameText = contentView.findViewById(R.id.tv_name);
            sourceText = contentView.findViewById(R.id.tv_source);
            imageRecycler = contentView.findViewById(R.id.rv_image);
            singleImage = contentView.findViewById(R.id.iv_single);
        }catch (Exception exception){
            LogUtils.error(">>>>>>>>>exception:"+exception.toString());
            CrashReport.postCatchedException(exception);
        }

    }

    /**
     * Builds the content view from its layout resource; the constructor passes the result to
     * setContentView.
     */
    public View onCreateContentView() {
        return createPopupById(2131559058);
    }

    /**
     * Each call resets the badge, note and image visibility and replaces the click listeners, so
     * the popup can be rebound to another bean.
     */
    public void bind(DiscoverMainBean.DiscoverModuleItem.InteractListDTO interactListDTO) {
        try{
            interactInfo = interactListDTO;
            // The field is overwritten before this check, but on null every view keeps what the
            // previous bind put there.
            if (interactListDTO == null) {
                return;
            }
            //头像
            Glide.with(getContext()).load(interactInfo.getUserAvtarUrl())
                    .error(2131624314)
                    .placeholder(2131624314)
                    .override((int) (DensityUtils.dp2px(40) / 1.2f), (int) (DensityUtils.dp2px(40) / 1.2f))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(avatarImage);

            //课程封面
            if ("10003".equals(interactListDTO.getCourseGoodsType())) {
                // Only the goods type "10003" shows the badge; any other value, null included,
                // hides it because equals is called on the literal.
                typeBadge.setVisibility(View.VISIBLE);
            } else {
                typeBadge.setVisibility(View.GONE);
            }
            // Decode size is 60 dp divided by 1.2: if dp2px(60) returns 180, the request is 150 by
            // 150 px. The avatar (40 dp) and the single image (154 dp) use the same divide-by-1.2
            // rule.
            Glide.with(getContext()).load(interactInfo.getCourseCoverUrl())
                    .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                    .error(2131624260)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(2131624260)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(coverImage);

            // Guests are sent to login instead of the profile, but only when the host context is
            // MainActivity; from any other host the tap is only tracked.
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (getContext() != null && !UserSession.isLogin()) {
                        if (getContext() instanceof MainActivity)
                            ((MainActivity) getContext())
                                    .jumpToLogin("otherLogin");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The profile screen gets the author's id under the key "userId".
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", interactInfo.getUserId());
                    DeskOtherUserActivity.open(getContext(),
                            bundle);
                    // Tags the profile visit with the discover-interaction source label.
                    SensorsTracker.trackDeskOthers("发现页互动");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            //头像右部件
            userNameText.setText(interactInfo.getUserName());

            timeText.setText(interactInfo.getCreateTime());

            likeCountText.setText(String.valueOf(interactInfo.getLikeCount()));

            // Icon and text colour follow the like flag; onLikeClicked applies the same two pairs
            // when it flips the flag, so both places must stay in step.
            if (!interactInfo.isLike()) {
                likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131623995, 0, 0, 0);
                likeCountText.setTextColor(ContextCompat.getColor(getContext(), 2131099651));
            } else {
                likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131623997, 0, 0, 0);
                likeCountText.setTextColor(ContextCompat.getColor(getContext(), 2131099842));
            }

            likeCountText.setOnClickListener(this::onLikeClicked);

            String content = interactInfo.getNoteContent();

            noteText.setText(content);
            // Level 6 uses sp units and every other level dp, and the size is read from
            // AppConfig.textSizes at that index, so fontSizeLevel must be a valid index into that
            // array.
            noteText.setTextSize(
                    PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                    AppConfig.textSizes[PlayerState.fontSizeLevel]);
            // An empty or null note hides the view.
            if (TextUtils.isEmpty(content)) {
                noteText.setVisibility(View.GONE);
            } else {
                noteText.setVisibility(View.VISIBLE);
                noteText.setText(content);
            }

            courseLayout.setOnClickListener(this::onCourseClicked);

            // The course name is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            nameText.setText(Html.fromHtml(interactInfo.getCourseName()));

            sourceText.setText("来源：" + interactListDTO.getAlbumName());

            // Two or more URLs show a 3-column grid, exactly one shows a single cropped image, and
            // an empty or null list hides both.
            List<String> imgUrls = interactInfo.getImgUrls();
            if (imgUrls != null) {
                //图片
                if (imgUrls.size() > 1) {
                    imageRecycler.setVisibility(View.VISIBLE);
                    singleImage.setVisibility(View.GONE);
                    imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // The decoration is added only on the first bind, because bind may run again
                    // on the same RecyclerView and each added decoration would add more spacing.
                    if (imageRecycler.getItemDecorationCount() == 0) {
                        imageRecycler.addItemDecoration(new RecyclerViewGridItemDecoration(3, 4, false));
                    }
                    // A fresh adapter is made on every bind and gets the URLs afterwards through
                    // setList.
                    InteractionListImageAdapter imageAdapter = new InteractionListImageAdapter(2131558879,
                            new ArrayList<>(), false);
                    imageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter,
                                      @NonNull View view, int position) {
                            // Announces the zoom over EventBus, then opens the full-screen viewer
                            // with the whole list and the tapped position.
                            EventBus.getDefault().post(
                                    new MessageEvent<>(73768, "zoomImage"));
                            Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            intent.putExtra("position", position);
                            getContext().startActivity(intent);
                        }
                    });
                    imageAdapter.setList(imgUrls);
                    imageRecycler.setAdapter(imageAdapter);
                } else if (imgUrls.size() == 1) {
                    imageRecycler.setVisibility(View.GONE);
                    singleImage.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(imgUrls.get(0))
                            .override((int) (DensityUtils.dp2px(154) / 1.2f), (int) (DensityUtils.dp2px(154) / 1.2f))
                            .centerCrop()
                            .error(2131624260)
                            .placeholder(2131624260)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(singleImage);
                    singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            EventBus.getDefault().post(
                                    new MessageEvent<>(73768, "zoomImage"));
                            // Unlike the grid, no position extra is sent, so the viewer gets only
                            // the one-item list.
                            Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrls);
                            getContext().startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    imageRecycler.setVisibility(View.GONE);
                    singleImage.setVisibility(View.GONE);
                }
            } else {
                imageRecycler.setVisibility(View.GONE);
                singleImage.setVisibility(View.GONE);
            }
        }catch (Exception exception){
            LogUtils.error(">>>>>>>exception:"+exception.toString());
            CrashReport.postCatchedException(exception);
        }

    }

    /**
     * Checks network, then login, then toggles right away: the flag flips, the count moves by one,
     * the icon, colour and text are redrawn and the listener is called. For example, a liked entry
     * at 12 becomes unliked at 11, and an unliked entry at 0 becomes liked at 1.
     */
    @SensorsDataInstrumented
    private void onLikeClicked(View v) {

        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.show(getContext(),
                    getContext().getString(2131821806));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // As with the avatar, only a MainActivity host can redirect to login; the like state stays
        // unchanged in either case.
        if (getContext() != null && !UserSession.isLogin()) {
            if (getContext() instanceof MainActivity)
                ((MainActivity) getContext())
                        .jumpToLogin("otherLogin");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ClickUtils.setTemporarilyDisabled(likeCountText, 1);
        interactInfo.setLike(!interactInfo.isLike());

        if (interactInfo.isLike()) {
            likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131623997, 0, 0, 0);
            likeCountText.setTextColor(ContextCompat.getColor(getContext(), 2131099842));

            interactInfo.setLikeCount(interactInfo.getLikeCount() + 1);
        } else {
            likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131623995, 0, 0, 0);
            likeCountText.setTextColor(ContextCompat.getColor(getContext(), 2131099651));

            interactInfo.setLikeCount(interactInfo.getLikeCount() - 1);
        }

        likeCountText.setText(String.valueOf(interactInfo.getLikeCount()));
        if (likeListener != null) {
            likeListener.onLike(interactInfo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the audio player only when neither goods id equals the empty string; a null id passes
     * this check and is forwarded as it is.
     */
    @SensorsDataInstrumented
    private void onCourseClicked(View v) {

        ClickUtils.setTemporarilyDisabled(courseLayout, 1);
        if (!"".equals(interactInfo.getCourseGoodsId()) && !"".equals(interactInfo.getAlbumGoodsId())) {
            AudioPlayActivity.open(getContext(),
                    interactInfo.getCourseGoodsId(), interactInfo.getAlbumGoodsId(), interactInfo.getCourseName()
                    , "发现页互动");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

}
