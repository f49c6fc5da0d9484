/*
 * Binds each other-source entry of a word to a course row: a cover image with a per-adapter
 * placeholder, the course and album names, the teacher list with a formatted duration, and the
 * example text rendered from HTML. Tapping the content area builds a one-course
 * AlbumCourseListBean and, for course types 1 and 2, starts AudioPlayActivity with it. Every tap
 * then sends a clickOtherRefer analytics event. The constructor fixes the placeholder index before
 * any row is bound.
 */
package com.lorvetec.ylyk.adapter.workbook;

import android.content.Intent;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.WordBookInfoMyBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists other courses for a word. Tapping a row opens the course player (AudioPlayActivity) with that single course.
 */
public class CourseWordBookInfoAdapter extends BaseQuickAdapter<WordBookInfoMyBean.OtherSourceBean, BaseViewHolder> {

    /**
     * Picked once in the constructor, so every row in this adapter uses the same placeholder
     * drawable.
     */
    private int coverIndex=0;
    public CourseWordBookInfoAdapter(@LayoutRes int layoutResId, @Nullable List<WordBookInfoMyBean.OtherSourceBean> data) {
        super(layoutResId, data);
        // Math.random() * 9 truncates to 0..8. An index at or beyond the placeholder array length
        // is then set to 8.
        coverIndex= (int) (Math.random()*9);
        if (coverIndex >= YLApp.coverPlaceholders.length) {
            coverIndex=8;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBookInfoMyBean.OtherSourceBean item) {
        this.bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder helper, final WordBookInfoMyBean.OtherSourceBean item) {

        //大图
        int errorDrawable = 0;
        String img_bg = null;
        try {
            // Everything up to choosing the URL sits in one try, so an exception here still lets
            // the row bind its text fields and click handler.
            errorDrawable = YLApp.coverPlaceholders[coverIndex];
            List<WordBookInfoMyBean.OtherSourceBean.ExtCoverUrlBean> ext_cover_url = item.getExt_cover_url();
            if (ext_cover_url == null) ext_cover_url = new ArrayList<>();
            // The first cover of type "1_1" wins. A null list counts as empty. A null type throws
            // and is caught, leaving img_bg null without trying cover_url.
            for (WordBookInfoMyBean.OtherSourceBean.ExtCoverUrlBean extCoverUrlBean : ext_cover_url) {
                if (extCoverUrlBean.getType().equals("1_1")) {
                    img_bg = extCoverUrlBean.getUrl();
                    break;
                }
            }
            // cover_url is used only when no cover of type 1_1 was found.
            if (img_bg == null) {
                img_bg = item.getCover_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_course_img);
        if (imageView != null) {
            // The same drawable serves as the placeholder while loading and as the error image.
            // DiskCacheStrategy.ALL caches both the fetched source and the resized result.
            Glide.with(getContext()).load(img_bg).fitCenter().error(errorDrawable).placeholder(errorDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        helper.setText(R.id.tv_course_name,item.getName());
        helper.setText(R.id.tv_album_name,item.getAlbum_name());
        try {
        if (!"".equals(item.getDuration())) {
            // Duration is multiplied by 1000 before formatting, so a value of 90 reaches the
            // formatter as 90000.
            String time = DurationFormatter.format(item.getDuration() * 1000, 1);
            helper.setText(R.id.tv_course_info,item.getTeacher_list()+" "+ time);
        }else {
            String time = DurationFormatter.format(0, 1);
            helper.setText(R.id.tv_course_info,item.getTeacher_list()+" "+ time);
        }
        }catch (NumberFormatException e){e.printStackTrace();}
        // fromHtml turns markup in the example text into styled spans instead of showing the tags.
        helper.setText(R.id.tv_course_example_content, Html.fromHtml(item.getText()));
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A one-entry course list is built so the player receives just this course,
                // addressed by position 0.
                AlbumCourseListBean courseListBean = new AlbumCourseListBean();

                List<AlbumCourseListBean.CourseListBean> courseList = new ArrayList<>();
                AlbumCourseListBean.CourseListBean courseListBean_ = new AlbumCourseListBean.CourseListBean();
                courseListBean_.setCourse_id(""+item.getId());
                courseList.add(courseListBean_);
                courseListBean.setCourse_list(courseList);
                // Only types 1 and 2 start the player, and each posts the finish-playback string
                // event on the default EventBus first. Any other numeric type opens nothing but is
                // still tracked below.
                int course_type=Integer.parseInt(item.getCourse_type());
                if (course_type == 2) {
                    EventBus.getDefault().post("EVENT_FINISH_COURSE_PLAY");
                    Intent intent = new Intent(getContext(), AudioPlayActivity.class);
                    intent.putExtra("courseDetailsBean", courseListBean);
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                } else if (course_type == 1) {
                    EventBus.getDefault().post("EVENT_FINISH_COURSE_PLAY");
                    Intent intent = new Intent(getContext(), AudioPlayActivity.class);
                    intent.putExtra("courseDetailsBean", courseListBean);
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                }

                // Tracking runs after navigation on every tap. A JSONException is caught so it
                // cannot cancel the click.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("courseID",item.getId());
                    jsonObject.put("courseTitle",item.getName());
                    AnalyticsUtils.track("clickOtherRefer",jsonObject);
                }catch (JSONException e){e.printStackTrace();}

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
