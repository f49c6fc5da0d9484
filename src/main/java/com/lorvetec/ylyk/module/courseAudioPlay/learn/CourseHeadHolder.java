/*
 * Binds the header item of a course explanation list: difficulty, title, teacher avatar and name,
 * sale date, cover image, a collapsible introduction and a translation button. setData fills the
 * views from an ExplainBean and wires the taps. Difficulty, translation and introduction-toggle
 * taps go to itemChildClickListener with the holder's position and item. Avatar and cover taps
 * start activities directly. The introduction's expanded state is kept on the bean as
 * guideContentShow, so it survives view recycling and is reapplied on each bind. Every handler
 * also reports the tap to Sensors Data click tracking.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;

public class CourseHeadHolder extends VLayoutBaseHolder<ExplainBean> {

    public CourseHeadHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void init() {
        super.init();
        // These two handlers read mPosition and mData when the tap happens rather than capturing a
        // bean, so registering them once here stays correct when the holder is rebound to another
        // item.
        setClickListener(R.id.tv_content_difficulty, view -> onDifficultyClick(view));
        setClickListener(R.id.tv_translation, view -> onTranslateClick(view));
    }

    @Override
    public void setData(int position, ExplainBean bean) {
        super.setData(position, bean);

        ThemeResources.applySkin(get(R.id.cl_content));

        // The text is formatted even when the difficulty is empty; the next line then hides the
        // view, so an empty value never shows a bare label.
        setText(R.id.tv_content_difficulty, mContext.getString(R.string.question_values, bean.getCourseDifficulty()));
        setVisible(R.id.tv_content_difficulty, !TextUtils.isEmpty(bean.getCourseDifficulty()));

        CustomTextView titleTv = get(R.id.tv_title);
        titleTv.setTextBold(true);
        titleTv.setTextSize(bean.getTextSize());
        titleTv.setText(bean.getCourseTitle());

        ImageView avatarIv = get(R.id.civ_avatar);
        Glide.with(avatarIv)
                .load(bean.getTeacherImg())
                .placeholder(R.drawable.course_detail_teacher)
                .error(R.drawable.course_detail_teacher)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .override(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                .into(avatarIv);
        // The avatar listener captures this bind's bean, so it is replaced on every setData to
        // avoid opening the teacher of a previously bound item.
        avatarIv.setOnClickListener(view -> openTeacherInfo(bean, view));
        setText(R.id.tv_name, bean.getTeacherName());

        // An empty sale date clears the date view's text.
        if (!TextUtils.isEmpty(bean.getOnSaleDate())) {
            setText(R.id.tv_date, bean.getOnSaleDate());
        } else {
            setText(R.id.tv_date, "");
        }

        ImageView imgView = get(R.id.iv_explain_img);
        Glide.with(imgView)
                .load(bean.getCourseCoverImg())
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .into(imgView);
        imgView.setOnClickListener(view -> previewCover(bean, view));

        String courseIntroduce = bean.getCourseIntroduce();
        get(R.id.view_course_line).setVisibility(TextUtils.isEmpty(courseIntroduce) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(courseIntroduce)) {
            CustomTextView introTv = get(R.id.tv_course_guide_content);
            TextView toggleTv = get(R.id.tv_guide_content_more);
            // The introduction's size comes from the global font level rather than from the bean
            // as the title's does, so PlayerState.fontSizeLevel must be a valid index into
            // AppConfig.textSizes.
            introTv.setTextSize(AppConfig.textSizes[PlayerState.fontSizeLevel]);
            introTv.setText(courseIntroduce);

            // When expanded, the line cap is lifted and the toggle gets its collapse label; the
            // toggle's visibility is left as it was.
            if (bean.isGuideContentShow()) {
                introTv.setMaxLines(Integer.MAX_VALUE);
                toggleTv.setText("收起");
            } else {
                introTv.setMaxLines(5);
                // The overflow check is posted so it runs after the view has been laid out under
                // the five-line cap; before layout the line count is not yet known.
                introTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (introTv.isOverflowed()) {
                            toggleTv.setText("查看全部");
                            toggleTv.setVisibility(View.VISIBLE);
                        } else {
                            toggleTv.setVisibility(View.GONE);
                        }
                    }
                });
            }
            toggleTv.setOnClickListener(view -> toggleIntroduce(bean, view));
        }

        // The translation button shows only when the explanation holds at least one non-empty text
        // section; its label follows the item's isShowChinese flag, which this holder never
        // changes itself.
        setVisible(R.id.tv_translation, hasTextExplain(mData));
        setText(R.id.tv_translation, mData.isShowChinese() ? "隐藏翻译" : "显示翻译");
    }

    /**
     * Returns true on the first detail whose articleType is "text" and whose extendInfo is
     * non-empty. A null bean, a null or empty detail list, or details of other types all give
     * false.
     */
    private boolean hasTextExplain(ExplainBean bean) {
        if (bean != null && bean.getExplainDetail() != null && !bean.getExplainDetail().isEmpty()) {
            for (ExplainDetailBean detailBean :
                    bean.getExplainDetail()) {
                String type = detailBean.getArticleType();
                if ("text".equals(type) && !TextUtils.isEmpty(detailBean.getExtendInfo())) {
                    return true;
                }
            }
        }
        return false;
    }


    @SensorsDataInstrumented
    private void onDifficultyClick(View view) {
        itemChildClickListener.onItemClick(view, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTranslateClick(View view) {
        itemChildClickListener.onItemClick(view, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void openTeacherInfo(ExplainBean bean, View view) {
        // Downloaded items skip the teacher page, but the tap is still tracked.
        if (!bean.isDownload()) {
            Bundle bundle = new Bundle();
            bundle.putString("teacherName", bean.getTeacherName());
            bundle.putString("teacherId", bean.getTeacherId());
            bundle.putString("teacherIcon", bean.getTeacherImg());
            bundle.putString("fromPage", "课程");
            TeacherInfoActivity.open(mContext, bundle);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void previewCover(ExplainBean bean, View view) {
        // The cover is passed as a one-element list with no position extra, so the zoom view opens
        // on that single image.
        ArrayList<String> list = new ArrayList<>();
        list.add(bean.getCourseCoverImg());
        Intent intent = new Intent(mContext, ImageZoomListActivity.class);
        intent.putStringArrayListExtra("list", list);
        mContext.startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void toggleIntroduce(ExplainBean bean, View view) {
        // Only the bean's flag is flipped here; the views change when setData next runs for this
        // item, so the listener is told of the tap with the toggle view.
        bean.setGuideContentShow(!bean.isGuideContentShow());
        itemChildClickListener.onItemClick(view, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
