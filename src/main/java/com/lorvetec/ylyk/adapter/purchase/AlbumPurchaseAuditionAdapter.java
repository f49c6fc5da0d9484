/*
 * Binds trial-course rows: each shows the course name, the teacher name with a formatted duration,
 * and a cover image. Every row of one adapter shares one randomly chosen placeholder drawable.
 */
package com.lorvetec.ylyk.adapter.purchase;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.util.List;

public class AlbumPurchaseAuditionAdapter extends BaseQuickAdapter {

    /**
     * Index into the app's cover placeholders, picked once per adapter so all of its rows use the
     * same fallback image.
     */
    private int bgIndex = 0;

    public AlbumPurchaseAuditionAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Math.random() is below 1, so the product truncates to 0 through 8. The check below
        // replaces out-of-range values with 8.
        bgIndex = (int)(Math.random()*9);
        if (bgIndex>=YLApp.coverPlaceholders.length){
            bgIndex = 8;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourse(helper,(AlbumCourseListBean.CourseListBean)item);
    }

    protected void bindCourse(BaseViewHolder helper, AlbumCourseListBean.CourseListBean item) {
        helper.setText(R.id.tv_title,item.getName());
        // Duration is a string of seconds, multiplied into milliseconds; for example, "90" becomes
        // 90000. An empty string formats as 0. Any other non-numeric text throws
        // NumberFormatException.
        if (!"".equals(item.getDuration())){
            String time = DurationFormatter.format(Integer.parseInt(item.getDuration())*1000, 1);
            helper.setText(R.id.tv_describe,item.getTeacher_name()+" - "+time);
        }else {
            String time = DurationFormatter.format(0, 1);
            helper.setText(R.id.tv_describe,item.getTeacher_name()+" - "+time);
        }

        int drawableId = YLApp.coverPlaceholders[bgIndex];
        // prefer the square (1_1) cover, fall back to the default cover
        String url = null;
        for (AlbumCourseListBean.CourseListBean.ExtCoverUrlBean bean : item.getExt_cover_url()) {
            if (bean.getType().equals("1_1")) {
                url = bean.getUrl();
                break;
            }
        }
        // Falls back to the plain cover URL when no square cover was found.
        final String cover_url = url == null ? item.getCover_url() : url;
        // Any exception from the image request is printed and swallowed, so the row keeps its
        // text.
        try {
          Glide.with(getContext())
                  .load(cover_url)//图片的路径
                  .fitCenter().error(drawableId).placeholder(drawableId).diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                  .into((ImageView)helper.getView(R.id.iv_bg));//ImageView控件
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
