/*
 * Builds every row in code rather than from layouts. Each item view is a LinearLayout: horizontal
 * for the single entries row, vertical for course blocks. Adapter positions are shifted by one
 * against the items list because position 0 is always the entries row. Entry views carry fixed
 * R.id values, so the listener can tell them apart by the tapped view's id.
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.fragment.IndexFragment;

import java.util.List;

/**
 * The older home tab's list: first a row of entries (free radio, columns, study calendar, all
 * courses) whose taps go to the OnCourseClickListener, then one block per course day with the
 * home page's columns (on the first block only) and the number of albums updated that day.
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCourseClickListener {
        void onClick(View v);
    }

    private static final int TYPE_ENTRIES = 0;
    private static final int TYPE_COURSE = 1;

    private final Context context;
    private final List<IndexFragment.CourseItem> items;
    private OnCourseClickListener onCourseClickListener;

    public IndexAdapter(Context context, List<IndexFragment.CourseItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
        this.onCourseClickListener = onCourseClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the entries row; every other position is a course block.
        return position == 0 ? TYPE_ENTRIES : TYPE_COURSE;
    }

    @Override
    public int getItemCount() {
        // One more than the items, for the entries row: 3 course items give 4 rows, and an empty
        // list still shows the entries.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_ENTRIES) {
            addEntry(layout, R.id.ll_free_fm, "免费电台");
            addEntry(layout, R.id.ll_special, "专栏");
            addEntry(layout, R.id.ll_life, "学习日历");
            addEntry(layout, R.id.ll_all_class, "全部课程");
        } else {
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    private void addEntry(LinearLayout row, int id, String label) {
        TextView entry = new TextView(context);
        entry.setId(id);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(0, 32, 0, 32);
        entry.setOnClickListener(v -> {
            if (onCourseClickListener != null) onCourseClickListener.onClick(v);
        });
        // Width 0 with weight 1 splits the row into four equal shares, whatever the label lengths.
        row.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        // Subtracts the entries row, so position 2 reads items.get(1).
        IndexFragment.CourseItem item = items.get(position - 1);
        LinearLayout block = (LinearLayout) holder.itemView;
        // A recycled block still holds the views of the day it showed before, so they are cleared
        // before this day's views are added.
        block.removeAllViews();
        if (item.getSpecials() != null) {
            for (HomeBean.SpecialBean special : item.getSpecials()) {
                TextView text = new TextView(context);
                text.setText(special.getName());
                block.addView(text);
            }
        }
        List<HomeBean.CourseBean.DayCourseDataBean> albums = item.getCourse() == null ? null : item.getCourse().getDay_course_data();
        TextView count = new TextView(context);
        // A missing course or day list shows 0. Otherwise the count is the number of that day's
        // course entries, so 4 entries read as 4 albums updated.
        count.setText((albums == null ? 0 : albums.size()) + "个专辑更新");
        block.addView(count);
    }
}
