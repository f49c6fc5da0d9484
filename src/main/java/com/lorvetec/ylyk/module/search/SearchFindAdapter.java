/*
 * Renders the combined search result as a vertical list of sections, each with a title, an
 * optional count link and an inner list with its own adapter. convert sets up the shared views,
 * then hands off by view type to convertAlbums, convertCourses or convertTeachers. Those methods
 * cap the inner list, build an anonymous BaseQuickAdapter over it and wire the item clicks. An
 * item click opens the matching album page, course player or teacher page and reports the choice
 * to SensorsTracker with the search text given at construction. The album and course more links
 * open SearchAlbumOrCourseActivity on the matching tab.
 */
package com.lorvetec.ylyk.module.search;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.beans.SearchFindBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.widget.AlbumListDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per result section: teachers, albums or courses. Each row holds its own nested list,
 * built again on every bind. The type ids are SearchFindBean's TEACHER, ALBUM and COURSE, as
 * SearchFindFragment puts them into each bean.
 */
public class SearchFindAdapter extends BaseMultiItemQuickAdapter<SearchFindBean, BaseViewHolder> {
    /**
     * The search text sent with every tracking event and passed on by both more links.
     */
    private final String searchContent;

    /**
     * content is kept for tracking and for the more links; data goes to the multi-item base
     * adapter, which picks a layout per bean type.
     */
    public SearchFindAdapter(List<SearchFindBean> data, String content) {
        super(data);
        // All three types share one row layout; only what convert puts into it differs.
        addItemType(SearchFindBean.TEACHER, R.layout.layout_search_teacher_item);
        addItemType(SearchFindBean.ALBUM, R.layout.layout_search_teacher_item);
        addItemType(SearchFindBean.COURSE, R.layout.layout_search_teacher_item);

        this.searchContent = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFindBean item) {
        TextView titleText = helper.getView(com.baijiayun.livecore.R.id.tv_title);
        TextView titleMore = helper.getView(R.id.tv_more);
        View itemDivider = helper.getView(R.id.item_divider);
        titleText.setText(item.getTitle());

        // A new vertical LinearLayoutManager replaces the old one on every bind, recycled rows
        // included.
        RecyclerView itemRecyclerView = helper.getView(R.id.rv_list);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are rebound as they scroll, and each addItemDecoration call would stack another
        // divider, so one is added only when none exists yet.
        if (itemRecyclerView.getItemDecorationCount() == 0) {
            itemRecyclerView.addItemDecoration(new AlbumListDivider(getContext(),
                    DensityUtils.dip2px(getContext(), 24.0F),
                    ContextCompat.getColor(getContext(), com.baijiayun.blive.R.color.white)));
        }
        // The holder's view type comes from each bean's item type, as registered in the
        // constructor.
        switch (helper.getItemViewType()) {
            case SearchFindBean.TEACHER:
                convertTeachers(item, itemRecyclerView);
                break;
            case SearchFindBean.ALBUM:
                // This visibility is provisional: convertAlbums sets the final one from the count.
                titleMore.setVisibility(View.VISIBLE);
                convertAlbums(item, itemRecyclerView, titleMore);
                break;
            case SearchFindBean.COURSE:
                titleMore.setVisibility(View.VISIBLE);
                convertCourses(item, itemRecyclerView, titleMore);
                // Only the course section recolours its divider.
                itemDivider.setBackgroundColor(ContextCompat.getColor(getContext(), com.baijiayun.blive.R.color.white));
                break;
        }
    }

    /**
     * Shows at most five albums. The more link appears only when the server count is above five.
     */
    private void convertAlbums(SearchFindBean item, RecyclerView itemRecyclerView, TextView titleMore) {
        // Example: a getMoreCount() of 12 shows the link with the text from buildCountText(12). A
        // count of 5 hides the link, even when five albums are listed.
        if (item.getMoreCount() > 5) {
            titleMore.setVisibility(View.VISIBLE);
            titleMore.setText(buildCountText(item.getMoreCount()));
        } else {
            titleMore.setVisibility(View.GONE);
        }
        List<SearchContentBean.DataBean.AlbumBean> albumBeans = item.getSearchAlbum();
        if (null != albumBeans && albumBeans.size() > 0) {
            // subList returns a view over the first five elements of the bean's own list, not a
            // copy.
            if (albumBeans.size() > 5) {
                albumBeans = albumBeans.subList(0, 5);
            }
            // A new inner adapter is built on every bind, so nothing carries over from an earlier
            // bind of the same row.
            BaseQuickAdapter albumAdapter = new BaseQuickAdapter<SearchContentBean.DataBean.AlbumBean,
                    BaseViewHolder>(R.layout.item_album_find, albumBeans) {
                @Override
                protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.AlbumBean item) {
                    ImageView imageView = helper.getView(2131363009);
                    Glide.with(getContext())
                            .load(item.getListCover())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(2))))
                            .override((int) (DensityUtils.dpToPx(75) / 1.2f), (int) (DensityUtils.dpToPx(100) / 1.2f))
                            .error(2131624262)
                            .placeholder(2131624262)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                    ImageView tvInteractiveFlag = helper.getView(2131363117);
                    // Both flags show only when the album flag is exactly "live"; a null flag
                    // hides them.
                    tvInteractiveFlag.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                    ImageView tvSyncFlag = helper.getView(R.id.tv_sync_flag);
                    tvSyncFlag.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                    TextView tvCourseTitle = helper.getView(R.id.tv_course_title);
                    // Html.fromHtml renders any markup in the name instead of showing the tags as
                    // text.
                    tvCourseTitle.setText(Html.fromHtml(item.getGoodsName()));
                    TextView tvTeacherName = helper.getView(2131364532);
                    tvTeacherName.setText(item.getTeacherName());
                    RecyclerView rvAlbumInfo = helper.getView(R.id.rv_album_info);
                    // The info tags run horizontally, so an album's tags sit side by side.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvAlbumInfo.setLayoutManager(layoutManager);
                    List<String> data = new ArrayList<>();
                    // The tag list always has exactly one entry: the course text, or a zero-course
                    // fallback when that text is null or empty.
                    if (!TextUtils.isEmpty(item.getCourseText())) {
                        data.add(item.getCourseText());
                    } else {
                        data.add("共0课");
                    }
                    rvAlbumInfo.setAdapter(new AlbumClassifyInfoTagAdapter(R.layout.item_album_info_tag, data));
                }
            };
            itemRecyclerView.setAdapter(albumAdapter);
            // albumBeans is reassigned above, and a lambda may capture only effectively final
            // locals, hence this copy. The click then indexes the same capped list the adapter
            // shows.
            List<SearchContentBean.DataBean.AlbumBean> finalAlbumBeans = albumBeans;
            albumAdapter.setOnItemClickListener((adapter, view, position) -> {
                onAlbumItemClick(finalAlbumBeans, adapter, view, position);
            });
        }
        // The more listener is set even when the link is hidden or the album list is empty.
        titleMore.setOnClickListener(this::onAlbumMoreClick);
    }

    /**
     * Follows the same pattern as convertAlbums, but caps the list at three courses and shows the
     * more link only for a count above three.
     */
    private void convertCourses(SearchFindBean item, RecyclerView itemRecyclerView, TextView titleMore) {
        if (item.getMoreCount() > 3) {
            titleMore.setVisibility(View.VISIBLE);
            titleMore.setText(buildCountText(item.getMoreCount()));
        } else {
            titleMore.setVisibility(View.GONE);
        }
        List<SearchContentBean.DataBean.CourseBean> courseBeans = item.getCourseBeans();
        if (null != courseBeans && courseBeans.size() > 0) {
            if (courseBeans.size() > 3) {
                courseBeans = courseBeans.subList(0, 3);
            }
            BaseQuickAdapter courseAdapter = new BaseQuickAdapter<SearchContentBean.DataBean.CourseBean,
                    BaseViewHolder>(R.layout.item_course_find, courseBeans) {
                @Override
                protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.CourseBean item) {
                    ImageView sync = helper.getView(2131363117);
                    // This indicator is hidden only for goods type "10001"; every other value,
                    // null included, shows it.
                    sync.setVisibility("10001".equals(item.getCourseGoodsType()) ? View.GONE : View.VISIBLE);
                    ImageView imageView = helper.getView(2131363109);
                    Glide.with(getContext())
                            .load(item.getListCover())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(2))))
                            .override((int) (DensityUtils.dpToPx(60) / 1.2f), (int) (DensityUtils.dpToPx(60) / 1.2f))
                            .error(2131624260)
                            .placeholder(2131624260)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                    TextView tvCourseTitle = helper.getView(R.id.tv_name);

                    TextView tvTeacherName = helper.getView(2131364569);
                    TextView tvHour = helper.getView(2131365108);
                    TextView tvAlbumName = helper.getView(R.id.tv_album_name);
                    tvCourseTitle.setText(Html.fromHtml(item.getGoodsName()));
                    tvTeacherName.setText(item.getTeacherName());
                    tvHour.setText(item.getSpeakTime());
                    // When the album name is null or empty, the view is set to GONE so it takes no
                    // space in the row.
                    if (TextUtils.isEmpty(item.getAlbumName())) {
                        tvAlbumName.setVisibility(View.GONE);
                    } else {
                        tvAlbumName.setVisibility(View.VISIBLE);
                        tvAlbumName.setText(item.getAlbumName());
                    }
                }
            };
            itemRecyclerView.setAdapter(courseAdapter);
            List<SearchContentBean.DataBean.CourseBean> finalCourseBeans = courseBeans;
            // Course clicks index finalCourseBeans, the capped list, so the position lines up with
            // the tapped row.
            courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                onCourseItemClick(finalCourseBeans, adapter, view, position);
            });
        }
        titleMore.setOnClickListener(this::onCourseMoreClick);
    }

    /**
     * Teachers are not capped and the more link is left untouched; every teacher in the bean is
     * listed.
     */
    private void convertTeachers(SearchFindBean data, RecyclerView recyclerView) {
        List<SearchContentBean.DataBean.TeacherBean> teacherBeans = data.getSearchTeacher();
        if (null != teacherBeans && teacherBeans.size() > 0) {
            BaseQuickAdapter teacherAdapter = new BaseQuickAdapter<SearchContentBean.DataBean.TeacherBean,
                    BaseViewHolder>(R.layout.item_teacher_find, teacherBeans) {
                @Override
                protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.TeacherBean item) {
                    ImageView imageIcon = helper.getView(R.id.iv_icon);
                    Glide.with(getContext())
                            .load(item.getAvtarUrl())
                            .override((int) (DensityUtils.dpToPx(90) / 1.2f), (int) (DensityUtils.dpToPx(90) / 1.2f))
                            .error(2131624260)
                            .placeholder(2131624260)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageIcon);
                    TextView tvTeacherName = helper.getView(2131365095);
                    TextView tvDesc = helper.getView(2131365091);
                    tvTeacherName.setText(Html.fromHtml(item.getTeacherName()));
                    // HTML lets the labels be grey while the counts keep the default color. &nbsp;
                    // keeps the gaps that HTML would collapse from plain spaces.
                    tvDesc.setText(Html.fromHtml("<font color='#999999'>专辑&nbsp;&nbsp;</font>"
                            + item.getAlbumCount()
                            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                            + "<font color='#999999'>课程&nbsp;&nbsp;</font>"
                            + item.getCourseCount()));
                }
            };
            recyclerView.setAdapter(teacherAdapter);
            // Unlike the other sections, the teacher click reads its bean from the adapter's own
            // data rather than from a captured list.
            teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
                onTeacherItemClick(adapter, view, position);
            });
        }

    }

    /**
     * Builds the more text and colours the count with sub_text_color. Example: count 12 gives "共
     * 12 个", length 6. The span covers indexes 1 to 5, that is " 12 ", and leaves the first and
     * last characters in the default colour.
     */
    private SpannableString buildCountText(int count) {
        String s = "共 " + count + " 个";
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.sub_text_color)), 1, s.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    private void onTeacherItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchContentBean.DataBean.TeacherBean bean = (SearchContentBean.DataBean.TeacherBean) adapter.getData().get(position);
        Bundle data = new Bundle();
        // The numeric id is turned into a string by joining it to an empty string.
        data.putString("teacherId", "" + bean.getId());
        data.putString("teacherName", bean.getTeacherName());
        data.putString("teacherIcon", bean.getAvtarUrl());
        data.putString("fromPage", "搜索");
        TeacherInfoActivity.open(getContext(), data);
        SensorsTracker.trackSearchResult(searchContent, "老师");

    }

    private void onAlbumItemClick(List<SearchContentBean.DataBean.AlbumBean> data, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the capped list the adapter was built from.
        SearchContentBean.DataBean.AlbumBean bean = data.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", "" + bean.getAlbumGoodsId());
        AlbumCourseActivity.open(getContext(), bundle);
        SensorsTracker.trackSearchResult(searchContent, "专辑");
        // Html.fromHtml(...).toString() strips any markup from the album name before it is
        // tracked.
        SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(),
                Html.fromHtml(bean.getGoodsName()).toString(),
                "搜索");
    }

    @SensorsDataInstrumented
    private void onAlbumMoreClick(View view) {
        SearchAlbumOrCourseActivity.open(getContext(), "专辑", searchContent);
        // The view click is reported to the auto-track helper after the new screen has been
        // opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCourseItemClick(List<SearchContentBean.DataBean.CourseBean> data, BaseQuickAdapter adapter, View view, int position) {
        // When ClickUtils.isRapidClick() is true, the tap is ignored before any tracking or
        // navigation.
        if (ClickUtils.isRapidClick()) return;
        SearchContentBean.DataBean.CourseBean bean = data.get(position);
        SensorsTracker.trackSearchResult(searchContent, "课程");
        // Goods type "10003" picks the video player when isVideo is "1" and the live player
        // otherwise. Every other type, null included, opens the audio player with the goods name.
        if (!"10003".equals(bean.getCourseGoodsType())) {
            AudioPlayActivity.open(getContext(),
                    bean.getCourseGoodsId(),
                    bean.getAlbumGoodsId(),
                    bean.getGoodsName(),
                    "搜索");
        } else {
            if ("1".equals(bean.getIsVideo())) {
                //录播
                VideoPlayActivity.open(getContext(), bean.getCourseGoodsId(), bean.getAlbumGoodsId(), "other");
            } else {
                //直播
                LivePlayActivity.open(getContext(), bean.getCourseGoodsId(), bean.getAlbumGoodsId(), "other");
            }

        }

    }


    @SensorsDataInstrumented
    private void onCourseMoreClick(View view) {
        // Works like onAlbumMoreClick, but opens the course tab label.
        SearchAlbumOrCourseActivity.open(getContext(), "课程", searchContent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
