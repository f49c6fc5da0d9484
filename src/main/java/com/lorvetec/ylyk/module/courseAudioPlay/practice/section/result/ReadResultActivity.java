/*
 * Shows the result list for a sectioned reading: each section's text with its score or an
 * unfinished status, received as a sticky event. Tapping a row returns its index to the caller
 * with result code 2 and closes the screen. Sharing first passes a debounce check, a recording
 * check and a network check, then shows a loading overlay and hands the records to
 * AudioUploadPresenter. uploadProgress, readFileUploadError and showSharePop are the public
 * callbacks that update or close that overlay. The course, album and goods ids come from the
 * launching intent.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.dialog.PopShareSkin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分段朗读结果页
 */
public class ReadResultActivity extends BaseActivity implements ReadResultAdapter.OnItemClickListener {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_make_video)
    LinearLayout llMakeVideo;
    @BindView(R.id.cpb_loading)
    CirclePgBar cpbLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    private AudioUploadPresenter presenter;
    /**
     * The adapter holds this same list, so items added in onResultEvent appear after
     * notifyDataSetChanged.
     */
    private List<ReadContentBean.DataBean.ReadItemsBean> readItems = new ArrayList<>();
    private ReadResultAdapter adapter;
    private String courseId;
    private String albumId;
    /**
     * True once any received item has a stored reading record; sharing is refused until then.
     */
    private boolean hasRecording;
    private String courseGoodsId;

    @Override
    protected RequestSender createPresenter() {
        presenter = new AudioUploadPresenter(this);
        return presenter;
    }

    /**
     * The list background is set per theme mode, so it is reapplied after the general skin change.
     */
    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
        applyThemeBackground();
    }

    @Override
    protected void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadResultAdapter(this, readItems);
        adapter.setOnItemClickListener(this);
        rvContent.setAdapter(adapter);
        applyThemeBackground();
    }

    // list background colour for the current theme mode
    private void applyThemeBackground() {
        @ColorInt int bgColor;
        // Skin types 0, 1 and 2 each pick a colour; any other value leaves the background as it
        // was.
        switch (PlayerState.skinType) {
            case 2:
                bgColor = getResources().getColor(2131099946);
                rvContent.setBackgroundColor(bgColor);
                break;
            case 1:
                bgColor = getResources().getColor(2131099859);
                rvContent.setBackgroundColor(bgColor);
                break;
            case 0:
                bgColor = getResources().getColor(R.color.white);
                rvContent.setBackgroundColor(bgColor);
                break;
        }
    }

    @Override
    protected void initData() {
        // Missing extras leave these ids null; they are only passed on to the upload and to share
        // tracking.
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseId");
            albumId = getIntent().getStringExtra("albumId");
            courseGoodsId = getIntent().getStringExtra("courseGoodsId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_result;
    }

    @Override
    protected boolean isMainPage() {
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position goes back under "extraData" with result code 2, so the caller can tell
        // which section was tapped.
        Intent intent = new Intent();
        intent.putExtra("extraData", position);
        setResult(2, intent);
        finish();
    }

    /**
     * Sticky, so an event posted before this screen subscribed is still delivered. Items are
     * appended rather than replaced, and the sticky event is then removed so it is not delivered
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onResultEvent(MessageEvent<List<ReadContentBean.DataBean.ReadItemsBean>> events) {
        // only the read-result event carries the item list
        if (73763 == events.getCode()) {
            List<ReadContentBean.DataBean.ReadItemsBean> data = events.getMessage();
            readItems.addAll(data);
            for (ReadContentBean.DataBean.ReadItemsBean dataBean : readItems) {
                if (dataBean.getReadRecordBean() != null) {
                    hasRecording = true;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            EventBus.getDefault().removeStickyEvent(events);
        }
    }

    /**
     * Back closes the screen. The share view is ignored within 1 second of a previous click, and
     * it needs at least one recording and a network connection before the overlay shows and the
     * upload starts.
     */
    @OnClick({com.baijiayun.liveshow.ui.R.id.iv_back, 2131365041})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != com.baijiayun.liveshow.ui.R.id.iv_back){
            if (id == 2131365041) {
                if (ClickUtils.isRapidClickWithin(1000)) {
                    return;
                }
                if (!hasRecording) {
                    showToast("请先录音，才可以分享哦");
                    return;
                }
                if (!SystemUtils.isNetworkAvailable()) {
                    ToastUtils2.showToast(this.getApplicationContext(), "网络连接不可用，请检查");
                    return;
                }
                flLoading.setVisibility(View.VISIBLE);
                presenter.uploadRecords(albumId, courseId, readItems);
            }
        }else{
            finish();
        }
    }

    /**
     * runOnUiThread lets this be called from a background thread; it hides the overlay and shows
     * the message.
     */
    public void readFileUploadError(String message) {
        runOnUiThread(() -> showLoadingError(message));

    }

    /**
     * The overlay is hidden and progress reset to 0 so the next share starts empty; each
     * destination picked in the popup is tracked.
     */
    public void showSharePop(String sourceUuid, ReadShareBean.DataBean dataBean) {
        flLoading.setVisibility(View.GONE);
        cpbLoading.setProgress(0);
        PopShareSkin shareSkin = new PopShareSkin(this, "","朗读音频已合成","快分享给更多的朋友吧");
        shareSkin.setShareData(dataBean, sourceUuid);
        shareSkin.setListener(destination -> {
            trackShareClick(destination);
        });
        shareSkin.showPopupWindow();
    }

    /**
     * Tracks the share with a fixed practice-type label and the course goods id from the intent.
     */
    private void trackShareClick(String destination) {
        SensorsTracker.trackPracticeRecordShare("分段", destination, courseGoodsId);
    }

    public void uploadProgress(int progress) {
        cpbLoading.setProgress(progress);
    }

    private void showLoadingError(String message) {
        flLoading.setVisibility(View.GONE);
        ToastUtils2.showToast(this.getApplicationContext(), message);
    }

}
