/*
 * Shows a bottom sheet that lists the courses of the album being played, with buttons to change
 * play mode, open the album page and close. Views, the adapter and its backing list are created in
 * onViewCreated, so setCourses, appendCourses and refresh rely on that having run first.
 * setCourses fills the list, appendCourses can later replace a one-entry list, and both scroll to
 * the course that MediaPlayManager reports as playing. Picking a course hands it to the hosting
 * AudioPlayActivity and dismisses the sheet. The play mode is a shared PlayerState value that this
 * popup cycles, saves and announces over EventBus.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.animation.TranslationConfig;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PopCourseList extends BasePopupWindow {
    private RecyclerView recyclerView;
    private PlayListAdapter adapter;
    private ViewGroup container;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CourseListBean.DataBean> courseList;
    private DrawableTextView playModeView;
    private DrawableTextView toggleView;
    private TextView closeView;
    /**
     * Assigned after setContentView; it is only read when the album button is clicked.
     */
    private String goodsId;

    public PopCourseList(Context context, String goodsId) {
        super(context);
        setContentView(onCreateContentView());
        this.goodsId = goodsId;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_course_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms; the dismiss animation slides back down over the
        // same time.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L)).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        container = contentView.findViewById(R.id.container);
        playModeView = contentView.findViewById(R.id.playModeView);
        toggleView = contentView.findViewById(R.id.toggleView);
        closeView = contentView.findViewById(R.id.tv_close);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        // Shows the mode already stored in PlayerState before any click.
        updatePlayModeUi();

        closeView.setOnClickListener(v -> onCloseClicked(v));
        playModeView.setOnClickListener(v -> onPlayModeClicked(v));
        toggleView.setOnClickListener(v -> onAlbumClicked(v));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        courseList = new ArrayList<>();
        adapter = new PlayListAdapter(getContext(), courseList);
        adapter.setListener((course, index) ->
                onCourseSelected(course, index));
        recyclerView.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPlayModeClicked(View v) {
        switchPlayMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAlbumClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", goodsId);
        AlbumCourseActivity.open(getContext(), bundle);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Precondition: the popup's context must be an AudioPlayActivity, otherwise the cast throws.
     * The index is not used.
     */
    private void onCourseSelected(CourseListBean.DataBean course, int index) {
        ((AudioPlayActivity) getContext()).loadNewCourse(course);
        dismiss();
    }

    /**
     * If several courses match the playing id, the last one wins; with no match the list scrolls
     * to position 0.
     */
    private void scrollToCurrentCourse() {
        int position = 0;
        for (int i = 0; i < courseList.size(); i++) {
            if (TextUtils.equals(MediaPlayManager.INSTANCE.getPlayableCourseId(), courseList.get(i).getCourseGoodsId())) {
                position = i;
            }
        }
        recyclerView.scrollToPosition(position);
    }

    // Cycles through the play modes 65557..65560
    private void switchPlayMode() {
        // Wraps after the last mode: 65560 plus one gives 65561, which is above the limit, so the
        // mode returns to 65557.
        PlayerState.playMode++;
        if (PlayerState.playMode > 65560) {
            PlayerState.playMode = 65557;
        }
        // The new mode is saved under "playMode" and the "PLAY_MODE_CHANGE" string is posted so
        // subscribers can react; then the label and icon are redrawn.
        CacheStore.putUserValue("playMode", PlayerState.playMode);
        EventBus.getDefault().post("PLAY_MODE_CHANGE");
        updatePlayModeUi();
    }

    private void updatePlayModeUi() {
        String text = "";
        // Each of the four modes maps to a label and an icon from ThemeResources. Any other value
        // gives empty text and leaves the icon unchanged.
        switch (PlayerState.playMode) {
            case 65557:
                text = "列表循环";
                break;
            case 65558:
                text = "单篇循环";
                break;
            case 65559:
                text = "单篇播放";
                break;
            case 65560:
                text = "随机播放";
                break;
        }
        playModeView.setText(text);
        switch (PlayerState.playMode) {
            case 65557:
                playModeView.setImageResource(ThemeResources.getSubtitleRes());
                break;
            case 65558:
                playModeView.setImageResource(ThemeResources.getFooterTextRes());
                break;
            case 65559:
                playModeView.setImageResource(ThemeResources.getCaptionRes());
                break;
            case 65560:
                playModeView.setImageResource(ThemeResources.getHintTextRes());
                break;
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        scrollToCurrentCourse();
    }

    public void appendCourses(List<CourseListBean.DataBean> dataBeans) {
        // Replacement happens only when the list holds exactly one entry and the new data is
        // non-empty; one entry is what setCourses leaves after an empty list falls back to the
        // album entry. For example, one entry plus five new courses gives five entries. A list of
        // three entries is left unchanged.
        if (courseList.size() == 1 && dataBeans.size() != 0) {
            courseList.clear();
            courseList.addAll(dataBeans);
            adapter.notifyDataSetChanged();
            scrollToCurrentCourse();
        }
    }

    public void setCourses(List<CourseListBean.DataBean> dataBeans, CourseListBean.DataBean albumEntry) {
        courseList.clear();
        // An empty list is replaced by the single album entry, which appendCourses later
        // recognizes by the size of one.
        if (dataBeans.isEmpty()) {
            courseList.add(albumEntry);
        } else {
            courseList.addAll(dataBeans);
        }
        // The album button is shown only when no album entry is passed.
        toggleView.setVisibility(albumEntry != null ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        scrollToCurrentCourse();
    }
}
