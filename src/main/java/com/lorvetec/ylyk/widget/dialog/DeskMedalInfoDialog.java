/*
 * Shows a horizontally paged list of medals, one page per DeskMedalBean, with a row of dot
 * indicators under the pager. bindData inflates every page up front, picks each page's image by
 * medal type and lit state, and hands the finished views to MedalPagerAdapter. A page-change
 * listener keeps currentPage and the highlighted indicator in step. The currentPage given to the
 * constructor decides the first page shown and the first indicator lit. The string passed to the
 * base class is empty, and bindData ignores it.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvetec.ylyk.beans.desk.DeskMedalBean;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DeskMedalInfoDialog extends BaseDialogFragment {
    @BindView(2131365304)
    ViewPager viewpagerMedal;
    @BindView(2131363452)
    LinearLayout llMedalPage;
    //页面指示器
    private ImageView[] pageIndicators;

    private List<DeskMedalBean> medals;
    /**
     * Starts as the page given to the constructor and is updated on each page selection.
     */
    private int currentPage = 0;


    public DeskMedalInfoDialog() {
    }


    public DeskMedalInfoDialog(List<DeskMedalBean> medals, int currentPage) {
        super("");
        this.medals = medals;
        this.currentPage = currentPage;
    }


    /**
     * 添加页面指示器View 到页面布局上
     *
     * @param linlayout 指示器布局容器
     * @param size      ViewPager页面的个数
     * @param initSel   选中位置
     */
    private void addPageIndicators(LinearLayout linlayout, int size, int initSel) {
        // The indicators are appended to the container. An initSel outside 0..size-1 leaves every
        // indicator with the unselected background.
        pageIndicators = new ImageView[size];
        for (int i = 0; i < pageIndicators.length; i++) {
            ImageView imageview = new ImageView(getContext());
            imageview.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageIndicators[i] = imageview;
            //设置默认首选项
            if (i == initSel) {
                pageIndicators[i]
                        .setBackgroundResource(2131231790);
            } else {
                pageIndicators[i]
                        .setBackgroundResource(2131231787);
            }
            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置imageview marginleft marginright
            indicatorLayoutParams.leftMargin = 5;
            indicatorLayoutParams.rightMargin = 5;
            linlayout.addView(imageview, indicatorLayoutParams);
        }
    }

    /**
     * 将对应索引位置的指示器ImageView设置为选中状态 并且设置非当前页面指示器为非选中状态
     *
     * @param selectedItem 选中位置
     */
    private void highlightPage(int selectedItem) {
        // The null check covers page selections that arrive before addPageIndicators has created
        // the array.
        if (pageIndicators != null) {
            for (int i = 0; i < pageIndicators.length; i++) {
                if (i == selectedItem) {
                    pageIndicators[i]
                            .setBackgroundResource(2131231790);
                } else {
                    pageIndicators[i]
                            .setBackgroundResource(2131231787);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558712;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, when the dialog window exists, so the dialog spans the
        // full screen width and wraps its content height.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void bindData(String paramsStr) {
        // Without medals the pager gets no adapter and no indicators are added.
        if (medals == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        int size = medals.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(2131558838, null);
                ImageView imageViewage = (ImageView) view.findViewById(2131363083);
                TextView titleTxt = (TextView) view.findViewById(2131364833);
                TextView tv_medal_desc = (TextView) view.findViewById(2131364832);
                TextView countTxt = (TextView) view.findViewById(2131364750);
                // This default is kept for medal types outside 1 to 6; it is the same image as an
                // unlit type 1 medal.
                int bgId = 2131624369;
                DeskMedalBean medal = medals.get(i);
                switch (medal.getMedalType()) {
                    case 1:
                        if (medal.isLight()) {
                            bgId = 2131624368;
                        } else {
                            bgId = 2131624369;
                        }
                        break;
                    case 2:
                        if (medal.isLight()) {
                            bgId = 2131624359;
                        } else {
                            bgId = 2131624360;
                        }
                        break;
                    case 3:
                        if (medal.isLight()) {
                            bgId = 2131624355;
                        } else {
                            bgId = 2131624356;
                        }
                        break;
                    case 4:
                        if (medal.isLight()) {
                            bgId = 2131624351;
                        } else {
                            bgId = 2131624352;
                        }
                        break;
                    case 5:
                        // Type 5 uses one image whether lit or not.
                        bgId = 2131624372;
                        break;
                    case 6:
                        if (medal.isLight()) {
                            bgId = 2131624363;
                        } else {
                            bgId = 2131624364;
                        }
                        break;
                }
                // Glide loads the chosen drawable resource id and caches it with
                // DiskCacheStrategy.ALL.
                Glide.with(getContext()).load(bgId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewage);
                titleTxt.setText(medal.getMedalName());
                tv_medal_desc.setText(medal.getMedalDesc());
                String str;
                // Example: a type 2 medal with 12 light counts shows "目前已有12人获得", while a type 6
                // medal shows empty text.
                if (medal.getMedalType()==6){
                    //类型6不显示获得人数
                    str="";
                }else{
                    str="目前已有" + medal.getLightCounts() + "人获得";
                }
                countTxt.setText(str);
                views.add(view);
            }
        }
        // All pages are prebuilt, so the adapter only attaches and detaches existing views.
        MedalPagerAdapter adapter = new MedalPagerAdapter(views);
        viewpagerMedal.setOffscreenPageLimit(0);
        viewpagerMedal.setAdapter(adapter);
        // Neighbouring pages are separated by 12 dp, converted to pixels.
        viewpagerMedal.setPageMargin(DensityUtils.dpToPx(12));
        viewpagerMedal.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                highlightPage(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {

            }
        });
        // The listener is registered before this call, so any selection it triggers updates
        // currentPage. If that selection happens before the indicators exist, highlightPage does
        // nothing, and addPageIndicators below marks currentPage itself.
        viewpagerMedal.setCurrentItem(currentPage);
        addPageIndicators(llMedalPage, size, currentPage);
    }

    class MedalPagerAdapter extends PagerAdapter {

        /**
         * Pages are held by reference; a destroyed page stays in this list and can be added to the
         * pager again.
         */
        private List<View> views = null;

        public MedalPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero pages.
            if (views != null && views.size() > 0) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild them all.
            return POSITION_NONE;
        }
    }
}
