/*
 * Binds a list of course beans to single-line TextView rows built in code. onBindViewHolder sets
 * the course name, then compares the course's goods id with the playable id from MediaPlayManager
 * to choose the text colour. It also installs a click listener that reads the row's adapter
 * position at the moment of the tap.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

/**
 * Rows of PopCourseList: one line per course name, the course now playing in the accent colour.
 * A tap hands the course and its position to the listener.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.CourseHolder> {
    private final Context context;
    /**
     * The caller's list, held by reference; its size and order define the rows.
     */
    private final List<CourseListBean.DataBean> courses;
    private OnCourseClickListener listener;

    public PlayListAdapter(Context context, List<CourseListBean.DataBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Rows are 48 dp tall and fill the width; long names are cut with an ellipsis at the end.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return new CourseHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        CourseListBean.DataBean course = courses.get(position);
        TextView textView = (TextView) holder.itemView;
        // A null entry shows empty text and is never marked as playing.
        textView.setText(course == null ? "" : course.getGoodsName());
        // The colour reflects the playable id at bind time; a change of course shows once the row
        // is bound again.
        boolean playing = course != null && TextUtils.equals(MediaPlayManager.INSTANCE.getPlayableCourseId(), course.getCourseGoodsId());
        textView.setTextColor(playing ? Color.parseColor("#006666") : Color.parseColor("#333333"));
        textView.setOnClickListener(v -> {
            // Read at click time rather than captured, so a row that has moved still reports its
            // own course; NO_POSITION during removal is ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onCourseClick(courses.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public interface OnCourseClickListener {
        void onCourseClick(CourseListBean.DataBean course, int index);
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        CourseHolder(TextView itemView) {
            super(itemView);
        }
    }
}
