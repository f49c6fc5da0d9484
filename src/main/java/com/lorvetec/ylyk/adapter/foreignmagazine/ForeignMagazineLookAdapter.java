/*
 * Binds foreign-article rows. bindArticle fills in the title, the audio badge, the star rating,
 * the source name and avatar, the tag chip and an English-style update date, then loads a rounded
 * cover. Most sections sit in their own try block, so a bad field affects only that section and
 * the rest of the row still binds. formatUpdateTime turns the online time into either Today or a
 * month, day and year label.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.ForeignMagazineHomeBean;
import com.lorvetec.ylyk.widget.RoundedCornersTransformation;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.RatingBarView;

import java.util.List;

public class ForeignMagazineLookAdapter extends BaseQuickAdapter<ForeignMagazineHomeBean.ForeignArticleListBean,BaseViewHolder> {
    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The items to show
     */
    public ForeignMagazineLookAdapter(int layoutResId, @Nullable List<ForeignMagazineHomeBean.ForeignArticleListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ForeignMagazineHomeBean.ForeignArticleListBean item) {
            bindArticle(helper,item);
    }

    protected void bindArticle(BaseViewHolder baseViewHolder, ForeignMagazineHomeBean.ForeignArticleListBean bean) {
        baseViewHolder.setText(R.id.tv_article_title,bean.getSubject());
          RCRelativeLayout rc_sound_flag = baseViewHolder.getView(R.id.rc_sound_flag);
         try {
            // The audio badge shows only when media_url is non-null and non-empty. If reading it
            // throws, the badge is hidden.
            if(bean.getMedia_url()==null || "".equals(bean.getMedia_url())){
                rc_sound_flag.setVisibility(View.GONE);
            }else{
                rc_sound_flag.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            rc_sound_flag.setVisibility(View.GONE);
        }

        try {
            LinearLayout llStar = baseViewHolder.getView(R.id.ll_star);
            RatingBarView ratingbar = (RatingBarView) baseViewHolder.getView(R.id.ratingbar_star);
            // The rating bar is display-only in this row.
            ratingbar.setClickable(false);
            // Empty level text hides the star row, but the star count is still parsed from the
            // level string. A null level throws before any visibility change, and a non-numeric
            // level string throws after it. Both cases are only logged.
            if ("".equals(bean.getLevel().getText())) {
                llStar.setVisibility(View.GONE);
            } else
                llStar.setVisibility(View.VISIBLE);
            ratingbar.setStar(Integer.parseInt(bean.getLevel().getLevel()), false);
        }catch (Exception e){
           e.printStackTrace();
        }

        // Without source info, the name and avatar views keep whatever visibility and content they
        // already had.
        if (bean.getSource_info() != null) {
            TextView tv_name = baseViewHolder.getView(R.id.tv_name);
            ImageView iv_user_headimg = baseViewHolder.getView(R.id.iv_user_headimg);
            // A name that is blank after trimming hides both the name and the avatar. Otherwise
            // the icon loads center-cropped with a fixed placeholder.
            if (bean.getSource_info().getName() != null && !"".equals(bean.getSource_info().getName().trim())) {
                tv_name.setVisibility(View.VISIBLE);
                iv_user_headimg.setVisibility(View.VISIBLE);

                tv_name.setText(bean.getSource_info().getName());
                Glide.with(YLApp.getContext()).load(bean.getSource_info().getIcon())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_hepburn)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_user_headimg);

            }else {
                //名称为空情况
                tv_name.setVisibility(View.GONE);
                iv_user_headimg.setVisibility(View.GONE);
            }
        }
        // The state value returned here is not used.
        formatUpdateTime(bean.getOnline_time(),baseViewHolder.getView(R.id.tv_update_time));

        try {
            RCRelativeLayout rc_article_type = baseViewHolder.getView(R.id.rc_article_type);
            // The chip is hidden only for an exactly empty tag text. The text is set either way.
            if ("".equals(bean.getTag_text())) {
                rc_article_type.setVisibility(View.GONE);
            } else {
                rc_article_type.setVisibility(View.VISIBLE);
            }
            baseViewHolder.setText(R.id.tv_article_type, bean.getTag_text());
        }catch (Exception e){
           e.printStackTrace();
        }

        try {
            ImageView imageView = baseViewHolder.getView(R.id.iv_article_img);
            // 得到随机数
            int randomNumber = (int) (Math.random() * (9));
            // Placeholder pick and CDN prefix rule are the same as in the home adapters.
            if (randomNumber >= YLApp.placeholderRes.length) randomNumber = 8;
            //随机索引选取占位图
            String qiniuSuid = ((String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", ""));
            String coverUrl = bean.getCover_url();
            if (!"".equals(qiniuSuid)) {
                coverUrl =YLApp.getCdnUrl(qiniuSuid, bean.getCover_bucket_sid()) + coverUrl;
            }
            Glide.with(YLApp.getContext()).load(coverUrl)
                    .placeholder(YLApp.placeholderRes[randomNumber])
                    .error(YLApp.placeholderRes[randomNumber])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new Transformation[]{new RoundedCornersTransformation(YLApp.getContext(), 8)})
                    .into(imageView);
        }catch (Exception e){

        }

    }

    /**
     * mills is in seconds, since it is multiplied by 1000 before formatting. It is compared with
     * today's formatted date string, so Today means the same calendar string from DateUtil, not
     * the last 24 hours. Returns -1 for Today and 1 on every other path.
     */
    private int formatUpdateTime(long mills,TextView textView) {
        int state=-1;
        long currentTime = System.currentTimeMillis();
        String today= DateUtil.formatDate(currentTime);
        String yesterday= DateUtil.formatDate(currentTime-24*3600*1000);
        String time=DateUtil.formatDate(mills*1000);
        if(today.equals(time)){
             textView.setText("Today");
        }else{
            try {
                // DateUtil output is expected as year, month and day separated by dots. Parts
                // "year", "03", "07" become "Mar 7, " followed by the year, because parseInt drops
                // the leading zero of the day.
                String[] times=time.split("\\.");
                int monthIndex=Integer.parseInt(times[1]);
                String month="";
                // A month outside 1 to 12 leaves month empty, so the label starts with a space.
                switch (monthIndex){
                    case 1:month="Jan";break;
                    case 2:month="Feb";break;
                    case 3:month="Mar";break;
                    case 4:month="Apr";break;
                    case 5:month="May";break;
                    case 6:month="June";break;
                    case 7:month="July";break;
                    case 8:month="Aug";break;
                    case 9:month="Sept";break;
                    case 10:month="Oct";break;
                    case 11:month="Nov";break;
                    case 12:month="Dec";break;
                }
                int day=Integer.parseInt(times[2]);
                String year=times[0];
                textView.setText(month+" "+day+", "+year);
                state=1;
            }catch (Exception e){
                e.printStackTrace();
                textView.setText(time);
                state=1;
            }
        }
        return  state;
    }

}
