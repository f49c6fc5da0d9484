/*
 * Lets a user pick one status from a grid and then one or more purposes offered by that status,
 * and submits the choice. The list of statuses arrives as a sticky EventBus event, and any earlier
 * selection it carries is restored. Tapping a status rebuilds the purpose chips. togglePurpose
 * keeps selectedPurposes and the confirm button in step. Confirm joins the selected purpose ids
 * with commas and sends them through PurposePresenter. On success,
 * setDiscoveryStatusPurposeSelectedResult broadcasts a change event, caches the status name and
 * closes the screen.
 */
package com.lorvetec.ylyk.module.login.questionPage;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.UserIdentifyBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.widget.StackLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPurposesActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout mTitleLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right_btn)
    TextView mTvRightBtn;
    @BindView(R.id.rv_user_identify)
    RecyclerView mRvUserIdentify;
    @BindView(R.id.ll_purposes_title)
    LinearLayout mLlPurposesTitle;
    @BindView(R.id.sll_user_purposes)
    StackLayout mSllUserPurposes;
    @BindView(R.id.tv_confirm_selected)
    AppCompatTextView mTvConfirmSelected;
    private PurposePresenter presenter;
    /**
     * This same list instance is handed to UserIdentifyAdapter, so it is only cleared and refilled
     * in place, never reassigned. Each change is then followed by notifyDataSetChanged.
     */
    private ArrayList<UserIdentifyBean.UserIdentifyData.UserIdentifyList> statusList;
    private UserIdentifyAdapter userIdentifyAdapter;
    /**
     * Id and name of the status currently marked selected. The confirm handler sends the id, and
     * the success path caches the name.
     */
    private String selectedStatusId;
    private String selectedStatusName;
    /**
     * Purpose items currently switched on. Every place that marks an item selected also adds it
     * here, so clearing flags over this list resets all lit chips.
     */
    private ArrayList<UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem> selectedPurposes;

    public SelectPurposesActivity() {
        statusList = new ArrayList<>();
        selectedPurposes = new ArrayList<>();
    }

    @Override
    protected RequestSender createPresenter() {
        // Kept as the concrete type so the confirm handler can call requestAddPurpose directly.
        presenter = new PurposePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mTitleLayout.setBackgroundColor(getResources().getColor(2131100329));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44));
        // getLayoutId makes the status bar transparent, so content draws beneath it. The 44dp
        // title bar is pushed down by the status bar height to stay visible.
        params.topMargin = DensityUtils.getStatusBarHeight(getBaseContext());
        mTitleLayout.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        // The window change is made here, alongside supplying the layout id, before initView
        // adjusts the title bar for it.
        DeviceUtils.makeStatusBarTransparent(getWindow());
        return 2131558488;
    }

    @Override
    protected void initData() {
        try {
            // The flag defaults to true until the user skips or presses a key. On first entry a
            // skip button replaces the back arrow.
            boolean firstEnterThis = (boolean) CacheStore.getUserValue("key_is_first_selected_identify_purpose", true);
            if (firstEnterThis) {
                mTvRightBtn.setText("跳过");
                mIvBack.setVisibility(View.GONE);
                mTvRightBtn.setVisibility(View.VISIBLE);
                mTvRightBtn.setTextColor(getResources().getColor(2131099930));
                mTvRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Skipping is tracked with no status or purposes. The flag is cleared so
                        // later visits show the back arrow instead.
                        SensorsTracker.trackIdentityClick(true, null, null);
                        CacheStore.putUserValue("key_is_first_selected_identify_purpose", false);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }

            // The grid shows 3 status columns on phones and 5 on tablets.
            int spanCount = 3;
            if (PlayerState.isTablet) {
                // 当前设备是平板
                spanCount = 5;
            }
            mRvUserIdentify.setLayoutManager(new GridLayoutManager(getBaseContext(), spanCount));
            userIdentifyAdapter = new UserIdentifyAdapter(2131558950, statusList);
            mRvUserIdentify.setAdapter(userIdentifyAdapter);
            userIdentifyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        // A status tap makes that status the only selected one and drops every
                        // purpose chosen under the previous status. It disables confirm until a
                        // purpose is toggled on, then rebuilds the chips from this status's
                        // purpose list.
                        showPurposeContainer();
                        for (int i = 0; i < statusList.size(); i++) {
                            statusList.get(i).setSelected(false);
                        }
                        selectedStatusId = statusList.get(position).getStatusId();
                        selectedStatusName = statusList.get(position).getStatusName();
                        statusList.get(position).setSelected(true);
                        userIdentifyAdapter.notifyDataSetChanged();
                        mTvConfirmSelected.setEnabled(false);
                        mTvConfirmSelected.setBackgroundResource(2131231581);
                        // Flags are cleared before the list is emptied. Otherwise items reached
                        // through this list would still report selected, and togglePurpose would
                        // treat them as on the next time their status is opened.
                        for (int i = 0; i < selectedPurposes.size(); i++) {
                            selectedPurposes.get(i).setSelected(false);
                        }
                        selectedPurposes.clear();
                        mSllUserPurposes.removeAllViews();
                        for (int i = 0; i < statusList.get(position).getPurposeList().size(); i++) {
                            UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem purposeItem = statusList.get(position).getPurposeList().get(i);
                            TextView purposeView = (TextView) View.inflate(getBaseContext(), 2131558951, null);
                            // Each listener captures its own item and view, so toggling restyles
                            // only that chip.
                            purposeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    togglePurpose(purposeItem, purposeView);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            purposeView.setText(purposeItem.getPurposeName());
                            mSllUserPurposes.addView(purposeView);
                        }
                    } catch (Exception exception) {
                        CrashReport.postCatchedException(exception);
                        LogUtils.error(">>>>>>>>onItemClick>>exception:" + exception.toString());
                    }

                }
            });

            mTvConfirmSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        List<String> hasSelectTags = new ArrayList<>();
                        // The ids are joined in selection order, separated by commas. For example,
                        // items with ids 3 then 8 give "3,8", and a single item gives "3". Items
                        // whose flag is off are skipped in either branch.
                        if (selectedPurposes.size() == 1) {
                            UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem item = selectedPurposes.get(0);
                            if (item.isSelected()) {
                                sb.append(item.getPurposeId());
                                hasSelectTags.add(item.getPurposeName());
                            }
                        } else if (selectedPurposes.size() > 1) {
                            for (int i = 0; i < selectedPurposes.size(); i++) {
                                UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem item = selectedPurposes.get(i);
                                if (i == 0) {
                                    if (item.isSelected()) {
                                        sb.append(item.getPurposeId());
                                        hasSelectTags.add(item.getPurposeName());
                                    }
                                } else {
                                    if (item.isSelected()) {
                                        sb.append("," + item.getPurposeId());
                                        hasSelectTags.add(item.getPurposeName());
                                    }
                                }
                            }
                        }

                        SensorsTracker.trackIdentityClick(false, selectedStatusName, hasSelectTags);
                        // The id string and status id go to the server. A successful reply ends in
                        // setDiscoveryStatusPurposeSelectedResult.
                        presenter.requestAddPurpose(selectedStatusId, sb.toString());
                    } catch (Exception exception) {
                        CrashReport.postCatchedException(exception);
                        LogUtils.error(">>>>>>>onClick>>>exception:" + exception.toString());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Registration comes last, after the adapter and views are set up, because the sticky
            // event may be delivered at once and its handler uses them. If anything above throws,
            // the activity is never registered.
            EventBus.getDefault().register(this);
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
            LogUtils.error(">>>>>>>>>>initData exception:" + exception.toString());
        }
    }

    private void showPurposeContainer() {
        // The purpose section is shown on the first status selection, whether by tap or by
        // restoring, and is left alone afterwards.
        if (mLlPurposesTitle.getVisibility() == View.GONE ||
                mSllUserPurposes.getVisibility() == View.GONE) {
            mLlPurposesTitle.setVisibility(View.VISIBLE);
            mSllUserPurposes.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, the back key included, counts as having visited. Later entries then show
        // the back arrow rather than skip.
        CacheStore.putUserValue("key_is_first_selected_identify_purpose", false);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flips one chip: the item's flag, its membership in selectedPurposes and its colours change
     * together. The confirm button is enabled only while at least one purpose remains selected.
     */
    private void togglePurpose(UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem purposeItem, TextView purposeView) {
        if (purposeItem.isSelected()) {
            purposeItem.setSelected(false);
            selectedPurposes.remove(purposeItem);
            purposeView.setTextColor(getResources().getColor(2131099879));
            purposeView.setBackgroundResource(2131231064);
        } else {
            purposeItem.setSelected(true);
            selectedPurposes.add(purposeItem);
            purposeView.setTextColor(getResources().getColor(com.baijiayun.blive.R.color.white));
            purposeView.setBackgroundResource(2131231061);
        }
        if (selectedPurposes.size() > 0) {
            mTvConfirmSelected.setEnabled(true);
            mTvConfirmSelected.setBackgroundResource(2131231572);
        } else {
            mTvConfirmSelected.setEnabled(false);
            mTvConfirmSelected.setBackgroundResource(2131231581);
        }
    }

    /**
     * Receives the status list as a sticky event on the main thread, so it is delivered even if it
     * was posted before this activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setDiscoveryStatusPurposeSelectData(UserIdentifyBean.UserIdentifyData userIdentifyData) {
        try {
            // An empty or missing list leaves the current screen unchanged.
            if (userIdentifyData.getSelectList() != null
                    && userIdentifyData.getSelectList().size() > 0) {
                statusList.clear();
                selectedPurposes.clear();
                mSllUserPurposes.removeAllViews();
                statusList.addAll(userIdentifyData.getSelectList());
                selectedStatusId = userIdentifyData.getStatusId();
                String selectedPurposeId = userIdentifyData.getPurposeId();

                // The previous selection is restored unless the status id is "-1" and the purpose
                // id is empty. A null status id throws at the comparison below, and the catch
                // block handles it.
                if (!"-1".equals(selectedStatusId) || !"".equals(selectedPurposeId)) {
                    for (int i = 0; i < statusList.size(); i++) {
                        UserIdentifyBean.UserIdentifyData.UserIdentifyList userIdentifyItem = statusList.get(i);
                        // Only the status whose id matches is marked selected and has its purpose
                        // chips built. The other statuses keep whatever flags they arrived with.
                        if (selectedStatusId.equals(userIdentifyItem.getStatusId())) {
                            // 选中当前项
                            userIdentifyItem.setSelected(true);
                            selectedStatusName = userIdentifyItem.getStatusName();
                            // 判断是否有意向
                            if (!"".equals(selectedPurposeId)) {
                                // The stored purposes are comma-separated ids. For example, "2,5"
                                // lights every chip whose id is "2" or "5", while the others keep
                                // the default look.
                                String[] purposeIds = selectedPurposeId.split(",");
                                showPurposeContainer();
                                List<UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem> purposeInfoItems = userIdentifyItem.getPurposeList();
                                for (int j = 0; j < purposeInfoItems.size(); j++) {
                                    TextView purposeView = (TextView) View.inflate(getBaseContext(), 2131558951, null);
                                    UserIdentifyBean.UserIdentifyData.UserIdentifyList.PurposeInfoItem purposeItem = purposeInfoItems.get(j);
                                    purposeView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            togglePurpose(purposeItem, purposeView);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                    if (purposeIds.length > 0) {
                                        for (int k = 0; k < purposeIds.length; k++) {
                                            if (purposeIds[k].equals(purposeItem.getPurposeId())) {
                                                purposeItem.setSelected(true);
                                                selectedPurposes.add(purposeItem);
                                                purposeView.setTextColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                                                purposeView.setBackgroundResource(2131231061);
                                            }
                                        }
                                    }
                                    purposeView.setText(purposeItem.getPurposeName());
                                    mSllUserPurposes.addView(purposeView);
                                    // The button state is recomputed after each chip, so after the
                                    // last one it reflects all restored purposes.
                                    if (selectedPurposes.size() > 0) {
                                        mTvConfirmSelected.setEnabled(true);
                                        mTvConfirmSelected.setBackgroundResource(2131231572);
                                    } else {
                                        mTvConfirmSelected.setEnabled(false);
                                        mTvConfirmSelected.setBackgroundResource(2131231581);
                                    }
                                }
                            }
                        }
                    }
                }
                // The grid is redrawn once, after the flags are set, so the restored status shows
                // its selected mark.
                userIdentifyAdapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
            LogUtils.error(">>>>>>>>>>>>>>>>>exception:" + exception.toString());
        }

    }

    public void setDiscoveryStatusPurposeSelectedResult() {
        // Posted after a successful save so other listeners can reload the user's status. The
        // cached name lets other screens show it without a request.
        EventBus.getDefault().post("EVENT_CHANGE_USER_IDENTIFY");

        CacheStore.putUserValue("key_user_selected_identify_purpose", selectedStatusName);
        finish();
    }
}
