/*
 * Turns the home page data into up to four section rows whose order and presence are fixed once,
 * in the constructor. The rows list maps each adapter position to a view type, and sections with
 * nothing to show are left out, so later positions shift. Entry and course rows are vertical
 * LinearLayouts filled in code; the non-member and recommend rows are nested RecyclerViews that
 * get a fresh child adapter on each bind. Entry views carry fixed ids so the banner listener can
 * tell taps apart by view id.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio station home page below its banner, one row each: the entries (all courses, free FM,
 * specials, study calendar) with the English breakfast row, whose taps go to the
 * OnBannerClickListener; the courses of the learner's magazine album, when given; the non-member
 * sections (RadioHomeChildAdapter); the recommended albums (RadioHomeListAdapter).
 */
public class RadioStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ENTRIES = 0;
    private static final int TYPE_COURSES = 1;
    private static final int TYPE_NONMEMBER = 2;
    private static final int TYPE_RECOMMEND = 3;

    private final Context context;
    private final RadioStationHomePageBean homePage;
    private final AlbumCourseListBean courseList;
    /**
     * Holds the view types in display order; getItemViewType and getItemCount read it directly. It
     * is not rebuilt, so data changed after construction adds or removes no rows.
     */
    private final List<Integer> rows = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;

    /** Told of a tap on an entry or on the English breakfast row, by the tapped view. */
    public interface OnBannerClickListener {
        void onClick(View view);
    }

    public RadioStationAdapter(Context context, FragmentManager fragmentManager, RadioStationHomePageBean homePage) {
        // Without a course list the courses row is never added.
        this(context, fragmentManager, homePage, null);
    }

    public RadioStationAdapter(Context context, FragmentManager fragmentManager, RadioStationHomePageBean homePage,
                               AlbumCourseListBean courseList) {
        this.context = context;
        this.homePage = homePage;
        this.courseList = courseList;
        // The entries row is always first; the others follow only when their lists are non-empty.
        // With no course list and no non-member sections, rows is [0, 3], so position 1 is the
        // recommend row.
        rows.add(TYPE_ENTRIES);
        if (courseList != null && courseList.getCourse_list() != null && !courseList.getCourse_list().isEmpty()) {
            rows.add(TYPE_COURSES);
        }
        // homePage is dereferenced here, so it must not be null.
        if (homePage.getNonmember() != null && !homePage.getNonmember().isEmpty()) {
            rows.add(TYPE_NONMEMBER);
        }
        if (homePage.getRecommendAlbums() != null && !homePage.getRecommendAlbums().isEmpty()) {
            rows.add(TYPE_RECOMMEND);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        if (viewType == TYPE_ENTRIES || viewType == TYPE_COURSES) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            row = layout;
        } else {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off so the outer list does the scrolling while the inner
            // list only lays out its rows.
            list.setNestedScrollingEnabled(false);
            row = list;
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ENTRIES:
                LinearLayout entries = (LinearLayout) holder.itemView;
                // Cleared first because a recycled holder already has the entry views from an
                // earlier bind.
                entries.removeAllViews();
                LinearLayout entryRow = new LinearLayout(context);
                entryRow.setOrientation(LinearLayout.HORIZONTAL);
                entryRow.addView(entry(R.id.ll_radio_classify, "全部课程"), weighted());
                entryRow.addView(entry(R.id.ll_free_fm, "免费FM"), weighted());
                entryRow.addView(entry(R.id.ll_special, "专题"), weighted());
                entryRow.addView(entry(R.id.ll_life, "学习日历"), weighted());
                entries.addView(entryRow);
                RadioStationHomePageBean.EnglishBreakfastBean breakfast = homePage.getEnglishBreakfast();
                if (breakfast != null) {
                    // The breakfast row sits below the four entries at full width, carries the id
                    // rl_vip and reports taps through the same listener.
                    entries.addView(entry(R.id.rl_vip, breakfast.getAlbum_name()));
                }
                break;
            case TYPE_COURSES:
                LinearLayout courses = (LinearLayout) holder.itemView;
                courses.removeAllViews();
                // Not null here: this row is added only when the constructor found the course list
                // non-empty.
                for (AlbumCourseListBean.CourseListBean course : courseList.getCourse_list()) {
                    TextView name = new TextView(context);
                    name.setText(course.getName());
                    name.setPadding(24, 12, 24, 12);
                    courses.addView(name);
                }
                break;
            case TYPE_NONMEMBER:
                ((RecyclerView) holder.itemView).setAdapter(new RadioHomeChildAdapter(R.layout.youke_more_type, homePage.getNonmember()));
                break;
            case TYPE_RECOMMEND:
                RadioHomeListAdapter albums = new RadioHomeListAdapter() {
                    @Override
                    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                        // Overrides only how rows are made, so each recommended album inflates
                        // item_radio_bottom.
                        return createBaseViewHolder(parent, R.layout.item_radio_bottom);
                    }
                };
                albums.setList(homePage.getRecommendAlbums());
                ((RecyclerView) holder.itemView).setAdapter(albums);
                break;
            default:
                break;
        }
    }

    private TextView entry(int id, String text) {
        TextView entry = new TextView(context);
        entry.setId(id);
        entry.setText(text);
        entry.setPadding(24, 24, 24, 24);
        entry.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onClick(v);
            }
        });
        return entry;
    }

    private static LinearLayout.LayoutParams weighted() {
        // Width 0 and weight 1 give each of the four entries an equal share of the row.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }
}
