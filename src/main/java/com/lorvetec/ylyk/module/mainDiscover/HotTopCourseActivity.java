/*
 * Shows one ranked list of course albums, themed by the rank's position. open packs position,
 * request id and name into the intent, and initView reads them back, themes the header and asks
 * HotTopCoursePresenter for the list. Pull-to-refresh repeats that same request. The presenter
 * answers through setHotTopRankListData, or ends the refresh as failed. albumList is the one list
 * the adapter is built on and the one each successful answer refills. initView needs presenter
 * from createPresenter and the bound views to be in place before it runs.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.mainDiscover.adapter.HotTopCourseAdapter;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：热门排行榜
 */
public class HotTopCourseActivity extends BaseActivity {

    /**
     * Backdrop view whose drawable applyRankTheme swaps to match the rank position.
     */
    @BindView(R.id.bg_hot_top_background)
    View mBgHotTopBackground;

    //标题布局
    @BindView(R.id.iv_title_left_icon)
    AppCompatImageView mIvTitleLeftIcon;
    @BindView(R.id.tv_title_right_icon)
    AppCompatImageView mTvTitleRightIcon;

    //热门排行榜
    @BindView(R.id.tv_rank_title)
    AppCompatTextView mTvRankTitle;
    @BindView(R.id.tv_rank_top_rule_tips)
    AppCompatTextView mTvRankTopRuleTips;

    @BindView(R.id.srl_rank_refresh_layout)
    SmartRefreshLayout mSrlRankRefreshLayout;
    @BindView(R.id.rv_rank_course_list)
    RecyclerView mRvRankCourseList;

    private HotTopCoursePresenter presenter;
    /**
     * These values are read from the launching intent in initView, and rankRequestId is sent again
     * on every pull-to-refresh.
     */
    private int rankPosition;
    private int rankRequestId;
    private String rankName;
    /**
     * Handed to the adapter once in initView and afterwards only cleared and refilled, never
     * reassigned, so this field and the adapter's constructor argument remain the same list
     * object.
     */
    private List<DiscoverMainBean.DiscoverModuleItem.RankListDTO.AlbumListDTO> albumList = new ArrayList<>();
    private HotTopCourseAdapter hotTopAdapter;


    /**
     * Starts the screen, and the three extra keys must match the ones initView reads. An exception
     * while starting is printed and reported to Bugly instead of reaching the caller.
     */
    public static void open(Context context, int Position, int requestId, String name) {
        try {
            Intent intent = new Intent(context, HotTopCourseActivity.class);
            intent.putExtra("key_hot_top_activity_rank_position", Position);
            intent.putExtra("key_hot_top_rank_request_id", requestId);
            intent.putExtra("key_hot_top_rank_name", name);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected RequestSender createPresenter() {
        //初始化presenter
        presenter = new HotTopCoursePresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        //返回HotTopCourseActivity的布局
        return R.layout.activity_hot_top_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            // Missing extras fall back to position 0, which picks the book theme, and to request
            // id 1. A missing name leaves rankName null until the server sends one.
            if (getIntent() != null) {
                Intent intent = getIntent();
                rankPosition = intent.getIntExtra("key_hot_top_activity_rank_position", 0);
                rankRequestId = intent.getIntExtra("key_hot_top_rank_request_id", 1);
                rankName = intent.getStringExtra("key_hot_top_rank_name");
            }

            // The intent name is shown at once and is replaced by the server's name when
            // setHotTopRankListData runs.
            mTvRankTitle.setText(rankName);
            applyRankTheme(rankPosition);
            presenter.loadRankTopList(rankRequestId);

            //设置热门排行榜适配器
            mRvRankCourseList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            hotTopAdapter = new HotTopCourseAdapter(R.layout.item_discover_hot_top_rank_list, albumList);
            mRvRankCourseList.setAdapter(hotTopAdapter);

            //设置下拉刷新
            mSrlRankRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // With no network the request is not sent, and the refresh is ended as failed
                    // so the pull gesture is closed.
                    if (!SystemUtils.isNetworkAvailable()) {
                        ToastUtils2.showToast(getBaseContext(), getBaseContext().getString(R.string.no_network_desc));
                        refreshlayout.finishRefresh(false);
                        return;
                    }
                    presenter.loadRankTopList(rankRequestId);
                }
            });

            // Only pull-down refresh is used: load-more is switched off, any load-more or refresh
            // state is closed as unfinished, and over-scroll drag is disabled.
            mSrlRankRefreshLayout.setEnableLoadMore(false);
            mSrlRankRefreshLayout.finishLoadMore(false);
            mSrlRankRefreshLayout.finishRefresh(false);
            mSrlRankRefreshLayout.setEnableOverScrollDrag(false);

        } catch (Exception e) {
            // Any exception during setup is printed and reported to Bugly rather than propagated,
            // so the screen can stay open partly set up.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @OnClick({
            R.id.btn_title_left
    })
    public void onViewClicked(View view) {
        // The title back button is the only view wired to this handler, and it closes the screen.
        if (view.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    /**
     * 根据排行榜的位置显示不同的主题色
     *
     * @param position 排行榜位置
     */
    private void applyRankTheme(int position) {
        // Positions 0 to 4 each map to one theme, and any other value changes nothing, keeping
        // what the layout defines. For example, position 2 sets the palette icons, the palette
        // colour on both texts and the palette background.
        switch (position) {
            case 0:
                mIvTitleLeftIcon.setImageResource(R.mipmap.img_rank_book_icon_title);
                mTvTitleRightIcon.setImageResource(R.mipmap.img_rank_book_icon_title_right);
                mTvRankTitle.setTextColor(getResources().getColor(R.color.new_course_recommend_book));
                mTvRankTopRuleTips.setTextColor(getResources().getColor(R.color.new_course_recommend_book));
                mBgHotTopBackground.setBackground(getResources().getDrawable(R.drawable.bg_discover_hot_top_rank_list_book));
                break;
            case 1:
                mIvTitleLeftIcon.setImageResource(R.mipmap.img_rank_compass_icon_title);
                mTvTitleRightIcon.setImageResource(R.mipmap.img_rank_compass_icon_title_right);
                mTvRankTitle.setTextColor(getResources().getColor(R.color.new_course_recommend_compass));
                mTvRankTopRuleTips.setTextColor(getResources().getColor(R.color.new_course_recommend_compass));
                mBgHotTopBackground.setBackground(getResources().getDrawable(R.drawable.bg_discover_hot_top_rank_list_compass));
                break;
            case 2:
                mIvTitleLeftIcon.setImageResource(R.mipmap.img_rank_palette_icon_title);
                mTvTitleRightIcon.setImageResource(R.mipmap.img_rank_palette_icon_title_right);
                mTvRankTitle.setTextColor(getResources().getColor(R.color.new_course_recommend_palette));
                mTvRankTopRuleTips.setTextColor(getResources().getColor(R.color.new_course_recommend_palette));
                mBgHotTopBackground.setBackground(getResources().getDrawable(R.drawable.bg_discover_hot_top_rank_list_palette));
                break;
            case 3:
                mIvTitleLeftIcon.setImageResource(R.mipmap.img_rank_present_icon_title);
                mTvTitleRightIcon.setImageResource(R.mipmap.img_rank_present_icon_title_right);
                mTvRankTitle.setTextColor(getResources().getColor(R.color.new_course_recommend_present));
                mTvRankTopRuleTips.setTextColor(getResources().getColor(R.color.new_course_recommend_present));
                mBgHotTopBackground.setBackground(getResources().getDrawable(R.drawable.bg_discover_hot_top_rank_list_present));
                break;
            case 4:
                mIvTitleLeftIcon.setImageResource(R.mipmap.img_rank_watch_icon_title);
                mTvTitleRightIcon.setImageResource(R.mipmap.img_rank_watch_icon_title_right);
                mTvRankTitle.setTextColor(getResources().getColor(R.color.new_course_recommend_watch));
                mTvRankTopRuleTips.setTextColor(getResources().getColor(R.color.new_course_recommend_watch));
                mBgHotTopBackground.setBackground(getResources().getDrawable(R.drawable.bg_discover_hot_top_rank_list_watch));
                break;
        }
    }

    /**
     * 设置热门排行榜列表数据
     *
     * @param data 排行榜数据
     */
    public void setHotTopRankListData(DiscoverMainBean.DiscoverModuleItem.RankListDTO data) {
        try {
            // Reaching here means the request succeeded, so the refresh is ended as successful
            // before the data is checked.
            mSrlRankRefreshLayout.finishRefresh();

            // A null argument only ends the refresh and leaves the title, tips and rows as they
            // were.
            if (data != null) {
                //设置热门排行榜适配器
                hotTopAdapter.setDisplayOptions(true, data.getName());
                //设置排行榜名称和tips
                mTvRankTitle.setText(data.getName());
                mTvRankTopRuleTips.setText(data.getExplain());

                // An empty or missing album list keeps the rows already shown, while the title and
                // tips still update. A list of five albums replaces all previous rows with those
                // five.
                if (data.getAlbumList() != null && data.getAlbumList().size() > 0) {
                    //清空排行榜列表数据
                    albumList.clear();
                    //添加排行榜数据
                    albumList.addAll(data.getAlbumList());
                    //更新适配器数据
                    hotTopAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
