/*
 * Hosts two swipeable tabs, a follow list and a fans list, and keeps the tag strip and the pager
 * on the same index. initData asks the presenter created in createPresenter to load fans. Every
 * FollowChangeBean posted on the EventBus reaches onFollowChangeEvent, which forwards it to the
 * presenter and records each user's first and latest follow state. finishWithResult is reached
 * from the back icon or the back key, and it turns those two maps into the count it returns to the
 * caller.
 */
package com.lorvetec.ylyk.module.mainMine.fans;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.FollowChangeBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansActivity extends BaseActivity implements TagLayout.OnSelectChangeListener, ViewPager.OnPageChangeListener
{
    @BindView(R.id.tl_tabs)
    TagLayout tlTabs;
    @BindView(R.id.cvp_list)
    CustomViewPager cvpList;

    private List<Fragment> fragments = new ArrayList<>();
    private FansPresenter presenter30;

    private FragmentAdapter pagerAdapter;

    /**
     * Latest follow state per user id, written on every change event. Its keys are always the same
     * set as in startStates, because both maps get a user on that user's first event.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();
    /** The state each changed user had before the first change, which the Mine tab's follow total counts. */
    private SparseBooleanArray startStates = new SparseBooleanArray();

    @Override
    protected RequestSender createPresenter() {
        presenter30 = new FansPresenter(this);
        return presenter30;
    }

    @Override
    protected int getLayoutId() {
        return 2131558451;
    }

    @Override
    protected void initData() {
        presenter30.loadFans();
    }

    @Override
    protected void initView() {
        // The extra picks the opening index: 0, the default, opens the follow list and 1 the fans
        // list. This matches the order in which the tags and fragments are added below.
        int state = this.getIntent().getIntExtra("extraData", 0);
        ArrayList<String> tags = new ArrayList<>();
        tags.add("关注");
        tags.add("粉丝");

        tlTabs.setTags(tags);
        tlTabs.setSelected(state);
        tlTabs.setOnSelectChangeListener(this);

        // Fragment order must match tag order, because onSelectChange and onPageSelected treat the
        // tag index and the page index as the same number.
        fragments.add(new FollowFragment());
        fragments.add(new FansFragment());
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        cvpList.setCanSwipe(true);
        cvpList.addOnPageChangeListener(this);
        cvpList.setAdapter(pagerAdapter);
        cvpList.setCurrentItem(state);

        // Because the subscription is sticky, registering delivers the last sticky
        // FollowChangeBean at once, if there is one. onDestroy unregisters again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectChange(TextView tv, int index, boolean isSelected) {
        cvpList.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tlTabs.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishWithResult();
    }

    @Override
    public void requestAgain() {
        // Retries by repeating the initial fans request.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFollowChangeEvent(FollowChangeBean bean) {
        // The first event for a user stores the opposite of its new value as the starting state,
        // so following a fan back (isFollow true) records start false. Later events for that user
        // only overwrite followStates.
        presenter30.setFollow(bean.getBean(), bean.isFollow());
        if (followStates.indexOfKey(bean.getBean().getUserId()) < 0) {
            startStates.put(bean.getBean().getUserId(), !bean.isFollow());
        }
        followStates.put(bean.getBean().getUserId(), bean.isFollow());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key here keeps the default handling from closing the screen without
        // the result that finishWithResult sets.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回操作
     */
    private void finishWithResult() {
        // How much the follow total went down: a followed user now unfollowed counts 1, a fan
        // followed back -1; unfollow A, unfollow B, then follow B again gives 1.
        int deltaFollows = 0;

        for (int i = 0; i < followStates.size(); i++) {
            // Both maps hold the same keys, so this lookup always finds the first-seen state and
            // the false default is never used.
            boolean before = startStates.get(followStates.keyAt(i));
            if (before && !followStates.valueAt(i)) {
                deltaFollows++;
            } else if (!before && followStates.valueAt(i)) {
                deltaFollows--;
            }
        }

        Intent data = new Intent();
        data.putExtra("extraData", deltaFollows);
        // Result code 1 carries the count in extraData. A user switched back to the starting state
        // adds 0, so following then unfollowing the same fan leaves the count unchanged.
        setResult(1, data);
        this.finish();
    }
}
