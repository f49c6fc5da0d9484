/*
 * Shows a home page module as a swipeable course banner with an optional guide row beneath it.
 * setData builds a new BannerPagerAdapter from the module's magazine banner list and styles the
 * guide row from its guide type string. The inner adapter inflates one page per banner and sends
 * page taps to onBannerClick. Taps on the guide row go to onGuideClick. Every click handler ends
 * by recording the view click for analytics, even when a rapid repeat banner tap is ignored.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomeEnglishMagazineBannerBean;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class HomePageCourseHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean> {


    public HomePageCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Rebuilds the whole card on each bind. A new adapter replaces the previous one, so no pages
     * from an earlier module survive. Every branch that shows the guide row sets its visibility,
     * text, colours and arrow, so nothing is carried over from the last bind.
     */
    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean bean) {
        super.setData(position, bean);
        ViewPager vp = get(R.id.vp_magazine_course_banner);
        // A null or empty banner list gives a pager with zero pages, because getCount returns 0 in
        // both cases.
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(bean.getEnglishMagazineBanner());
        vp.setOffscreenPageLimit(0);
        vp.setAdapter(bannerPagerAdapter);
        // Gap between neighbouring pages; at a density of 3, 12 dp becomes 36 px.
        vp.setPageMargin(DensityUtils.dipToPx(12));
        LinearLayout llGuide = get(R.id.ll_guide);
        TextView tvGuideContent = get(R.id.tv_guide_content);
        TextView tvGuideBtn = get(R.id.tv_guide_btn);
        View vGuide = get(R.id.line_guide);

        try {
            // Without a guide type there is nothing to choose a style from, so the guide row and
            // its divider line are hidden and no click listener is attached.
            if (bean.getGuideInfo() == null || bean.getGuideInfo().getGuideCssType() == null) {
                llGuide.setVisibility(View.GONE);
                vGuide.setVisibility(View.GONE);
            } else {
                // The first three cases share the green text colour and green arrow and differ
                // only in their fixed button label. "signUp" uses grey text with a grey arrow, and
                // "onClass" shows server text with no arrow.
                switch (bean.getGuideInfo().getGuideCssType()) {
                    case "noSignUp":
                        llGuide.setVisibility(View.VISIBLE);
                        vGuide.setVisibility(View.VISIBLE);
                        tvGuideContent.setText(bean.getGuideInfo().getDesc());
                        tvGuideBtn.setText("立即报名");
                        tvGuideContent.setTextColor(Color.parseColor("#FF006666"));
                        tvGuideBtn.setTextColor(Color.parseColor("#FF006666"));
                        Drawable drawableNo = mContext.getResources().getDrawable(R.drawable.green_arrow);
                        // Example bounds: at density 3 the arrow is drawn 15 px wide and 24 px
                        // tall.
                        drawableNo.setBounds(0, 0, DensityUtils.dipToPx(mContext, 5), DensityUtils.dipToPx(mContext, 8));//需要设置此属性，否则右边不显示图片
                        tvGuideBtn.setCompoundDrawables(null, null, drawableNo, null);
                        break;
                    case "finishClass":
                        llGuide.setVisibility(View.VISIBLE);
                        vGuide.setVisibility(View.VISIBLE);
                        tvGuideContent.setText(bean.getGuideInfo().getDesc());
                        tvGuideBtn.setText("立即购买");
                        tvGuideContent.setTextColor(Color.parseColor("#FF006666"));
                        tvGuideBtn.setTextColor(Color.parseColor("#FF006666"));
                        Drawable drawableFinishClass = mContext.getResources().getDrawable(R.drawable.green_arrow);
                        drawableFinishClass.setBounds(0, 0, DensityUtils.dipToPx(mContext, 5), DensityUtils.dipToPx(mContext, 8));//需要设置此属性，否则右边不显示图片
                        tvGuideBtn.setCompoundDrawables(null, null, drawableFinishClass, null);
                        break;
                    case "magazineVipOver":
                        llGuide.setVisibility(View.VISIBLE);
                        vGuide.setVisibility(View.VISIBLE);
                        tvGuideContent.setText(bean.getGuideInfo().getDesc());
                        tvGuideBtn.setText("立即续费");
                        tvGuideContent.setTextColor(Color.parseColor("#FF006666"));
                        tvGuideBtn.setTextColor(Color.parseColor("#FF006666"));
                        Drawable drawableVipOver = mContext.getResources().getDrawable(R.drawable.green_arrow);
                        drawableVipOver.setBounds(0, 0, DensityUtils.dipToPx(mContext, 5), DensityUtils.dipToPx(mContext, 8));//需要设置此属性，否则右边不显示图片
                        tvGuideBtn.setCompoundDrawables(null, null, drawableVipOver, null);
                        break;
                    case "onClass":
                        llGuide.setVisibility(View.VISIBLE);
                        vGuide.setVisibility(View.VISIBLE);
                        tvGuideContent.setText(bean.getGuideInfo().getDesc());
                        // Button text here is the calendar progress from the guide info rather
                        // than a fixed label, drawn in the primary colour.
                        tvGuideBtn.setText(bean.getGuideInfo().getCalendarProgress());
                        tvGuideContent.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        tvGuideBtn.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        // Removes any arrow left on the button by an earlier bind of this recycled
                        // holder in another guide state.
                        tvGuideBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "signUp":
                        llGuide.setVisibility(View.VISIBLE);
                        vGuide.setVisibility(View.VISIBLE);
                        tvGuideContent.setText(bean.getGuideInfo().getDesc());
                        tvGuideBtn.setText("添加班主任");
                        tvGuideContent.setTextColor(Color.parseColor("#FF666666"));
                        tvGuideBtn.setTextColor(Color.parseColor("#FF666666"));
                        Drawable arrowImg = mContext.getResources().getDrawable(R.drawable.gray_arrow);
                        arrowImg.setBounds(0, 0, DensityUtils.dipToPx(mContext, 5), DensityUtils.dipToPx(mContext, 8));//需要设置此属性，否则右边不显示图片
                        tvGuideBtn.setCompoundDrawables(null, null, arrowImg, null);
                        break;
                    // Unknown guide types hide the row and divider, but the listener below is
                    // still attached; onGuideClick then matches no case and only records the
                    // click.
                    default:
                        llGuide.setVisibility(View.GONE);
                        vGuide.setVisibility(View.GONE);
                        break;
                }

                // The lambda captures this bind's bean, so the next bind replaces it with the new
                // module's data.
                llGuide.setOnClickListener(v -> onGuideClick(bean, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
            llGuide.setVisibility(View.GONE);
            vGuide.setVisibility(View.GONE);
        }

    }

    /**
     * Turns each banner bean into one inflated page, reading the list by page position. The list
     * reference is stored as passed in.
     */
    class BannerPagerAdapter extends PagerAdapter {

        private List<HomeEnglishMagazineBannerBean> banners;

        public BannerPagerAdapter(List<HomeEnglishMagazineBannerBean> banners) {
            super();
            this.banners = banners;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page key is the inflated view itself (see instantiateItem), so removing the key
            // from the container removes the page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Null and empty lists both map to zero pages, so instantiateItem is only called with
            // a position inside a non-empty list.
            if (banners == null || banners.size() <= 0)
                return 0;
            else
                return banners.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            HomeEnglishMagazineBannerBean bannerBean = banners.get(position);

            // Inflated without a parent; the page gets its layout params when it is added to the
            // container below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_course_vp, null);
            ImageView headIcon = view.findViewById(R.id.iv_course_head);
            TextView tvName = view.findViewById(R.id.tv_course_name);
            tvName.setText(bannerBean.getMagazineCourseTeacherName());
            // The avatar is requested at 30 dp divided by 1.2 and cropped to a circle; for
            // example, 90 px at density 3 becomes 75 px. The default teacher image covers both
            // loading and failure.
            Glide.with(mContext).load(bannerBean.getMagazineCourseTeacherIcon()).override((int) (DensityUtils.dipToPx(30) / 1.2f), (int) (DensityUtils.dipToPx(30) / 1.2f)).circleCrop().error(R.drawable.teacher_default).placeholder(R.drawable.teacher_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(headIcon);

            TextView tvRank = view.findViewById(R.id.tv_course_rank);
            ImageView img = view.findViewById(R.id.iv_course_img);
            TextView tvCourseTitle = view.findViewById(com.baijiayun.livecore.R.id.tv_title);

            // An empty or null difficulty leaves the rank label blank rather than showing the
            // prefix alone.
            if (TextUtils.isEmpty(bannerBean.getMagazineCourseDifficulty())) {
                tvRank.setText("");
            } else {
                tvRank.setText("难度：" + bannerBean.getMagazineCourseDifficulty());
            }
            tvCourseTitle.setText(bannerBean.getMagazineCourseTitle());

            // The cover gets 8 dp rounded corners and is requested at 327 by 245 dp divided by
            // 1.2. At density 2 that is 654/1.2 = 545 by 490/1.2 = 408 px after the cast to int.
            Glide.with(mContext).load(bannerBean.getMagazineCourseCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dipToPx(8)))).override((int) (DensityUtils.dipToPx(327) / 1.2f), (int) (DensityUtils.dipToPx(245) / 1.2f)).error(R.drawable.corner_course_default).placeholder(R.drawable.corner_course_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

            view.setOnClickListener(v -> onBannerClick(bannerBean, v));
            // ViewPager expects the page to be attached to the container before instantiateItem
            // returns it.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The match works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
            // keeping existing ones.
            return POSITION_NONE;
        }

        /**
         * A rapid repeat tap is recorded but opens nothing. Otherwise the tap opens the audio
         * player for the banner's course and album, with the home page as source. It then stores a
         * descending album sort order under a key built from the album id (for example
         * "albumSortType42") and logs the magazine module click.
         */
        @SensorsDataInstrumented
        private void onBannerClick(HomeEnglishMagazineBannerBean bannerBean, View view) {
            if (ClickUtils.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            AudioPlayActivity.open(mContext, bannerBean.getMagazineCourseGoodsId(), bannerBean.getMagazineAlbumGoodsId(), bannerBean.getMagazineCourseTitle(), "首页");
            CacheStore.putUserValue("albumSortType" + bannerBean.getMagazineAlbumGoodsId(), "desc");
            SensorsTracker.trackHomepageClick("外刊模块");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Guide types "noSignUp", "finishClass" and "magazineVipOver" open the guide's URL in the web
     * view, and "signUp" opens the teacher screen. "onClass" and any other type open nothing, and
     * the click is recorded in every case.
     */
    @SensorsDataInstrumented
    private void onGuideClick(HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean bean, View v) {
        switch (bean.getGuideInfo().getGuideCssType()) {
            case "noSignUp":
            case "finishClass":
            case "magazineVipOver":
                WebViewActivity.open(mContext, bean.getGuideInfo().getGoUrl());
                break;
            case "signUp":
                Intent intent = new Intent(mContext, MyTeacherActivity.class);
                mContext.startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
