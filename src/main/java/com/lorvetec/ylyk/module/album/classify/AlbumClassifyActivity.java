/*
 * Shows album categories as a row of first-level tabs over a pager of album fragments, with a
 * horizontal strip of second-level names beneath it. When the first-level list arrives in
 * setAlbumClassifyTitleListData, one tab title and one CommAlbumFragment are built per category,
 * and the tab whose id matches the launch classId is selected. selectTab then refills the
 * second-level strip and asks the presenter for that category's albums.
 * setAlbumClassifyItemListData keeps the returned goods and second-level lists, which a
 * second-level tap filters by id for the current fragment. currentPosition and firstCategoryId are
 * shared by these paths and decide which fragment gets data and which reply is accepted.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.mcxtzhang.swipemenulib.CstViewPager;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AlbumClassifyItemBean;
import com.lorvetec.ylyk.beans.AlbumClassifyTitleBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.album.AlbumCourseViewPageAdapter;
import com.lorvetec.ylyk.module.search.SearchActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.widget.dialog.PopAlbumClassifyFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑分类页
 */
public class AlbumClassifyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Pager with one page per first-level category; its page changes drive selectTab.
     */
    @BindView(R.id.cvpAlbumContent)
    CstViewPager mCvpAlbumContent;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mFirstClassifyTabLayout;
    @BindView(R.id.rvClassifyTwoLayout)
    RecyclerView mRvClassifyTwoLayout;

    /**
     * 传入的要定位的一级分类id
     */
    private String classId;
    //页码
    private int currentPosition = 0;
    /**
     * Tab titles in the same order as categoryTitles and fragments; it starts empty so selectTab's
     * length checks pass before any data arrives.
     */
    private String[] firstCategoryNames = new String[0];
    /**
     * One fragment per first-level category, index-aligned with categoryTitles; the same list is
     * shared with pagerAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private AlbumClassifyPresenter presenter;
    private List<AlbumClassifyTitleBean.DataDTO> categoryTitles = new ArrayList<>();
    /**
     * All albums of the currently loaded first-level category, the pool that second-level
     * filtering picks from.
     */
    private List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> goodsList = new ArrayList<>();
    /**
     * Second-level entries of the selected first-level category, backing the strip adapter; their
     * selected flags are reset on each tab change.
     */
    private List<AlbumClassifyTitleBean.DataDTO.SecondCategoryListDTO> secondCategoryTitles = new ArrayList<>();
    /**
     * Second-level entries from the album reply, each carrying a comma-separated albumGoodsIds
     * list that drives filtering.
     */
    private List<AlbumClassifyItemBean.DataDTO.SecondCategoryListDTO> secondCategoryItems = new ArrayList<>();
    private SecondClassifyNameAdapter secondClassifyAdapter;
    private AlbumCourseViewPageAdapter pagerAdapter;
    private PopAlbumClassifyFilter filterPopup;//专辑筛选
    /**
     * Id of the category whose albums were last requested; replies for any other id are dropped.
     */
    private int firstCategoryId;

    /**
     * The caller's bundle travels under the "bundle" extra, where initView reads an optional
     * "classId" string to choose the first tab.
     */
    public static void open(Context context, Bundle data) {
        Intent intent = new Intent(context, AlbumClassifyActivity.class);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_classify_2;
    }

    /**
     * The presenter is also kept in the presenter field so the page can call the classify request methods
     * directly.
     */
    @Override
    protected RequestSender createPresenter() {
        presenter = new AlbumClassifyPresenter(this);
        return presenter;
    }

    /**
     * Delivered on the main thread; only the exact string "EVENT_LOGIN_SUCCESS" reloads the
     * first-level titles, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(final String e) {
        switch (e) {
            case "EVENT_LOGIN_SUCCESS":
                presenter.loadCategoryTitles();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Once finishing has begun, the pager is detached from its adapter and the shared fragment
        // list is emptied.
        super.finish();
        mCvpAlbumContent.setAdapter(null);
        fragments.clear();
    }

    @Override
    protected void initView() {
        try {
            // Without a bundle classId stays null, and a missing key gives ""; neither can equal
            // String.valueOf of an int id, so currentPosition then stays 0.
            if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
                classId = getIntent().getBundleExtra("bundle").getString("classId", "");
            }

            // The adapter holds the shared fragments list, so pages change only through clearing
            // and refilling that list followed by notifyDataSetChanged.
            pagerAdapter = new AlbumCourseViewPageAdapter(getSupportFragmentManager(), 1, fragments);
            mCvpAlbumContent.setAdapter(pagerAdapter);
            mCvpAlbumContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Swiping reuses selectTab, so the second-level names and album request follow
                    // the new page.
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            mFirstClassifyTabLayout.setScrollContainer(true);
            mFirstClassifyTabLayout.setTabPadding(15);

            //recycle初始化
            secondClassifyAdapter = new SecondClassifyNameAdapter(R.layout.item_album_classify_name, secondCategoryTitles);
            mRvClassifyTwoLayout.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
            mRvClassifyTwoLayout.setAdapter(secondClassifyAdapter);
            //设置监听
            secondClassifyAdapter.setOnSecondCategorySelectedListener(new SecondClassifyNameAdapter.OnSecondCategorySelectedListener() {
                // Receives the id of the tapped second-level entry.
                @Override
                public void onSelected(int secondCategoryId) {
                    //根据secondCategoryId 筛选显示对应专辑
                    try {
                        // The goods are filtered on the main thread, where the lists are updated,
                        // and the result is applied there too.
                        Observable.<List<AlbumClassifyItemBean.DataDTO.GoodsListDTO>>create(s -> queryGoods(secondCategoryId, s))
                                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> applyGoods(list), err -> CrashReport.postCatchedException(err));
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                // Uses the first secondCategoryItems entry with this id and a non-empty
                // albumGoodsIds, splits it on commas, then collects goodsList items id by id, so
                // the result follows the id-list order: ids "7,3" over goods [3,5,7] give [7,3].
                // Ids with no album are skipped, and if no entry matches, an empty list is
                // emitted.
                private void queryGoods(int secondCategoryId, ObservableEmitter<List<AlbumClassifyItemBean.DataDTO.GoodsListDTO>> emitter) throws Exception {
                    String[] ids = null;
                    List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> goods = new ArrayList<>();
                    for (int ix = 0; ix < secondCategoryItems.size(); ix++) {
                        AlbumClassifyItemBean.DataDTO.SecondCategoryListDTO s_d_l = secondCategoryItems.get(ix);
                        if (s_d_l.getSecondCategoryId() == secondCategoryId) {
                            String albumGoodsIds = s_d_l.getAlbumGoodsIds();
                            if (!TextUtils.isEmpty(albumGoodsIds)) {
                                ids = albumGoodsIds.split(",");
                                break;
                            }
                        }
                    }
                    if (ids != null && ids.length > 0) {
                        for (int i = 0; i < ids.length; i++) {
                            for (int j = 0; j < goodsList.size(); j++) {
                                AlbumClassifyItemBean.DataDTO.GoodsListDTO temp = goodsList.get(j);
                                if (temp.getAlbumGoodId().equals(ids[i])) {
                                    goods.add(temp);
                                }
                            }
                        }
                    }
                    emitter.onNext(goods);
                    emitter.onComplete();
                }

                // Hands the filtered list to the fragment at currentPosition, the page showing the
                // selected first-level category; a page of any other type is left alone.
                private void applyGoods(List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> goods) throws Exception {
                    Fragment fm = fragments.get(currentPosition);
                    if (fm != null && fm instanceof CommAlbumFragment) {
                        CommAlbumFragment fragment = (CommAlbumFragment) fragments.get(currentPosition);
                        if (fragment != null) {
                            fragment.setGoodsListData(goods);
                        }
                    }

                }
            });

            // Paired with the unregister in onDestroy; from here on, posted strings reach
            // eventBusDo.
            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The first load and the retry path both go through requestAgain, which requests the
     * first-level titles.
     */
    @Override
    protected void initData() {
        //请求数据
        requestAgain();
    }

    //旋转时关闭筛选弹窗
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // The popup exists only after titles have loaded, hence the null check.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three views reach here through the debouncing listeners set up in
     * AlbumClassifyActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_drop_global})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_search:
                    //搜索
                    SearchActivity.open(this, 2);
                    break;
                case R.id.iv_drop_global:
                    //筛选页
                    if (filterPopup == null) {
                        // Taps before the titles have loaded do nothing, because the filter popup
                        // is created only then.
                        return;
                    }
                    if (ClickUtils.isRapidClick()) {
                        return;
                    }
                    // The popup opens with the current tab's position marked.
                    filterPopup.selectCategory(currentPosition);
                    filterPopup.showPopupWindow();
                    //点击顶部专辑筛选处理
                    filterPopup.setListener(new PopAlbumClassifyFilter.OnCategorySelectedListener() {
                        // Maps the chosen first-level id back to its index in categoryTitles and
                        // moves the pager there, which runs selectTab through onPageSelected; with
                        // ids [10,20,30], picking 20 moves to page 1.
                        @Override
                        public void onCategorySelected(int aId) {
                            try {
                                if (categoryTitles != null && categoryTitles.size() > 0) {
                                    for (int i = 0; i < categoryTitles.size(); i++) {
                                        int temp = categoryTitles.get(i).getFirstCategoryId();
                                        if (aId == temp) {
                                            mCvpAlbumContent.setCurrentItem(i, true);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void requestAgain() {
        presenter.loadCategoryTitles();
    }

    /**
     * 获取专辑分类title数据
     */
    public void setAlbumClassifyTitleListData(List<AlbumClassifyTitleBean.DataDTO> categories) {
        try {
            // A reply that arrives while the page is finishing is ignored.
            if (isFinishing()) {
                return;
            }
            // An empty list leaves the current tabs and pages as they are.
            if (categories.size() > 0) {
                //顶部筛选数据填充
                if (filterPopup == null) {
                    // The popup is built once, from the first non-empty list; later reloads, such
                    // as after login, do not update its categories.
                    filterPopup = new PopAlbumClassifyFilter(getBaseContext(), this);
                    filterPopup.setCategoryList(categories);
                }
                categoryTitles.clear();
                categoryTitles.addAll(categories);
                // An offscreen limit equal to the category count keeps every page's fragment
                // alive.
                mCvpAlbumContent.setOffscreenPageLimit(categories.size());
                firstCategoryNames = new String[categories.size()];

                // Fragments are rebuilt on each load, and currentPosition becomes the last index
                // whose id string equals classId; with classId "20" and ids [10,20,30] it is 1,
                // and with no match it keeps its previous value.
                fragments.clear();
                for (int i = 0; i < categories.size(); i++) {
                    firstCategoryNames[i] = categories.get(i).getFirstCategoryName();

                    fragments.add(CommAlbumFragment.newInstance());
                    if (String.valueOf(categories.get(i).getFirstCategoryId()).equals(classId)) {
                        currentPosition = i;
                    }
                }

                // The tabs are bound to the pager with the new names before the adapter is
                // notified, and only then is the initial tab selected.
                mFirstClassifyTabLayout.setViewPager(mCvpAlbumContent, firstCategoryNames);
                pagerAdapter.notifyDataSetChanged();

                // Applies the indicator width, the second-level strip and the album request for
                // the starting position.
                selectTab(currentPosition);

            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Records the position and sizes the indicator: a title longer than four characters gets 45,
     * anything else, including an out-of-range position, gets 40. It then moves the pager, resets
     * the second-level strip to its first entry and requests albums for that category.
     */
    private void selectTab(int position) {
        try {
            currentPosition = position;
            if (firstCategoryNames.length > 0
                    && firstCategoryNames.length > position
                    && firstCategoryNames[position].length() > 4) {
                mFirstClassifyTabLayout.setIndicatorWidth(45F);
            } else {
                mFirstClassifyTabLayout.setIndicatorWidth(40F);
            }
            // When the pager is not already on this page, this fires onPageSelected, which runs
            // selectTab again for the same position before this call continues.
            mCvpAlbumContent.setCurrentItem(position, true);

            //首个标签选中时加粗
            if (currentPosition == 0 && mFirstClassifyTabLayout.getCurrentTab() == 0) {
                TextView tvTab0 = mFirstClassifyTabLayout.getTitleView(0);
                tvTab0.getPaint().setFakeBoldText(true);
            }
            // Before the titles arrive categoryTitles is empty, so only the pager move and
            // indicator change take effect.
            if (categoryTitles.size() > position) {
                secondCategoryTitles.clear();
                AlbumClassifyTitleBean.DataDTO data = categoryTitles.get(position);
                secondCategoryTitles.addAll(data.getSecondCategoryList());
                if (secondCategoryTitles.size() > 0) {
                    for (int i = 0;
                         i < secondCategoryTitles.size();
                         i++) {
                        secondCategoryTitles.get(i).setSelected(false);
                    }
                    // After every flag is cleared, only the first entry is marked selected, so the
                    // strip starts at its first item.
                    secondCategoryTitles.get(0).setSelected(true);
                }
                secondClassifyAdapter.notifyDataSetChanged();
                //专辑信息
                firstCategoryId = data.getFirstCategoryId();
                // The reply is checked against firstCategoryId in setAlbumClassifyItemListData.
                presenter.loadCategoryList(firstCategoryId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 获取当前一级分类下的所有专辑信息
     */
    public void setAlbumClassifyItemListData(AlbumClassifyItemBean.DataDTO data, int firstCategoryId) {
        try {
            // If albums for category 10 are requested and the user then switches to 20, a late
            // reply for 10 fails this check and is dropped.
            if (firstCategoryId != this.firstCategoryId) {
                //防止返回数据晚了
                return;
            }
            if (isFinishing()) {
                return;
            }
            CommAlbumFragment fragment = null;
            // The full list goes to the fragment at currentPosition; goodsList is replaced only
            // when that fragment exists.
            Fragment fm = fragments.get(currentPosition);
            if (fm != null && fm instanceof CommAlbumFragment) {
                fragment = (CommAlbumFragment) fragments.get(currentPosition);
            }
            if (fragment != null) {
                goodsList.clear();
                goodsList.addAll(data.getGoodsList());
                fragment.setGoodsListData(data.getGoodsList());
            }
            // When the new reply has no second-level list, the entries from the earlier reply are
            // kept.
            if (data.getSecondCategoryList() != null && data.getSecondCategoryList().size() > 0) {
                secondCategoryItems.clear();
                secondCategoryItems.addAll(data.getSecondCategoryList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
