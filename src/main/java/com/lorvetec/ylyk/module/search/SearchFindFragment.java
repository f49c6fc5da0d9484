/*
 * Shows the combined search result as album, teacher and course sections. SearchPresenter posts
 * each parsed search page on the EventBus. setSearchContent accepts only the all and discover
 * types; it rebuilds the section list and a new SearchFindAdapter, then toggles the empty view.
 * The adapter's search text is read from the hosting activity, which is cast to SearchActivity, so
 * the fragment must be hosted by one.
 */
package com.lorvetec.ylyk.module.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.beans.SearchFindBean;
import com.lorvetec.ylyk.contract.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchFindFragment extends BaseFragment {
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the course list of the last accepted result. setSearchContent assigns it before
     * calling bindSearchResults, which hands it to the course section.
     */
    private List<SearchContentBean.DataBean.CourseBean> courseBeans = new ArrayList<>();
    private SearchFindAdapter adapter;

    public static SearchFindFragment newInstance() {
        return new SearchFindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_find;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Pull-to-refresh and load-more are both off; results arrive only through
        // setSearchContent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        ivEmptyIcon.setImageResource(R.drawable.ic_empty_search);
        tvEmptyHint.setText("没有找到相关搜索内容\n换个搜索词试试吧~");

    }


    /**
     * Sections are added in album, teacher, course order, and only for lists that are non-null and
     * non-empty. The teacher section gets a more-count of 0, which convertTeachers never reads.
     */
    private void bindSearchResults(SearchContentBean.DataBean data) {
        SearchActivity activity = (SearchActivity) requireActivity();
        List<SearchFindBean> findBeans = new ArrayList<>();
        if (null != data.getAlbum() && data.getAlbum().size() > 0) {
            findBeans.add(new SearchFindBean(null, data.getAlbum(), null,
                    SearchFindBean.ALBUM, "专辑", data.getAlbumCount()));
        }
        if (null != data.getTeacher() && data.getTeacher().size() > 0) {
            findBeans.add(new SearchFindBean(null, null, data.getTeacher(),
                    SearchFindBean.TEACHER, "老师", 0));
        }
        if (null != data.getCourse() && data.getCourse().size() > 0) {
            findBeans.add(new SearchFindBean(courseBeans, null, null,
                    SearchFindBean.COURSE, "课程", data.getCourseCount()));
        }
        // A new adapter replaces the old one on every accepted result, so the whole list is
        // rebuilt rather than updated.
        adapter = new SearchFindAdapter(findBeans, activity.getSearchContent());
        rvSearch.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSearch.setAdapter(adapter);
    }

    @Subscribe
    public void setSearchContent(SearchContentBean.DataBean data) {
        // The search type is the request tag, so type "all" arrives as "getSearchListDataall".
        // Tags containing neither word are ignored here.
        if (null != data.getSearchType() &&
                (data.getSearchType().contains("all") || data.getSearchType().contains("discover"))) {
            courseBeans = data.getCourse();
            bindSearchResults(data);

            // The empty view shows only when all three lists are null or empty.
            if ((null != data.getTeacher() && data.getTeacher().size() > 0)
                    || (null != data.getAlbum() && data.getAlbum().size() > 0)
                    || (null != data.getCourse() && courseBeans.size() > 0)) {
                rlEmptyContent.setVisibility(View.GONE);
            } else {
                rlEmptyContent.setVisibility(View.VISIBLE);
            }

        }
    }

}
