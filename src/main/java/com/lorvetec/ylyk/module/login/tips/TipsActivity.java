/*
 * Shows a swipeable tips carousel with a row of dots beneath it. The image, title and detail
 * arrays are combined index by index into TipBean items, which TipsAdapter renders inside the
 * Banner. The dot row in llPoint is rebuilt from scratch each time a page is selected. On the
 * fourth page the dots are hidden instead. The screen sends no requests, so no presenter is
 * created.
 */
package com.lorvetec.ylyk.module.login.tips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.TipBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;

import java.util.ArrayList;

public class TipsActivity extends BaseActivity {

    @BindView(R.id.ban_tips)
    Banner banTips; //轮播图控件
    @BindView(R.id.ll_point)
    LinearLayout llPoint; //轮播图下方的点指示器

    //图片id
    private int[] imageIds = new int[]{R.drawable.ic_icon_vip_tips_class,
            R.drawable.ic_icon_vip_tips_homework,
            R.drawable.ic_icon_vip_tips_scoreboard,R.drawable.ic_vip_tips_5_0};
    //title
    private String[] titles = new String[]{"课程页升级", "书桌改版", "排行榜上线", "5.0全新版本"};
    //detail
    private String[] details = new String[]{"预听、朗读增加多种学习模式\n满足多种学习方式","学习成就重新规划，学习进度一目了然","你每分钟努力，至少有我们记录","跟高手一起学英文"};

    @Override
    protected int getLayoutId() {
        // Inflates the layout that holds the ban_tips banner and the ll_point dot container bound
        // below.
        return R.layout.activity_tips;
    }

    /**
     * 绘制指示器,LinearLayout中的内容
     *
     * @param linearLayout 点容器
     * @param count   总个数
     * @param index   选中的位置
     */
    private void drawIndicator(LinearLayout linearLayout, int count, int index) {
        //每次都移除所有View
        linearLayout.removeAllViews();

        // Rebuilds the dots each call rather than updating them, so count may change between
        // calls. For example, count 4 and index 2 gives four dots with only the third using the
        // selected drawable. An index outside 0..count-1 leaves every dot unselected.
        ImageView[] images = new ImageView[count];
        for (int i = 0, l = images.length; i < l; i++) {
            // 创建一个 ImageView设置它的属性
            ImageView imageView = new ImageView(this);
            /* 将LayoutParams对象设置给了imageView，这也表示着imageview在布局里将遵照我们的意愿按照想要的大小来显示 */
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            images[i] = imageView;

            // 设置选中状态
            if (i == index) {
                // Inside this branch i equals index, so this sets the same view that images[i]
                // holds.
                images[index].setBackgroundResource(R.drawable.ic_dot_selected);
            } else {
                images[i].setBackgroundResource(R.drawable.ic_dot_normal);
            }

            //创建参数对象，用来设置图片间隔
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, not density-scaled, so neighbouring dots sit 10 px
            // apart.
            margin.leftMargin = 5;
            margin.rightMargin = 5;

            // 为LinearLayout 添加ImageView
            linearLayout.addView(imageView, margin);
        }

    }

    @Override
    protected void initView() {

        ArrayList<TipBean> beans = new ArrayList<>();
        // The loop is bounded by imageIds only, so titles and details must be at least as long or
        // indexing them throws.
        for (int i = 0; i < imageIds.length; i++) {
            beans.add(new TipBean(imageIds[i], titles[i], details[i]));
        }
        // Draws the first dot as selected before the banner starts, so the dots appear before any
        // page change.
        drawIndicator(llPoint,beans.size(),0);
        banTips.setAdapter(new TipsAdapter(this, beans))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //最后一页隐藏指示器
                        if (position == 3) {
                            // Position 3 is the fourth and last entry of the current arrays. The
                            // index is fixed here, so changing the number of tips means changing
                            // this check too.
                            llPoint.setVisibility(View.GONE);
                        } else {
                            llPoint.setVisibility(View.VISIBLE);
                            // Selects the dot matching the new page. The row was just made
                            // visible, because it may have been hidden on the last page.
                            drawIndicator(llPoint,beans.size(),position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RequestSender createPresenter() {
        // No presenter is needed because this screen makes no requests.
        return null;
    }
}
