/*
 * Hosts two tabs, courses and articles, in a CommonTabLayout that swaps the matching child
 * fragment into the fragment_like container. initData builds the tab entries from tabTitles and
 * the fragment list in the same order, so tab i shows fragment i, and both lists must stay the
 * same length. No presenter is used, because newPresenter returns null. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.basemvp.core.BaseMvpPresenter;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.fragment.MyLikedCourseFragment;

import java.util.ArrayList;

public class MyLikeFragment extends BaseFragment{

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The tab labels are Chinese for "course" and "article"; their order must match the fragments
     * added in initData.
     */
    private String[] tabTitles = {"课程","文章"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    Unbinder unbinder;
    @BindView(R.id.tabLayout_like)
    CommonTabLayout tabLayoutLike;
    @BindView(R.id.fragment_like)
    FrameLayout fragmentLike;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected BaseMvpPresenter newPresenter() {
        return null;
    }

    @Override
    protected void onResult(EventMessage message) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_like, container, false);
    }

    @Override
    protected void initData() {
        // Clearing first stops repeated calls from doubling the tabs and fragments.
        tabEntities.clear();
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new com.lorvetec.ylyk.utils.TabEntity(tabTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        fragments.add(MyLikedCourseFragment.newInstance());
        fragments.add(MyLikedArticleFragment.newInstance());

        // Needs tabLayoutLike to be bound already; each tab entry is paired by index with the
        // fragment shown in the fragment_like container.
        tabLayoutLike.setTabData(tabEntities,getActivity(),R.id.fragment_like,fragments);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
