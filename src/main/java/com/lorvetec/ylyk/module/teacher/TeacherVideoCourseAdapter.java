/*
 * Binds a teacher's course records into rows that show either a recorded length or a live status.
 * For each row, convert loads the cover and resets the status badge and album frame. It then picks
 * the badge text from the parsed course time, or from the status string when that time is not
 * positive. The name, teacher, heat count and first-row top margin follow.
 */
package com.lorvetec.ylyk.module.teacher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.TeacherInfoCourseBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

public class TeacherVideoCourseAdapter extends BaseQuickAdapter<TeacherInfoCourseBean,BaseViewHolder> {

    public TeacherVideoCourseAdapter(int layoutResId, @Nullable List<TeacherInfoCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoCourseBean item) {
        ImageView imageView = helper.getView(2131363109);
        // Unlike the other course adapter there is no override here, so Glide sizes the cover from
        // the target view.
        Glide.with(getContext()).load(item.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .error(2131624264).placeholder(2131624264)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_teacher = helper.getView(2131364569);
        TextView tv_duration = helper.getView(2131365108);
        LottieAnimationView lav_live = helper.getView(2131363361);
        LinearLayout ll_status = helper.getView(2131362799);
        // The badge background and visibility are set again on every bind. This way a row recycled
        // from an empty-status course, where the badge was hidden, shows the badge again.
        ll_status.setBackground(ShapeDrawables.createRoundedDrawable(this.getContext(), 2131099928, 1));
        ll_status.setVisibility(View.VISIBLE);

        TextView tv_watch = helper.getView(2131364694);
        FrameLayout fl_album = helper.getView(2131362788);
        // The album frame is hidden for every row of this adapter.
        fl_album.setVisibility(View.GONE);
        // A positive parsed time marks a recorded course: the badge shows its formatted length and
        // the live animation is hidden. Zero or a negative value falls through to the status
        // string.
        if(DurationUtils.parseLong(item.getCourseMs())>0){
            tv_duration.setVisibility(View.VISIBLE);
            lav_live.setVisibility(View.GONE);
            tv_duration.setText(TimeUtils.formatDuration(DurationUtils.parseLong(item.getCourseMs())));
        }else{
            if(!TextUtils.isEmpty(item.getStatus())){
                // The status strings map to badge text as follows: waiting shows not started,
                // cutoff and processing both show live with the animation, and finish shows ended.
                switch (item.getStatus()){
                    case "waiting":
                        tv_duration.setText("未开始");
                        lav_live.setVisibility(View.GONE);
                        break;
                    case "cutoff":
                    case "processing"://进行中
                        tv_duration.setText("直播中");
                        lav_live.setVisibility(View.VISIBLE);
                        break;
                    case "finish":
                        tv_duration.setText("已结束");
                        lav_live.setVisibility(View.GONE);
                        break;
                    // Any other status only hides the animation.
                    default:
                        lav_live.setVisibility(View.GONE);
                        break;
                }
            }else{
                // A null or empty status hides the whole badge; TextUtils.isEmpty treats null as
                // empty.
                ll_status.setVisibility(View.GONE);
            }
        }

        tv_name.setText(item.getCourseName());
        tv_teacher.setText(item.getCourseTeacherName());
        //热度数字
        tv_watch.setVisibility(View.VISIBLE);
        // The heat value is passed as the format argument of a string resource.
        tv_watch.setText(getContext().getString(2131820625, item.getCourseHeat()));

        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(2131363998);
        // Same margin rule as the other course adapter: 24 dp above position 0 and zero elsewhere,
        // rewritten on each bind for recycled rows. The cast needs this view's params to come from
        // the RecyclerView.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        if(helper.getAdapterPosition() == 0){
            lp.topMargin= com.blankj.utilcode.util.SizeUtils.dp2px(24);
        }else{
            lp.topMargin=0;
        }

    }
}
