/*
 * Top-anchored popup showing category names in a four-column grid inside a padded white container.
 * The categories list is handed to AlbumClassifyNameAdapter at construction. setCategoryList and
 * selectCategory change that same list object and then tell the adapter to redraw. When the
 * adapter reports a selection, onNameSelected passes the selected item's first-category id to the
 * listener and closes the popup.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumClassifyTitleBean;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyNameAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 专辑分类筛选：顶部下拉的一级分类列表。点选一项后回调该分类 id 并关闭。
 * The popup is shown over the host activity; the context passed first is only kept for
 * callers that hand in their base context.
 */
public class PopAlbumClassifyFilter extends BasePopupWindow {

    private final List<AlbumClassifyTitleBean.DataDTO> categories = new ArrayList<>();
    private final AlbumClassifyNameAdapter adapter;
    private OnCategorySelectedListener listener;

    public PopAlbumClassifyFilter(Context context, Activity host) {
        // Host builds every view here and owns the popup.
        super(host);
        RecyclerView recyclerView = new RecyclerView(host);
        recyclerView.setLayoutManager(new GridLayoutManager(host, 4));
        adapter = new AlbumClassifyNameAdapter(R.layout.item_album_classify_name, categories);
        adapter.setOnCategorySelectedListener(this::onNameSelected);
        recyclerView.setAdapter(adapter);
        LinearLayout root = new LinearLayout(host);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(12);
        root.setPadding(padding, padding, padding, padding);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setPopupGravity(Gravity.TOP);
    }

    public void setCategoryList(List<AlbumClassifyTitleBean.DataDTO> list) {
        categories.clear();
        // The entries are added to categories, so adding to or removing from the caller's list
        // later has no effect here.
        categories.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** Marks the category at this position (the page now shown) as the selected one. */
    public void selectCategory(int position) {
        // Clears the flag on every other entry, so at most one stays selected; a position outside
        // the list leaves none selected.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    private void onNameSelected() {
        AlbumClassifyTitleBean.DataDTO item = adapter.getSelectedItem();
        // No callback when the adapter has no selected item, but the popup still closes.
        if (listener != null && item != null) {
            listener.onCategorySelected(item.getFirstCategoryId());
        }
        dismiss();
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int firstCategoryId);
    }
}
