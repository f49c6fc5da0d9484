/*
 * Renders one block of a lesson's explanation into a shared item layout. The block's article type
 * decides what it shows: a divider line, word-clickable text (plain, title or special), an image
 * or a video. setData first resets every optional view and the lock container, then hands the
 * block to one bind method per type. Each bind method reveals only its own views and forwards taps
 * to itemChildClickListener with the position and the block, so the caller tells actions apart by
 * the clicked view. Locked blocks get a 200 dp lock container, and only the block at position 0
 * shows the lock background and buy label.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.ClickedTextBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.CustomVideoView;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class CourseContentHolder extends VLayoutBaseHolder<ExplainDetailBean> {

    /**
     * Pending Glide target for this holder's image, kept so that a later bind can cancel the
     * previous load before it starts a new one.
     */
    private SimpleTarget<Bitmap> mImageTarget;

    public CourseContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final int position, final ExplainDetailBean bean) {
        // Any exception while binding is sent to the crash reporter and logged, leaving the item
        // partly bound instead of crashing the list. This includes the NullPointerException a null
        // article type raises in the string switch.
        try {
            super.setData(position, bean);
            ThemeResources.applySkin((ViewGroup) get(R.id.ll_audio_lock));
            // The holder may be reused for a block of another type. Every optional view is
            // therefore hidden, the lock container disabled and the lock icon's listener cleared
            // before the type branch shows what it needs.
            setVisible(R.id.tv_line, false);
            setVisible(R.id.iv_logo, false);
            setVisible(R.id.tv_content, false);
            setVisible(R.id.tv_content_chinese, false);
            setVisible(R.id.videoRoot, false);
            setVisible(R.id.iv_imgView, false);
            setEnable(R.id.ll_audio_lock, false);
            // A locked block forces the container's height below; any other block wraps its
            // content, as the layout gives.
            View lockContainer = get(R.id.ll_audio_lock);
            ViewGroup.LayoutParams lockParams = lockContainer.getLayoutParams();
            lockParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lockContainer.setLayoutParams(lockParams);
            setVisible(R.id.iv_bg, false);
            get(R.id.iv_lock).setOnClickListener(null);
            // An article type matching none of these cases leaves every view hidden, so the item
            // shows blank.
            switch (bean.getArticleType()) {
                case "link":
                    TextView tv_line = (TextView) get(R.id.tv_line);
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                    tv_line.setVisibility(View.VISIBLE);
                    tv_line.setText(bean.getArticleContent());
                    tv_line.setTextSize(bean.getTextSize());
                    // The first block gets a 24 dp top margin and later blocks 12 dp.
                    p.topMargin = DensityUtils.dpToPx(position == 0 ? 24 : 12);
                    tv_line.setLayoutParams(p);
                    break;
                case "specialText":
                    bindSpecialText(position, bean);
                    break;
                case "text":
                case "title":
                    bindTextItem(position, bean);
                    break;
                case "image":
                    bindImageItem(position, bean);
                    break;
                case "video":
                    bindVideoItem(position, bean);
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * Binds a special-text block. It works like a text block, but the logo stays invisible while
     * keeping its space, and the lock container stays disabled, so tapping it does nothing.
     */
    private void bindSpecialText(final int position, final ExplainDetailBean bean) {
        final CustomTextView tv_content = (CustomTextView) get(R.id.tv_content);
        ImageView iv_logo = (ImageView) get(R.id.iv_logo);
        iv_logo.setVisibility(View.INVISIBLE);
        // A locked block has its container forced to 200 dp with no bottom margin, which cuts the
        // text off. Only position 0 also shows the lock background, lock button and buy label, so
        // a run of locked blocks shows a single lock prompt.
        if (bean.isContentLocked()) {
            LinearLayout ll_audio_lock = (LinearLayout) get(R.id.ll_audio_lock);
            VirtualLayoutManager.InflateLayoutParams p = (VirtualLayoutManager.InflateLayoutParams) ll_audio_lock.getLayoutParams();
            p.bottomMargin = 0;
            p.height = DensityUtils.dpToPx(200);
            ll_audio_lock.setLayoutParams(p);
            if (position == 0) {
                setVisible(R.id.iv_bg, true);
                setClickListener(R.id.iv_lock, (v) -> onLockClicked(position, bean, v));
                TextView tv_price = (TextView) get(R.id.tv_price);
                DrawableTextView dtv_buy = (DrawableTextView) get(R.id.dtv_buy);
                // The price is hidden but keeps its space. The buy label is replaced only when the
                // block carries non-empty lock text; otherwise the layout's own label stays.
                tv_price.setVisibility(View.INVISIBLE);
                String lockText = bean.getLockText();
                if (!TextUtils.isEmpty(lockText)) {
                    dtv_buy.setText(lockText);
                }
            }
        }
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setData(bean);
        // onLayoutFinished stores the laid-out line rectangles and the sentence map on mData. A
        // word tap records the tapped word map on the block before forwarding it. A share forwards
        // a null block, which separates it from a word tap.
        tv_content.setOnWordClickListener(new CustomTextView.WordClickListener() {
            @Override
            public void onLayoutFinished(Map<String, ClickedTextBean> data, Set<RectF> lines, Map<String, Map<RectF, String>> content) {
                mData.setNotBookWordLines(lines);
                mData.setGoodSentenceLines(content);
            }

            @Override
            public void onWordClick(Map<RectF, String> data, String clickedString) {
                bean.setClickWord(data);
                itemChildClickListener.onItemClick(tv_content, position, bean);
            }

            @Override
            public void onShare(String showAll) {
                itemChildClickListener.onItemClick(tv_content, position, null);
            }
        });
        // The padding is 6 dp at the sides. The top is 24 dp for the first block and 12 dp
        // otherwise, and the bottom is 24 dp for the last block (mLast) and 12 dp otherwise. A
        // list with a single block therefore gets 24 dp above and below.
        tv_content.setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(position == 0 ? 24 : 12)
                , DensityUtils.dpToPx(6), DensityUtils.dpToPx(mLast ? 24 : 12));
        iv_logo.setPadding(0, DensityUtils.dpToPx(position == 0 ? 32 : 20), 0, DensityUtils.dpToPx(position == 0 ? 0 : 12));
        CustomTextView tv_content_chinese = (CustomTextView) get(R.id.tv_content_chinese);
        // The Chinese line appears only when the block asks for it and has non-empty extend info;
        // otherwise it is set to GONE and takes no space.
        if (bean.isShowChinese() && !TextUtils.isEmpty(bean.getExtendInfo())) {
            tv_content_chinese.setVisibility(View.VISIBLE);
            tv_content_chinese.setText(bean.getExtendInfo());
            // 当前播放时，下面显示中文变成蓝色
            if (bean.isCurrent()) {
                tv_content_chinese.setTextColor(R.color.color_2d89ff);
            } else {
                tv_content_chinese.setTextColor(ThemeResources.getErrorColorRes());
            }
            if ("title".equals(bean.getArticleType())) {
                // The size is looked up in chineseTextSizes by PlayerState.fontSizeLevel, so the
                // level must be a valid index into that array. Titles differ only in being bold.
                tv_content_chinese.setTextSize(AppConfig.chineseTextSizes[PlayerState.fontSizeLevel]);
                tv_content_chinese.setTextBold(true);
            } else {
                tv_content_chinese.setTextSize(AppConfig.chineseTextSizes[PlayerState.fontSizeLevel]);
                tv_content_chinese.setTextBold(false);
            }
        } else {
            tv_content_chinese.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onLockClicked(int position, final ExplainDetailBean bean, View v) {
        itemChildClickListener.onItemClick(v, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds a text or title block. Unlike special text, the lock container is enabled, and tapping
     * it forwards the block to the listener.
     */
    private void bindTextItem(final int position, final ExplainDetailBean bean) {
        setEnable(R.id.ll_audio_lock, true);
        final CustomTextView tv_content = (CustomTextView) get(R.id.tv_content);
        final ImageView iv_logo = (ImageView) get(R.id.iv_logo);
        if (bean.isContentLocked()) {
            LinearLayout ll_audio_lock = (LinearLayout) get(R.id.ll_audio_lock);
            VirtualLayoutManager.InflateLayoutParams p = (VirtualLayoutManager.InflateLayoutParams) ll_audio_lock.getLayoutParams();
            p.bottomMargin = 0;
            p.height = DensityUtils.dpToPx(200);
            ll_audio_lock.setLayoutParams(p);
            if (position == 0) {
                iv_logo.setVisibility(View.VISIBLE);
                setVisible(R.id.iv_bg, true);
                setClickListener(R.id.iv_lock, (v) -> onLockViewClicked(position, bean, v));
                TextView tv_price = (TextView) get(R.id.tv_price);
                DrawableTextView dtv_buy = (DrawableTextView) get(R.id.dtv_buy);
                tv_price.setVisibility(View.INVISIBLE);
                String lockText = bean.getLockText();
                if (!TextUtils.isEmpty(lockText)) {
                    dtv_buy.setText(lockText);
                }
            }
        }
        setClickListener(R.id.ll_audio_lock, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The container tap forwards only for text and title blocks, the two types routed
                // to this method.
                if (("text".equals(bean.getArticleType())) || "title".equals(bean.getArticleType())) {
                    itemChildClickListener.onItemClick(v, position, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_logo.setVisibility(View.VISIBLE);
        // The logo shows the sound-picture icon for the block now playing and the theme's logo for
        // any other block.
        if (bean.isCurrent()) {
            iv_logo.setImageResource(R.mipmap.subscript_sound_picture);
        } else {
            iv_logo.setImageResource(ThemeResources.getLogoRes());
        }
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setData(bean);
        tv_content.setOnWordClickListener(new CustomTextView.WordClickListener() {
            @Override
            public void onLayoutFinished(Map<String, ClickedTextBean> data, Set<RectF> lines, Map<String, Map<RectF, String>> content) {
                mData.setNotBookWordLines(lines);
                mData.setGoodSentenceLines(content);
            }

            @Override
            public void onWordClick(Map<RectF, String> data, String clickedString) {
                bean.setClickWord(data);
                itemChildClickListener.onItemClick(tv_content, position, bean);
            }

            @Override
            public void onShare(String showAll) {
                itemChildClickListener.onItemClick(tv_content, position, null);
            }
        });
        tv_content.setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(position == 0 ? 24 : 12)
                , DensityUtils.dpToPx(6), DensityUtils.dpToPx(mLast ? 24 : 12));
        // The logo's top padding follows the font level. At level 6 it is the title or content
        // size for that level, converted from sp and divided by 1.2. At any other level it is (16
        // + 2 × level) dp, so level 2 gives 20 dp. The first block adds another 12 dp.
        int paddingTop = PlayerState.fontSizeLevel == 6 ? (int) (DensityUtils.spToPx("title".equals(bean.getArticleType()) ? AppConfig.titleTextSizes[6] : AppConfig.contentTextSizes[6]) / 1.2f) : DensityUtils.dpToPx(16 + 2 * PlayerState.fontSizeLevel);
        iv_logo.setPadding(0,
                position == 0 ? paddingTop + DensityUtils.dpToPx(12) : paddingTop
                , 0, 0);
        CustomTextView tv_content_chinese = (CustomTextView) get(R.id.tv_content_chinese);
        if (bean.isShowChinese() && !TextUtils.isEmpty(bean.getExtendInfo())) {
            tv_content_chinese.setVisibility(View.VISIBLE);
            tv_content_chinese.setText(bean.getExtendInfo());
            // 当前播放时，下面显示中文变成蓝色
            if (bean.isCurrent()) {
                tv_content_chinese.setTextColor(R.color.color_2d89ff);
            } else {
                tv_content_chinese.setTextColor(ThemeResources.getErrorColorRes());
            }
            if ("title".equals(bean.getArticleType())) {
                tv_content_chinese.setTextSize(AppConfig.chineseTextSizes[PlayerState.fontSizeLevel]);
                tv_content_chinese.setTextBold(true);
            } else {
                tv_content_chinese.setTextSize(AppConfig.chineseTextSizes[PlayerState.fontSizeLevel]);
                tv_content_chinese.setTextBold(false);
            }
        } else {
            tv_content_chinese.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onLockViewClicked(int position, final ExplainDetailBean bean, View v) {
        itemChildClickListener.onItemClick(v, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds an image block. The view first shows a placeholder at 327 × 245 dp; Glide then loads
     * the article content as a bitmap and resizes the view to the bitmap's aspect ratio.
     */
    private void bindImageItem(final int position, final ExplainDetailBean bean) {
        final ImageView iv_imgView = (ImageView) get(R.id.iv_imgView);
        iv_imgView.setImageResource(2131624264);
        iv_imgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = iv_imgView.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(327);
        layoutParams.height = DensityUtils.dpToPx(245);
        iv_imgView.setLayoutParams(layoutParams);
        // Clearing the previous target cancels a load started by an earlier bind of this holder,
        // so a late bitmap meant for another block cannot land in this view.
        if (mImageTarget != null) {
            Glide.with(mContext).clear(mImageTarget);
        }
        mImageTarget = Glide.with(mContext)
                .asBitmap()
                .load(bean.getArticleContent())
                .placeholder(2131624264)
                .error(2131624264)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int byteCount = resource.getByteCount();
                        // A bitmap over 100 MiB switches the view to a software layer, so it is
                        // drawn without the hardware-accelerated canvas.
                        if (byteCount > 100 * 1024 * 1024) {
                            iv_imgView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        ViewGroup.LayoutParams layoutParams = iv_imgView.getLayoutParams();
                        layoutParams.width = DensityUtils.dpToPx(327);
                        // The width stays at 327 dp and the height follows the bitmap's ratio.
                        // With 327 dp = 981 px, a 1000 × 500 bitmap gives 981 / 1000 × 500 = 490
                        // px.
                        layoutParams.height = (int) ((float) DensityUtils.dpToPx(327) / width * height);
                        iv_imgView.setLayoutParams(layoutParams);
                        iv_imgView.setImageBitmap(resource);
                    }
                });
        iv_imgView.setOnClickListener((v) -> openImagePreview(bean, v));
    }

    @SensorsDataInstrumented
    private void openImagePreview(final ExplainDetailBean bean, View v) {
        // The zoom screen reads a list under the key "list"; here the list always holds just this
        // block's article content.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(bean.getArticleContent());
        Intent intent = new Intent(mContext, ImageZoomListActivity.class);
        intent.putStringArrayListExtra("list", arrayList);
        mContext.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds a video block. A screen-mode change and a play tap both forward the same position and
     * block, so the listener tells them apart by the view passed in.
     */
    private void bindVideoItem(final int position, final ExplainDetailBean bean) {
        final CustomVideoView videoView = (CustomVideoView) get(R.id.videoRoot);
        videoView.setVisibility(View.VISIBLE);
        videoView.setData(bean);
        videoView.setOnScreenModeChangeListener(new CustomVideoView.OnScreenModeChangeListener() {
            @Override
            public void onScreenModeChanged(View v, int mode) {
                itemChildClickListener.onItemClick(v, position, bean);
            }

            @Override
            public void onPlayClicked(View v) {
                itemChildClickListener.onItemClick(v, position, bean);
            }

        });
    }

    @Override
    public void init() {
        super.init();
    }

}
