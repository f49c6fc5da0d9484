/*
 * Lists the articles the user has liked, with pull-to-refresh and load-more on a
 * TwinklingRefreshLayout. initView binds the views, requests the first ten articles from
 * ClassifyHomePresenter, then sets up the list and the refresh handlers. Each gesture waits 1600
 * ms, sets isRefresh and asks for ten articles. onResult reads isRefresh to decide whether to
 * replace or extend the shared articles list and which spinner to close. Paging passes the id of
 * the last loaded article rather than a page number, and 0 means start from the beginning.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.foreignmagazine.ClassifyHomePresenter;
import com.lorvetec.ylyk.activity.foreignmagazine.ForeignMagazineArticleActivity;
import com.lorvetec.ylyk.adapter.MyLikedArticleAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.MyLikeArticleBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLikedArticleFragment extends YLBaseFragment implements MvpView {
  ClassifyHomePresenter presenter;
  @BindView(R.id.imv_no_data)
  ImageView imv_no_data;
  @BindView(R.id.layout_no_data)
  LinearLayout layout_no_data;
  @BindView(R.id.my_liked_course_rv)
  RecyclerView my_liked_course_rv;
  @BindView(R.id.swipe)
  TwinklingRefreshLayout swipe;
  @BindView(R.id.tv_no_data)
  TextView tv_no_data;
  Unbinder unbinder;
  private MyLikedArticleAdapter adapter;
  /**
   * Starts as true so that the first result, requested from initView, replaces the list instead of
   * appending to it.
   */
  private boolean isRefresh = true;
  private String userId;
  private int page = 1;
  /**
   * The adapter holds this same list, so changes made here appear after a notify call.
   */
  private List<MyLikeArticleBean.ListBean> articles = new ArrayList<>();

  public static MyLikedArticleFragment newInstance() {
    Bundle args = new Bundle();
    MyLikedArticleFragment fragment = new MyLikedArticleFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initEvents() {

  }

  private void setEmptyText() {
    imv_no_data.setBackgroundResource(R.mipmap.default_class);
    tv_no_data.setText("暂无文章");
  }

  @Override
  public void initView() {
    // Binding must come first because setEmptyText and initRecyclerView use the bound views.
    unbinder = ButterKnife.bind(this, rootView);
    userId = UserSession.getUserId();
    setEmptyText();
    presenter = new ClassifyHomePresenter();
    // 0 asks for the first batch; 10 is the batch size used for every request in this class.
    presenter.loadLikedArticles(ApiResult.create(this), 0, 10);
    initRecyclerView();
    initRefresh();
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_my_liked_course, container, false);
  }

  private void initRecyclerView() {
    my_liked_course_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    my_liked_course_rv.setItemAnimator(new DefaultItemAnimator());
    my_liked_course_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets 20 dp of top space, and every item gets 20 dp below, so
        // neighbouring items sit 20 dp apart.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = DensityUtils.dpToPx(20);
        }
        outRect.bottom = DensityUtils.dpToPx(20);
      }
    });
    adapter = new MyLikedArticleAdapter(R.layout.foreign_magazine_item6, articles);
    my_liked_course_rv.setAdapter(adapter);

    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        // Opens the tapped article using its id and subject; position indexes articles, which is
        // the adapter's own list.
        bundle.putInt("id",articles.get(position).getForeign_article_info().getId());
        bundle.putString("name",articles.get(position).getForeign_article_info().getSubject());

        ForeignMagazineArticleActivity.start(getActivity(),bundle);
      }
    });
  }


  private void initRefresh() {
    SinaRefreshView headerView = new SinaRefreshView(getActivity());
    headerView.setTextColor(0xff745D5C);
    swipe.setHeaderView(headerView);
    LoadingView loadingView = new LoadingView(getActivity());
    swipe.setBottomView(loadingView);
    swipe.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        swipe.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The runnable fires 1600 ms later; if the view was destroyed in the meantime, unbind
            // has set swipe to null and the request is skipped.
            if (swipe == null) {
              return;
            }
            isRefresh = true;
            page = 1;
            presenter.loadLikedArticles(ApiResult.create(MyLikedArticleFragment.this), 0, 10);
            // Closes the spinner right away; onResult closes it again when the data arrives.
            swipe.finishRefreshing();
          }
        }, 1600);
      }

      @Override
      public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        swipe.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (swipe == null) {
              return;
            }
            // Marks the next result as an append rather than a replacement.
            isRefresh = false;
            page = page + 1;
            // continue after the last loaded article, or from the start when nothing is loaded yet
            presenter.loadLikedArticles(ApiResult.create(MyLikedArticleFragment.this), articles.isEmpty() ? 0 : articles.get(articles.size() - 1).getId(), 10);
            swipe.finishLoadmore();
          }
        }, 1600);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  // 显示可显示内容
  private void showContent(boolean show) {
    // Errors while switching visibility, such as views already released by unbind, are printed and
    // swallowed instead of reaching the caller.
    try {
      if (show) {
        my_liked_course_rv.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
      } else {
        my_liked_course_rv.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void onResult(ApiResult apiResult) {
    // Code 14 carries article data, code 15 only shows the empty layout, and any other code is
    // ignored.
    switch (apiResult.code) {
      case 14:
        // A null swipe means the view has been destroyed, so the result is dropped.
        if (swipe != null) {
          if (isRefresh) {
            swipe.finishRefreshing();
          } else {
            swipe.finishLoadmore();
          }
          if (apiResult.data != null) {
            MyLikeArticleBean courseBean = (MyLikeArticleBean) apiResult.data;
            if (courseBean != null) {
              List<MyLikeArticleBean.ListBean> courses = courseBean.getList();
              // For example, if a refresh returns 10 articles the list holds 10, and a following
              // load-more that returns 5 brings it to 15.
              if (isRefresh) {
                articles.clear();
                articles.addAll(courses);
              } else {
                articles.addAll(courses);
              }
              // The empty layout appears only when no articles are held at all, not when a single
              // load-more batch comes back empty.
              if (articles.size() > 0) {
                showContent(true);
              } else {
                showContent(false);
              }

              if (isRefresh) {
                // Passing the same list keeps the adapter and articles pointing at one instance.
                adapter.setNewData(articles);
              } else {
                adapter.notifyDataSetChanged();
              }
              if (courses.size() <= 0) {
              }
            }
          } else {
            // A result without data shows the empty layout even when articles were loaded earlier.
            showContent(false);
          }
        }
        break;

      case 15:
        showContent(false);
        break;
    }
  }
}
