/*
 * Each outer row is a section title. Only "按老师" and "按分集" build anything: a 3-column grid of
 * teacher names or category names, with a header row showing the title. A tap reports a (teacher,
 * category) pair to sortListener; the tapped dimension gets the item index plus one, and the other
 * keeps the index given at construction. Any other title binds nothing.
 */
package com.lorvetec.ylyk.adapter;

import android.widget.LinearLayout;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.view.dialog.CourseListAllSortDialog;

import java.util.ArrayList;
import java.util.List;

public class SortDialogAllListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The source of the teacher and category names shown in the grids.
     */
    AlbumCourseListBean.FiltersBean filters;
    /**
     * The currently chosen teacher, counted from 1 because the header sits at inner adapter
     * position 0; it is passed back unchanged when a category is chosen.
     */
    int teacherIndex;
    int categoryIndex;
    CourseListAllSortDialog.OnSortSelectedListener sortListener;

    public SortDialogAllListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, AlbumCourseListBean.FiltersBean filters, int teacherIndex, int categoryIndex) {
        super(layoutResId, data);
        this.filters = filters;
        this.teacherIndex = teacherIndex;
        this.categoryIndex = categoryIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSortList(helper, item);
    }

    protected void bindSortList(BaseViewHolder helper, String item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List<String> list = new ArrayList<>();
        SortDialogListAdapter adapter;
        switch (item) {
            case "按老师":
                // Concatenating with "" turns a null teacher name into the text "null".
                for (int i = 0; i < filters.getTeachers().size(); i++) {
                    list.add("" + filters.getTeachers().get(i).getTeacher_name());
                }
                adapter = new SortDialogListAdapter(R.layout.item_sortdialog, list);
                try {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_all_sortdialog_head, null, false);
                    TextView textView = inflate.findViewById(R.id.tv_title_name);
                    textView.setText(item);
                    // The header is appended at inner position 0, which shifts every name row down
                    // by one.
                    adapter.addHeaderView(inflate, -1, LinearLayout.VERTICAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Item click positions exclude the header. Tapping the first teacher gives
                        // position 0 and reports teacher 1 with the current category.
                        sortListener.onSortSelected(position + 1, categoryIndex);
                    }
                });
                // This is set before the grid binds, so it takes effect on the first bind. Because
                // of the header, teacherIndex 1 highlights the first teacher, and 0 matches no
                // name row.
                adapter.setSelectedPosition(teacherIndex);
                break;
            case "按分集":
                for (int i = 0; i < filters.getCategory_names().size(); i++) {
                    list.add("" + filters.getCategory_names().get(i).getCategory_name());
                }
                adapter = new SortDialogListAdapter(R.layout.item_sortdialog, list);
                try {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_all_sortdialog_head, null, false);
                    TextView textView = inflate.findViewById(R.id.tv_title_name);
                    textView.setText(item);
                    adapter.addHeaderView(inflate, -1, LinearLayout.VERTICAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The same scheme on the category axis: the chosen category is position
                        // plus one, and the stored teacherIndex is passed unchanged.
                        sortListener.onSortSelected(teacherIndex, position + 1);
                    }
                });
                adapter.setSelectedPosition(categoryIndex);
                break;
        }
    }

    public void setOnSortSelectedListener(CourseListAllSortDialog.OnSortSelectedListener sortListener) {
        this.sortListener = sortListener;
    }
}
