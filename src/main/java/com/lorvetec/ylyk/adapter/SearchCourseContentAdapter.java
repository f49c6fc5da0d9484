/*
 * Binds one search result row with a course cover, name, first highlighted snippet rendered from
 * HTML, and album name. The cover prefers a "1_1" image from the extra cover list. A randomly
 * chosen placeholder from YLApp.placeholderImages shows while the image loads or when it fails.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import androidx.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.SearchCourseContentBean;

import java.util.List;

public class SearchCourseContentAdapter extends BaseQuickAdapter<SearchCourseContentBean.CourseBean, BaseViewHolder> {

    public SearchCourseContentAdapter(int layoutResId, @Nullable List<SearchCourseContentBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCourseContentBean.CourseBean item) {
        bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder helper, SearchCourseContentBean.CourseBean item) {
        // Any exception skips the rest of this row's binding.
        try {
            // Math.random() is below 1, so the cast gives 0 to 8; a new placeholder is picked on
            // every bind, so the same row may show a different one after rebinding.
            int i = (int) (Math.random() * 9);
            if (i >= YLApp.placeholderImages.length)
                i = 8;
            String cover_url = item.getCover_url();
            // Takes the first extra cover whose type is "1_1" and stops there; with no extra list
            // or no match, cover_url from the bean is kept.
            if (item.getExt_cover_url()!=null){
                for (SearchCourseContentBean.CourseBean.ExtCoverUrlBean extCoverBean : item.getExt_cover_url()) {
                    if (extCoverBean.getType().equals("1_1")){
                        cover_url = extCoverBean.getUrl();
                        break;
                    }
                }
            }
            Glide.with(getContext()).load(cover_url).placeholder(YLApp.placeholderImages[i]).error(YLApp.placeholderImages[i]).dontAnimate().into((ImageView) helper.getView(R.id.imv_course));
            helper.setText(R.id.tv_course_name, item.getName());
            // Only the first snippet is shown. When there is none, the text is cleared so a
            // recycled row does not keep an earlier result's snippet.
            if (item.getHighlight() != null && item.getHighlight().getContent_plain() != null
                    && !item.getHighlight().getContent_plain().isEmpty()) {
                helper.setText(R.id.tv_course_content, Html.fromHtml(item.getHighlight().getContent_plain().get(0)));
            } else {
                helper.setText(R.id.tv_course_content, "");
            }
            helper.setText(R.id.tv_album_name, item.getAlbum_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
