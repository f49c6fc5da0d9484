/*
 * Screen with two tabs, downloaded and downloading, each backed by a fragment in a pager that
 * cannot be swiped, so tab taps are the only way to change pages. The from extra of the launching
 * intent is passed to the second fragment's arguments. initData also uses it to pick the first
 * page: mine selects page 0, album selects page 1, and any other value or an empty one leaves the
 * pager where it starts.
 */
package com.lorvetec.ylyk.module.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadManageActivity extends BaseActivity implements TagLayout.OnSelectChangeListener {
    @BindView(2131364428)
    TagLayout tlTabs;
    @BindView(2131362536)
    CustomViewPager cvpList;
    private List<Fragment> fragments = new ArrayList<>();
    private String fromSource;

    @Override
    protected int getLayoutId() {
        return 2131558447;
    }


    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // initData reads this field, so it must be set before that method runs.
        fromSource = getIntent().getStringExtra("from");
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("已下载");
        tabs.add("下载中");
        tlTabs.setTags(tabs);
        tlTabs.setOnSelectChangeListener(this);

        // Fragment order must match the tab order above, because onSelectChange uses the tab
        // position directly as the pager index.
        fragments.add(new DownLoadFragment());
        ManageFragment manageFragment = new ManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromSource);
        manageFragment.setArguments(bundle);
        fragments.add(manageFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        cvpList.setCanSwipe(false);
        cvpList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The tab and the pager are both set, because the pager cannot be swiped and the tab does
        // not move the pager on its own here.
        if (!TextUtils.isEmpty(fromSource)) {
            switch (fromSource) {
                case "mine":
                    tlTabs.setSelected(0);
                    cvpList.setCurrentItem(0);
                    break;
                case "album":
                    tlTabs.setSelected(1);
                    cvpList.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the front, any pending download check in the media
        // manager is cancelled.
        MediaPlayManager.INSTANCE.cancelDownloadCheck();
    }

    @Override
    public void onSelectChange(TextView tv, int position, boolean isSelect) {
        cvpList.setCurrentItem(position);
    }

    @OnClick(2131363022)
    public void onViewClicked() {
        finish();
    }
}
