/*
 * Shows one paged list of search results for a keyword, either albums or courses, chosen by the
 * "title" extra given to open. initView reads the extras and sets up the list with load-more only;
 * initData requests page 1 through the presenter, and each page that reaches showResult either
 * builds the adapter (first page) or is appended. Tapping an album opens the album page, while
 * tapping a course opens video, live or audio playback depending on its goods type and video flag.
 * Taps and results are also reported through the analytics helpers.
 */
package com.lorvetec.ylyk.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.AlbumListDivider;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumOrCourseActivity extends BaseActivity {
    private SearchAlbumOrCoursePresenter presenter;
    /**
     * One-based page index; page 1 is requested by initData and each load-more increments it
     * before asking, so the first load-more asks for page 2. It is never reset here.
     */
    private int pageNumber = 1;
    /**
     * Only one of the two adapters is ever created, by the first showResult, depending on
     * category.
     */
    private BaseQuickAdapter<SearchContentBean.DataBean.CourseBean, BaseViewHolder> courseAdapter;
    private BaseQuickAdapter<SearchContentBean.DataBean.AlbumBean, BaseViewHolder> albumAdapter;
    /**
     * The "title" extra; only an exact match with "专辑" selects album mode and the "album" search
     * type, while any other value, null included, selects course mode with "discover".
     */
    private String category;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    /**
     * The "keyword" extra, resent unchanged with every page request.
     */
    private String keyword;


    /**
     * Inflates a new view on each call, so every adapter gets its own empty view instance.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.tip_empty_view, null, false);
        TextView tvText = emptyView.findViewById(2131364711);
        tvText.setText("没有搜到结果");
        return emptyView;
    }

    @Override
    protected RequestSender createPresenter() {
        // The concrete presenter is kept so loadSearchList can be called directly; the same object
        // is returned to BaseActivity as its RequestSender.
        presenter = new SearchAlbumOrCoursePresenter(this);
        return presenter;
    }

    /**
     * Closes the screen, then reports the back tap through the analytics auto-track helper.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The type argument is chosen with the same category test as initData; this call passes false
     * where the first request passed true.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        presenter.loadSearchList(keyword, pageNumber, false,TextUtils.equals(category,"专辑")?"album":"discover");
    }

    /**
     * The item is read from the adapter's current data by position, so rows appended from later
     * pages resolve correctly. The id is sent as a string under "albumGoodsId", and the name is
     * passed through Html.fromHtml(...).toString() so the analytics name is plain text without
     * markup.
     */
    private void onAlbumItemClick(SearchContentBean searchContentBean, BaseQuickAdapter adapter, View view, int position) {
        SearchContentBean.DataBean.AlbumBean albumBean = albumAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", albumBean.getAlbumGoodsId() + "");
        AlbumCourseActivity.open(SearchAlbumOrCourseActivity.this, bundle);

        SensorsTracker.trackSearchResult(keyword, "专辑");
        SensorsTracker.trackAlbumDetail(albumBean.getAlbumGoodsId(), Html.fromHtml(albumBean.getGoodsName()).toString(), "搜索");
    }

    /**
     * Rapid repeat taps are dropped before tracking. Goods type "10003" with isVideo "1" opens
     * video playback, "10003" with any other flag opens live playback, and any other type, null
     * included, opens audio playback.
     */
    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        SearchContentBean.DataBean.CourseBean courseBean = courseAdapter.getData().get(position);
        SensorsTracker.trackSearchResult(keyword, "课程");
        if ("10003".equals(courseBean.getCourseGoodsType())) {
            if ("1".equals(courseBean.getIsVideo())) {
                VideoPlayActivity.open(this, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
            } else {
                LivePlayActivity.open(this, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
            }
        } else {
            AudioPlayActivity.open(this, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), courseBean.getGoodsName(), "搜索");
        }
    }

    /**
     * title becomes the category, so the caller must pass exactly "专辑" to get album mode; s
     * becomes the keyword.
     */
    public static void open(Context context, String title, String s) {
        Intent intent = new Intent(context, SearchAlbumOrCourseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("keyword", s);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_album;
    }

    @Override
    protected void initView() {
        // A missing extra leaves category null, which falls through to course mode.
        category = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("keyword");
        tvTitle.setText(category);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new AlbumListDivider(this, DensityUtils.dpToPx(this, 24.0F), ContextCompat.getColor(this, com.baijiayun.blive.R.color.white)));
        ivBack.setOnClickListener(this::onBackClicked);
        // Pull-to-refresh is disabled; the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initData() {
        presenter.loadSearchList(keyword, pageNumber, true,TextUtils.equals(category,"专辑")?"album":"discover");
    }

    /**
     * A null bean or null data is ignored. The first accepted call creates the adapter with that
     * page's list and sets no load-more state; later calls append a non-empty page and finish
     * loading, or mark no more data when the page is empty, which stops further load-more.
     */
    public void showResult(SearchContentBean searchContentBean) {
        if(searchContentBean==null||searchContentBean.getData()==null) return;
        if (TextUtils.equals(category, "专辑")) {
            if (albumAdapter == null) {
                // The adapter is built directly on the first page's list.
                albumAdapter = new BaseQuickAdapter<SearchContentBean.DataBean.AlbumBean, BaseViewHolder>(R.layout.list_item_album, searchContentBean.getData().getAlbum()) {

                    @Override
                    protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.AlbumBean item) {
                        ImageView imageView = helper.getView(2131363009);
                        // Decode size is each dip2px value divided by 1.2. For example, if
                        // dip2px(75) returns 225 and dip2px(100) returns 300, the cover is decoded
                        // at 187 by 250 pixels.
                        Glide.with(getContext())
                                .load(item.getListCover())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(2))))
                                .override((int)(DensityUtils.dip2px(75) / 1.2f),(int)(DensityUtils.dip2px(100) / 1.2f))
                                .error(R.drawable.course_default_cover)
                                .placeholder(R.drawable.course_default_cover)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);
                         // The play icon and the second indicator show only when albumFlag is
                         // "live".
                         helper.getView(R.id.iv_play).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                         helper.getView(2131363118).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                        TextView title = helper.getView(2131364533);
                        TextView teacherName = helper.getView(2131364532);
                        title.setText(Html.fromHtml(item.getGoodsName()));
                        teacherName.setText(item.getTeacherName());
                        RecyclerView rvTags = helper.getView(R.id.rv_tags);
                        // A new horizontal layout manager and tag adapter are set on every bind,
                        // so a recycled row never keeps the previous item's tags.
                        LinearLayoutManager manager = new LinearLayoutManager(SearchAlbumOrCourseActivity.this);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvTags.setLayoutManager(manager);
                        // The tag list always holds exactly one entry: the course text, or "共0课"
                        // when that text is null or empty.
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(item.getCourseText())) {
                            list.add(item.getCourseText());
                        } else {
                            list.add("共0课");
                        }
                        rvTags.setAdapter(new AlbumClassifyInfoTagAdapter(R.layout.item_album_classify_info_tag, list));
                    }
                };
                rvList.setAdapter(albumAdapter);
                albumAdapter.setEmptyView(createEmptyView());
                // The click listener is attached once, when the adapter is created.
                albumAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onAlbumItemClick(searchContentBean, adapter, view, position);
                });
            } else {
                List<SearchContentBean.DataBean.AlbumBean> list = searchContentBean.getData().getAlbum();
                if (list.size() > 0) {
                    albumAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            if (courseAdapter == null) {
                courseAdapter = new BaseQuickAdapter<SearchContentBean.DataBean.CourseBean, BaseViewHolder>(R.layout.list_item_course, searchContentBean.getData().getCourse()) {

                    @Override
                    protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.CourseBean item) {
                        // The play icon is hidden only for goods type "10001"; any other type,
                        // null included, shows it.
                        helper.getView(R.id.iv_play).setVisibility("10001".equals(item.getCourseGoodsType()) ? View.GONE : View.VISIBLE);
                        ImageView imageView = helper.getView(R.id.iv_list_cover);
                        // Square decode size is dip2px(60)/1.2 in both directions, cast down to an
                        // int.
                        Glide.with(getContext())
                                .load(item.getListCover())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(2))))
                                .override((int) (DensityUtils.dip2px(60) / 1.2f), (int) (DensityUtils.dip2px(60) / 1.2f))
                                .error(R.drawable.course_default_list_cover)
                                .placeholder(R.drawable.course_default_list_cover)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);
                        TextView title = helper.getView(R.id.tv_name);
                        TextView teacherName = helper.getView(R.id.tv_teacher_name);
                        TextView date = helper.getView(R.id.tv_date);
                        TextView courseName = helper.getView(R.id.tv_course_name);

                        title.setText(Html.fromHtml(item.getGoodsName()));
                        teacherName.setText(item.getTeacherName());
                        date.setText(item.getSpeakTime());
                        // The album name line is hidden when the name is null or empty, so rows
                        // without an album take less height.
                        if (TextUtils.isEmpty(item.getAlbumName())) {
                            courseName.setVisibility(View.GONE);
                        } else {
                            courseName.setVisibility(View.VISIBLE);
                            courseName.setText(item.getAlbumName());
                        }
                    }
                };
                rvList.setAdapter(courseAdapter);
                courseAdapter.setEmptyView(createEmptyView());
                courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onCourseItemClick(adapter, view, position);
                });
            } else {
                List<SearchContentBean.DataBean.CourseBean> list = searchContentBean.getData().getCourse();
                if (list.size() > 0) {
                    courseAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }


}
