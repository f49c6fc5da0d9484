/*
 * Binds liked-article rows from each item's nested foreign article info. A row shows the subject,
 * a sound marker when a media URL is present, a star rating with level text, the source name and
 * avatar, an update time, a tag and a rounded cover. When a CDN sid is stored in preferences, the
 * cover path is prefixed with a CDN base URL. The marker, rating and cover steps run inside try
 * blocks, so a missing nested field there does not stop the rest of the row; the title, source,
 * time and tag lines are not wrapped. formatUpdateTime turns a time in seconds into "Today" or a
 * short month name and day.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.MyLikeArticleBean;
import com.lorvetec.ylyk.widget.RoundedCornersTransformation;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.RatingBarView;

import java.util.List;

/**
 * 我喜欢的短文
 */
public class MyLikedArticleAdapter extends BaseQuickAdapter<MyLikeArticleBean.ListBean, BaseViewHolder> {


    public MyLikedArticleAdapter(int layoutResId, @Nullable List<MyLikeArticleBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLikeArticleBean.ListBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder holder, final MyLikeArticleBean.ListBean item) {
        holder.setText(R.id.tv_article_title, item.getForeign_article_info().getSubject());
        RCRelativeLayout rcRelativeLayout = (RCRelativeLayout) holder.getView(R.id.rc_sound_flag);
        // A null article info or any other exception in this check hides the marker.
        try {
            if (item.getForeign_article_info().getMedia_url() != null && !"".equals(item.getForeign_article_info().getMedia_url())) {
                rcRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                rcRelativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rcRelativeLayout.setVisibility(View.GONE);
        }
        try {
            LinearLayout llStar = (LinearLayout) holder.getView(R.id.ll_star);
            RatingBarView mRatingBarView = (RatingBarView) holder.getView(R.id.ratingbar_star);
            mRatingBarView.setClickable(false);
            // Empty level text hides the stars, but the star count is still set. A level of "3"
            // sets 3 stars. A non-numeric level throws after the visibility is set, leaving the
            // stars as the recycled row had them.
            if ("".equals(item.getForeign_article_info().getLevel().getText())) {
                llStar.setVisibility(View.GONE);
            } else {
                llStar.setVisibility(View.VISIBLE);
            }
            mRatingBarView.setStar(Integer.parseInt(item.getForeign_article_info().getLevel().getLevel()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without source info the name is cleared and the avatar shows the placeholder.
        if (item.getForeign_article_info().getSource_info() != null) {
            // Appending "" turns a null name into the text "null".
            holder.setText(R.id.tv_name, item.getForeign_article_info().getSource_info().getName() + "");
            ImageView imageView = (ImageView) holder.getView(R.id.iv_user_headimg);
            Glide.with(YLApp.getContext())
                    .load(item.getForeign_article_info().getSource_info().getIcon())
                    .centerCrop().placeholder(R.mipmap.icon_hepburn)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            holder.setText(R.id.tv_name, "");
            ImageView imageView = (ImageView) holder.getView(R.id.iv_user_headimg);
            // Clearing first cancels any earlier load still pending for this recycled view, so it
            // cannot replace the placeholder later.
            Glide.with(YLApp.getContext()).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_hepburn);
        }
        TextView tvTime = (TextView) holder.getView(R.id.tv_update_time);
        formatUpdateTime(item.getForeign_article_info().getOnline_time(), tvTime);

        holder.setText(R.id.tv_article_type, item.getForeign_article_info().getTag_text());
        try {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_article_img);
            // Math.random() * 9 truncates to 0 through 8. The same index is used for both the
            // placeholder and the error image.
            int i = (int) (Math.random() * 9);//随机取图
            if (i >= YLApp.defaultImages.length) {
                i = 8;
            }
            //增加CDN
            String cdn_sid_str = (String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", "");
            String cover_url = "";
            cover_url = item.getForeign_article_info().getCover_url();
            // The prefix is added only when a sid is stored. The base is joined directly in front
            // of the cover path, so base "B" and path "p" give "Bp".
            if (!"".equals(cdn_sid_str)){
                String base_url = YLApp.getCdnBaseUrl(cdn_sid_str, item.getForeign_article_info().getCover_bucket_sid());
                cover_url = base_url + cover_url;
            }
            Glide.with(YLApp.getContext()).load(cover_url).
                    placeholder(YLApp.defaultImages[i]).
                    error(YLApp.defaultImages[i]).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new RoundedCornersTransformation(YLApp.getContext(), 8)).
                    transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).
                    into(imageView);
        } catch (Exception e) {
            // cover image is optional
        }
    }


    /**
     * Takes the online time in seconds and returns -1 when it falls today, or 1 otherwise; the
     * caller ignores the result.
     */
    private int formatUpdateTime(long onlineTime, TextView tvUpdate) {
        int sec = 1;
        long now_time = System.currentTimeMillis();
        String nowTimeStr = DateUtil.formatDate(now_time);
        String yesterdayStr = DateUtil.formatDate(now_time - 3600 * 24 * 1000);
        // onlineTime is a long, so multiplying by 1000 cannot overflow int.
        String onlineTimeStr = DateUtil.formatDate(onlineTime * 1000);
        // The formatted day strings are compared, so "Today" means the same calendar day as
        // formatted by DateUtil, not the last 24 hours.
        if (nowTimeStr.equals(onlineTimeStr)) {
            tvUpdate.setText("Today");
            sec = -1;
        } else {

            try {
                String ret1 = onlineTimeStr;
                // Expects dot-separated parts with the month second and the day third. A second
                // part of "03" parses to 3 and gives "Mar", and the third part is appended
                // unchanged after a space.
                String[] arr_str1 = ret1.split("\\.");
                String M_str = arr_str1[1];
                // A month outside 1 to 12 leaves the name empty, so the text starts with a space.
                int M_int = Integer.parseInt(M_str);


                String Month_Str = "";
                switch (M_int) {
                    case 1:
                        Month_Str = "Jan";
                        break;
                    case 2:
                        Month_Str = "Feb";
                        break;
                    case 3:
                        Month_Str = "Mar";
                        break;
                    case 4:
                        Month_Str = "Apr";
                        break;
                    case 5:
                        Month_Str = "May";
                        break;
                    case 6:
                        Month_Str = "June";
                        break;
                    case 7:
                        Month_Str = "July";
                        break;
                    case 8:
                        Month_Str = "Aug";
                        break;
                    case 9:
                        Month_Str = "Sept";
                        break;
                    case 10:
                        Month_Str = "Oct";
                        break;
                    case 11:
                        Month_Str = "Nov";
                        break;
                    case 12:
                        Month_Str = "Dec";
                        break;
                }

                String toDay = Month_Str + " " + arr_str1[2];
                tvUpdate.setText(toDay);
            } catch (Exception e) {
                e.printStackTrace();
                // Fewer than three parts or a non-numeric month lands here, and the raw formatted
                // string is shown instead.
                tvUpdate.setText(onlineTimeStr);
            }
        }

        return sec;
    }
}
