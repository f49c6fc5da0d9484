/*
 * Binds course records into list rows on the teacher page; BaseQuickAdapter calls convert for each
 * row. A bind loads a cropped, corner-rounded cover and fills the name, teacher, duration and
 * album text. It then sets the row's top margin so that only the first row is pushed down.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.TeacherInfoCourseBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeacherInfoCourseAdapter extends BaseQuickAdapter<TeacherInfoCourseBean,BaseViewHolder> {

    public TeacherInfoCourseAdapter(int layoutResId, @Nullable List<TeacherInfoCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoCourseBean item) {
        ImageView imageView = helper.getView(2131363109);
        // MultiTransformation applies its parts in the order given, so the CenterCrop transformation runs
        // before the RoundedCornersTransformation one.
        MultiTransformation multi = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(DensityUtils.dp2px(2), 0));
        Glide.with(getContext()).load(item.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(multi))
                .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                .error(2131624260).placeholder(2131624260)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_teacher = helper.getView(2131364569);
        TextView tv_duration = helper.getView(2131365108);
        TextView tv_album_name = helper.getView(2131364524);
        tv_name.setText(item.getCourseName());
        tv_teacher.setText(item.getCourseTeacherName());
        // The course's ms field is a string, so it is parsed to a long before being formatted as a
        // length.
        tv_duration.setText(TimeUtils.formatDuration(DurationUtils.parseLong(item.getCourseMs())));
        tv_album_name.setText(item.getAlbumName());

        LinearLayout linearLayout = (LinearLayout) helper.getView(2131363502);
        // The cast needs this view's layout params to be RecyclerView.LayoutParams, so the view
        // must be the item root placed directly in the RecyclerView; otherwise a
        // ClassCastException is thrown.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        // The margin is written in both branches on every bind because rows are recycled. A row
        // first shown at position 0 and later reused lower down must lose its 24 dp gap, and a
        // reused row that lands at position 0 must gain it.
        if(helper.getAdapterPosition() == 0){
            lp.topMargin= SizeUtils.dp2px(24);
        }else{
            lp.topMargin=0;
        }
    }
}
