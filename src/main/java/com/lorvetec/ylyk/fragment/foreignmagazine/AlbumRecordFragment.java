/*
 * Shows the user's recording albums as a paged list with pull-to-refresh and load-more, requesting
 * pages through RecordAlbumPresenter and receiving every response in onResult. loadData and
 * onRefresh reset to page 1. A page-1 response rebuilds the adapter, the header count and the
 * empty view, while later pages are appended. onLoadMore advances pageIndex before it requests,
 * and a failed response steps it back unless a refresh was running. The presenter and the views
 * are set up in initView, so every loading method depends on initView having run first.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AllRecordActivity;
import com.lorvetec.ylyk.activity.RecordAlbumPresenter;
import com.lorvetec.ylyk.adapter.RecordAlbumAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.MyRecordAlbumBean;
import com.lorvetec.ylyk.dao.SaveRecordAudioBean;
import com.lorvetec.ylyk.dao.SaveRecordAudioDaoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlbumRecordFragment extends YLBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, MvpView {
    @BindView(R.id.all_title)
    TextView allTitle;
    @BindView(R.id.rv_record_album)
    RecyclerView rvRecordAlbum;
    Unbinder unbinder;

    /**
     * Collects every album received so far; it is cleared by loadData and again when a page-1
     * response arrives.
     */
    List<MyRecordAlbumBean> albumList = new ArrayList<>();
    RecordAlbumPresenter presenter;
    private RecordAlbumAdapter albumAdapter;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The first onResume does not load; every later resume calls loadData, which starts again from
     * page 1.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            loadData();
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One-based number of the page last requested; the failure path in onResult lowers it again so
     * the same page is requested next time.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * localRecords is replaced by the query result in loadData, and cachedRecords receives a copy
     * of it.
     */
    List<SaveRecordAudioBean> localRecords = new ArrayList<>();
    List<SaveRecordAudioBean> cachedRecords = new ArrayList<>();


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Code 0 carries a page of albums and code 1 marks a failure; any other code is ignored.
     */
    @Override
    public void onResult(ApiResult result) {
        switch (result.code) {
            case 0:
                try {
                    // The data is serialized back to JSON with Gson so that JSONObject can read
                    // the fields "list", "course_num" and "rec_num".
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(result.data));
                    List<MyRecordAlbumBean> temp = new Gson().fromJson(jsonObject.optString("list"),
                            new TypeToken<List<MyRecordAlbumBean>>() {
                            }.getType());
                    if (1 == pageIndex) {
                        int magazineNum = jsonObject.optInt("course_num");
                        int recordNum = jsonObject.optInt("rec_num");
                        // optInt yields 0 when "rec_num" is absent, so the header is hidden; for
                        // example, 5 records shows 共5条录音.
                        if (recordNum > 0) {
                            allTitle.setVisibility(View.VISIBLE);
                            allTitle.setText("共" + recordNum + "条录音");
                        } else {
                            allTitle.setVisibility(View.GONE);
                        }
                        // The spinner is stopped 500 ms later; if the views have been unbound by
                        // then, the field is null and the catch swallows the resulting exception.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        swipeRefreshLayout.setRefreshing(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                        albumList.clear();
                        albumList.addAll(temp);
                        // The adapter holds temp, and clicks read the clicked album from the
                        // adapter, so positions always match what is shown.
                        albumAdapter = new RecordAlbumAdapter(R.layout.item_record_album_rv, temp);
                        albumAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
                        // This view is what the adapter shows when page 1 has no albums.
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_comments, null, false);
                        ImageView image = (ImageView) emptyView.findViewById(R.id.image);
                        image.setImageResource(R.mipmap.default_content);
                        TextView text = (TextView) emptyView.findViewById(R.id.text_content);
                        text.setText("暂无录音的音频");
                        albumAdapter.setEmptyView(emptyView);
                        albumAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        albumAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
                        rvRecordAlbum.setAdapter(albumAdapter);
                        albumAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle b = new Bundle();
                                MyRecordAlbumBean item = (MyRecordAlbumBean) adapter.getItem(position);
                                // The id and the counts arrive as strings and are parsed here, so
                                // they must hold numeric text.
                                b.putInt("albumId", Integer.parseInt(item.getId()));
                                b.putInt("course_num", Integer.parseInt(item.getCourse_num()));
                                b.putInt("rec_num", Integer.parseInt(item.getRec_num()));
                                AllRecordActivity.start(getActivity(), b);
                            }
                        });
                    } else {
                        // Appending relies on the adapter created by the page-1 response. An empty
                        // page, for example page 3 with 0 albums, ends load-more; any other page
                        // only completes the footer.
                        albumList.addAll(temp);
                        albumAdapter.addData(temp);
                        if (temp.size() > 0) {
                            albumAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            albumAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // A parsing error is logged and the response is dropped.
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    swipeRefreshLayout.setRefreshing(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    } else {
                        // If no refresh is in progress, the failed page is requested again on the
                        // next load-more and any load-more footer is completed instead.
                        if (pageIndex > 1) {
                            // For example, if page 3 fails, pageIndex returns to 2, so the next
                            // onLoadMore asks for page 3 again.
                            pageIndex--;
                        }
                        if (albumAdapter != null) {
                            albumAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    // This call runs on both branches, with a new callback bound to this fragment.
                    presenter.load(ApiResult.create(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // albumList is not cleared here; the page-1 response clears it when it arrives.
        pageIndex = 1;
        presenter.loadPage(ApiResult.create(this), pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and the failure branch of onResult undoes
        // the increment.
        pageIndex++;
        presenter.loadPage(ApiResult.create(this), pageIndex, pageSize);
    }

    @Override
    public void loadData() {
        localRecords.clear();
        cachedRecords.clear();
        try {
            // The query is tied to the logged-in user's nickname; if it throws, for example
            // because user info is unavailable, all stored records are used instead.
            localRecords = SaveRecordAudioDaoUtil.INSTANCE.queryByUserName(YLApp.getUserInfo().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
            localRecords = SaveRecordAudioDaoUtil.INSTANCE.queryAll();
        }
        pageIndex = 1;
        albumList.clear();
        cachedRecords.addAll(localRecords);
        presenter.loadPage(ApiResult.create(this), pageIndex, pageSize);
    }

    @Override
    public void initView() {
        // The unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new RecordAlbumPresenter();
        rvRecordAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecordAlbum.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(this);
        // The pull-to-refresh spinner is drawn in this single colour.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout must contain all four ids bound above, otherwise the required lookups fail.
        return inflater.inflate(R.layout.activity_record, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the delayed spinner runnables guard
        // against with their catch.
        unbinder.unbind();
    }
}
