/*
 * Shows purchased albums and purchased courses as two tabs kept in step with a swipeable pager.
 * initView adds the tab labels and the fragments in the same order, so tab index i maps to
 * fragment i. Choosing a tab moves the pager, and a page change selects the tab. initData asks the
 * presenter from createPresenter to load purchases, and requestAgain reuses it for retries.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchasedActivity extends BaseActivity implements TagLayout.OnSelectChangeListener, ViewPager.OnPageChangeListener {
    @BindView(2131364428)
    TagLayout tlTabs;
    @BindView(2131362536)
    CustomViewPager cvpList;
    private List<Fragment> fragments = new ArrayList<>();

    private PurchasedPresenter presenter;

    @Override
    protected RequestSender createPresenter() {
        // The presenter is stored as well as returned so that initData can call requestPurchased
        // on the concrete type; it must exist before initData runs.
        return presenter = new PurchasedPresenter(this);

    }

    @Override
    protected int getLayoutId() {
        return 2131558478;
    }

    @Override
    protected void initView() {
        // The label order must match the fragment order added below.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("已购专辑");
        strings.add("已购课程");
        tlTabs.setTags(strings);
        tlTabs.setOnSelectChangeListener(this);
        fragments.add(new PurchasedAlbumFragment());
        fragments.add(new PurchasedCourseFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        cvpList.setCanSwipe(true);
        cvpList.addOnPageChangeListener(this);
        cvpList.setAdapter(fragmentAdapter);
    }

    @Override
    protected void initData() {
        presenter.requestPurchased();
    }

    @Override
    public void requestAgain() {
        initData();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Keeps the tag strip in step when the user swipes to a page.
     */
    @Override
    public void onPageSelected(int i) {
        tlTabs.setSelected(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Moves the pager to the page at the chosen tag's index.
     */
    @Override
    public void onSelectChange(TextView textView, int index, boolean b) {
        cvpList.setCurrentItem(index);

    }

    /**
     * Closes the screen.
     */
    @OnClick(2131363022)
    public void onViewClicked() {
        finish();
    }
}
