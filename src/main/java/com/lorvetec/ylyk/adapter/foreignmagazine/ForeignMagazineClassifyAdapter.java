/*
 * Binds course cards in a category list: title, update time, cover image, first teacher, completed
 * state and lock icon. bindCourse fills each part in turn. The cover, completion and lock steps
 * each sit in their own try block, so a failure in one leaves the others bound. bindUpdateTime
 * turns a seconds timestamp into a today or yesterday label or a month-day-year string.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.CourseCateGoryBean;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class ForeignMagazineClassifyAdapter extends BaseQuickAdapter<CourseCateGoryBean.ListBean, BaseViewHolder> {
    public ForeignMagazineClassifyAdapter(int layoutResId, @Nullable List<CourseCateGoryBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCateGoryBean.ListBean item) {
        bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder helper, CourseCateGoryBean.ListBean bean) {
        helper.setText(R.id.tv_course_name, bean.getName());
        TextView tvUpdateTime = (TextView) helper.getView(R.id.tv_update_time);
        // The code returned by bindUpdateTime is ignored here.
        bindUpdateTime(bean.getOnline_time(), tvUpdateTime);

        try {
            //设置课程主图
            ImageView imvCover = (ImageView) helper.getView(R.id.iv_course_img);
            // A non-empty saved CDN id switches the cover to its square variant.
            String is_cdn = (String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", "");
            /* 课程主图**/
            String path = bean.getCover_url();
            /** 取不同比例的图片**/
            for (int i = 0; i < bean.getExt_cover_url().size(); i++) {
                if (("1_1").equals(bean.getExt_cover_url().get(i).getType()) && !"".equals(is_cdn)) {
                    path = bean.getExt_cover_url().get(i).getUrl();
                }
            }

            // Loads with the application context, so the request is not tied to the hosting
            // screen's lifecycle.
            Glide.with(YLApp.getContext())
                    .load(path)
                    .placeholder(R.mipmap.hold11_1)
                    .error(R.mipmap.hold11_1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imvCover);
        } catch (Exception ignored) {
        }

        // Only the first teacher is shown; with an empty list the name and avatar views are left
        // as they were.
        if (bean.getTeacher_list().size() > 0) {
            helper.setText(R.id.tv_nickname, bean.getTeacher_list().get(0).getName());
            ImageView imvUser = (ImageView) helper.getView(R.id.iv_user_img);
            Glide.with(YLApp.getContext())
                    .load(bean.getTeacher_list().get(0).getAvatar_url())
                    .placeholder(R.mipmap.icon_hepburn)
                    .error(R.mipmap.icon_hepburn)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imvUser);
        }

        try {
            View view = helper.getView(R.id.course_learn_finish);
            // A completed course dims all three texts to black at about 30% alpha and shows the
            // finished marker. Otherwise the standard greys are restored, which recycled rows
            // need.
            if (bean.getIs_learning_complete() == 1){
                helper.setTextColor(R.id.tv_course_name, Color.parseColor("#4d000000"));
                helper.setTextColor(R.id.tv_nickname, Color.parseColor("#4d000000"));
                helper.setTextColor(R.id.tv_update_time, Color.parseColor("#4d000000"));
                view.setVisibility(View.VISIBLE);
            }else {
                helper.setTextColor(R.id.tv_course_name, Color.parseColor("#333333"));
                helper.setTextColor(R.id.tv_nickname, Color.parseColor("#666666"));
                helper.setTextColor(R.id.tv_update_time, Color.parseColor("#999999"));
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            View view = helper.getView(R.id.iv_course_lock);
            // An is_listen value of 1 shows the lock icon; any other value hides it.
            if (bean.getIs_listen() == 1){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns -1 for today, 0 for yesterday and 1 for any other day. Days are compared as strings
     * from DateUtil.formatDate, so two timestamps match when they format the same. Yesterday is
     * now minus 86,400,000 ms, one day.
     */
    private int bindUpdateTime(long onlineTime, TextView tvTime) {
        int result=0;
        long currentTimeMillis = System.currentTimeMillis();
        String today = DateUtil.formatDate(currentTimeMillis);
        String yesterday = DateUtil.formatDate(currentTimeMillis - ((long) 86400000));
        // onlineTime is in seconds and is scaled to milliseconds.
        String str = DateUtil.formatDate(((long) 1000) * onlineTime);
            if (yesterday.equals(str)) {
                tvTime.setText("昨日更新");
            } else {
                if (today.equals(str)) {
                    tvTime.setText("今日更新");
                    result=-1;
                } else {
                    try {
                        // Expects the formatted string to hold dot-separated year, month and day
                        // parts, in that order.
                        String[] vals = str.split("\\.");
                        // Parsing drops a leading zero, so a month part of 04 becomes 4 and
                        // matches the Apr case; a month outside 1 to 12 leaves the name empty.
                        String val = Integer.parseInt(vals[1]) + "";
                        String monthStr = "";
                        switch (val) {
                            case "1":
                                monthStr = "Jan";
                                break;
                            case "2":
                                monthStr = "Feb";
                                break;
                            case "3":
                                monthStr = "Mar";
                                break;
                            case "4":
                                monthStr = "Apr";
                                break;
                            case "5":
                                monthStr = "May";
                                break;
                            case "6":
                                monthStr = "June";
                                break;
                            case "7":
                                monthStr = "July";
                                break;
                            case "8":
                                monthStr = "Aug";
                                break;
                            case "9":
                                monthStr = "Sept";
                                break;
                            case "10":
                                monthStr = "Oct";
                                break;
                            case "11":
                                monthStr = "Nov";
                                break;
                            case "12":
                                monthStr = "Dec";
                                break;
                        }
                        // The output is the month name, the day without a leading zero, a comma,
                        // then the first part.
                        tvTime.setText(monthStr + " " + Integer.parseInt(vals[2]) + ", " + vals[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the string has fewer than three parts or a part that is not a number,
                        // the raw formatted string is shown instead.
                        tvTime.setText(str);
                    }
                    result=1;
                }
            }
        return result;
    }
}
