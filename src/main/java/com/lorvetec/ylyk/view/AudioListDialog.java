/*
 * Keeps its own copy of the course list together with the selected index, play mode and play
 * order, and draws them once the view exists. Setters called before onCreateView only store their
 * value, because showModes and showList return early while their views are null; onCreateView then
 * draws whatever was stored. Each tap updates this local state first and then reports it through
 * AudioListListener. A course tap reports its position and closes the dialog, the mode row reports
 * the new mode, and the order row hands over a reversed copy of the list with the selection moved
 * to match.
 */
package com.lorvetec.ylyk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reading player's course list: tapping a course plays it, the top row switches the play mode
 * (0 plays the list on, 1 repeats one course) and turns the list's order round.
 */
public class AudioListDialog extends DialogFragment {

    /**
     * Receives the user's choices from the dialog; every call is skipped while no listener is set.
     */
    public interface AudioListListener {
        void onCourseSelected(int position);

        void onPlayModeChanged(int position);

        void onCourseListChanged(List<AlbumCourseListBean.CourseListBean> data, int selectPosition);
    }

    /**
     * Filled by copying in setCourseList, so reversing it never touches the caller's list.
     */
    private final List<AlbumCourseListBean.CourseListBean> courseList = new ArrayList<>();
    /**
     * Position in courseList as it currently stands, which may be reversed; it is not the course's
     * place in the original order.
     */
    private int currentIndex;
    private int playMode;
    private int playOrder;
    private AudioListListener listener;
    private TextView modeText;
    private TextView orderText;
    private ListView listView;

    public void setCourseList(List<AlbumCourseListBean.CourseListBean> courseList) {
        this.courseList.clear();
        // A null argument makes addAll throw; an empty list leaves the dialog with no rows.
        this.courseList.addAll(courseList);
        showList();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        showList();
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        showModes();
    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;
        showModes();
    }

    public void setListener(AudioListListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        modeText = new TextView(inflater.getContext());
        orderText = new TextView(inflater.getContext());
        modeText.setPadding(32, 24, 32, 24);
        orderText.setPadding(32, 24, 32, 24);
        bar.addView(modeText);
        bar.addView(orderText);
        listView = new ListView(inflater.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(bar);
        root.addView(listView);
        modeText.setOnClickListener(v -> {
            playMode = playMode == 0 ? 1 : 0;
            showModes();
            if (listener != null) listener.onPlayModeChanged(playMode);
        });
        orderText.setOnClickListener(v -> {
            playOrder = playOrder == 0 ? 1 : 0;
            Collections.reverse(courseList);
            // Moves the selection to its mirrored slot after the reverse. For example, with 5
            // courses and index 1 it becomes 5 - 1 - 1 = 3. An index outside the list stays
            // outside (-1 becomes 5), so showList then checks no row.
            currentIndex = courseList.size() - 1 - currentIndex;
            showModes();
            showList();
            // Passes a fresh copy, so changes the listener makes to it do not reach courseList.
            if (listener != null) listener.onCourseListChanged(new ArrayList<>(courseList), currentIndex);
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position counts in the list's current order, which can be reversed, and is
            // stored before dismiss closes the dialog.
            currentIndex = position;
            if (listener != null) listener.onCourseSelected(position);
            dismiss();
        });
        showModes();
        showList();
        return root;
    }

    private void showModes() {
        if (modeText == null) return;
        modeText.setText(playMode == 0 ? "列表播放" : "单课循环");
        orderText.setText(playOrder == 0 ? "正序" : "倒序");
    }

    private void showList() {
        if (listView == null) return;
        List<String> names = new ArrayList<>();
        for (AlbumCourseListBean.CourseListBean course : courseList) {
            names.add(course.getName());
        }
        // Builds a new adapter on every call, listing the course names in the current order.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
        // Only an index inside the list is checked; any other value leaves no row chosen.
        if (currentIndex >= 0 && currentIndex < names.size()) {
            listView.setItemChecked(currentIndex, true);
        }
    }
}
