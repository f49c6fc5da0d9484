/*
 * Shows the desk's album categories in a grid and switches between a view mode and an edit mode in
 * which rows can be dragged to reorder. The action label's text is the mode flag: it reads "新建分类"
 * in view mode and "完成" in edit mode, and onAddClick and enterEditMode both branch on it. Leaving
 * edit mode, or pausing, detaches the drag helper and sends the current order of category ids to
 * the main activity's presenter. Tapping a row's delete or rename child records longClickPosition,
 * and notifyChanged later uses that index to remove or rename the row.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskSortCategoryIdBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.mainDesk.DeskAlbumManageActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;
import com.lorvetec.ylyk.widget.dialog.PopNewClassify;
import com.lorvetec.ylyk.widget.dialog.PopNormal;
import com.lorvetec.ylyk.widget.drag.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Holder bound to the whole category list; each setData call rebuilds the adapter and drag helper
 * over the list it is given.
 */
public class DeskAlbumHolder extends VLayoutBaseHolder<List<DeskMainInfoBean.DataBean.DeskAlbumCategory>> {
    private TextView actionText, editButton;
    private RecyclerView recyclerView;
    private DeskAlbumClassifyAdapter adapter;
    private PopNewClassify popNewClassify;
    /**
     * Index of the last tapped child row; -1 means none yet, and notifyChanged then does nothing.
     */
    private int longClickPosition = -1;
    /**
     * Replaced on every setData; the previous helper is detached first so only one helper ever
     * listens to the list.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Kept so saveOrder can decide whether to restore the expand icon after leaving edit mode.
     */
    private List<DeskMainInfoBean.DataBean.DeskAlbumCategory> mData;

    public DeskAlbumHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int position, List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data) {
        try {
            actionText = get(R.id.normalView);
            editButton = get(R.id.edit);
            mData = data;

            // The expand icon appears only with at least two categories, matching the size > 1
            // check in enterEditMode.
            if (data.size() > 1) {
                editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_introduction_expand, 0);
            }

            recyclerView = get(R.id.recyclerView);
            // Five columns on tablets, three otherwise.
            int spanCount = PlayerState.isTablet ? 5 : 3;
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            // setData can rebind the same RecyclerView, and each added decoration would add its
            // spacing again, so it is added only once.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                        spanCount, SizeUtils.dp2px(22f), false));
            }

            adapter = new DeskAlbumClassifyAdapter(R.layout.item_desk_album_classify, data);
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(R.layout.item_drag_empty_icon_header);

            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
            // The helper is created but not attached, so dragging stays off until enterEditMode
            // attaches it.
            touchHelper = new ItemTouchHelper(callback);

            adapter.setOnItemChildClickListener((adapter, view, pos) -> onItemChildClick(data, adapter, view, pos));
            adapter.setListener(new DeskAlbumClassifyAdapter.OnLongPressListener() {
                @Override
                public void onLongPress() {
                    enterEditMode(data);
                }
            });

            editButton.setOnClickListener(view -> onEditClick(data, view));
            actionText.setOnClickListener(view -> onAddClick(data, view));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void notifyChanged(String name) {
        super.notifyChanged(name);

        // The name is "delete", "create" or a new category name; every case except "delete" closes
        // the create/rename popup.
        if (!TextUtils.equals(name, "delete") && popNewClassify != null)
            popNewClassify.dismiss();

        if (adapter == null || longClickPosition == -1) return;

        // Removes the row recorded by onItemChildClick.
        if (TextUtils.equals(name, "delete")) {
            adapter.getData().remove(longClickPosition);
            adapter.notifyItemRemoved(longClickPosition);
        }

        // Any other name is the new name for the recorded row; "create" only closes the popup
        // here.
        if (!TextUtils.equals(name, "delete") && !TextUtils.equals(name, "create")) {
            adapter.getData().get(longClickPosition).setUserCategoryName(name);
            adapter.notifyItemChanged(longClickPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The order is sent on every pause, whether or not edit mode was active.
        saveOrder();
    }

    /**
     * 保存排序
     */
    private void saveOrder() {
        // Turns edit mode off and sends the order. For example, ids "7", "3", "9" in list order
        // become [7, 3, 9]. A non-numeric id or a context that is not MainActivity throws here,
        // and the exception is caught and reported.
        try {
            recyclerView.setHasFixedSize(false);
            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            adapter.setEditMode(false);
            actionText.setText("新建分类");

            if (mData != null && mData.size() > 1)
                editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_introduction_expand, 0);

            WordBookMainPresenter mainPresenter = (WordBookMainPresenter) ((MainActivity) mContext).getPresenter();
            List<DeskMainInfoBean.DataBean.DeskAlbumCategory> list = adapter.getData();
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(Integer.valueOf(list.get(i).getId()));
            }
            DeskSortCategoryIdBean categoryIdBean = new DeskSortCategoryIdBean();
            categoryIdBean.setDeskCategoryUserRelationIds(arrayList);

            mainPresenter.moveDeskCategory(categoryIdBean);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @SensorsDataInstrumented
    private void onEditClick(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data, View view) {
        enterEditMode(data);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddClick(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data, View view) {
        // In edit mode the label reads "完成", so the else branch ends edit mode and saves.
        if (TextUtils.equals("新建分类", actionText.getText().toString())) {
            // New categories are allowed only below nine: with 8 the popup opens, with 9 a toast
            // is shown instead.
            if (data.size() < 9) {
                // A null category makes this popup a create dialog; the rename path passes the
                // tapped category.
                popNewClassify = new PopNewClassify(mContext, "新建分类", null);
                popNewClassify.showPopupWindow();
                KeyboardUtils.showSoftInput(itemView);
                //添加屏幕点击收起键盘操作
                popNewClassify.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        KeyboardUtils.hideSoftInput(itemView);
                    }
                });
            } else {
                ToastUtils2.showToast(mContext, "不能创建更多的分类");
            }
        } else {
            saveOrder();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void enterEditMode(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data) {
        // Edit mode starts only from view mode with at least two categories, so repeated long
        // presses or edit taps do nothing more.
        if (TextUtils.equals("新建分类", actionText.getText().toString())
                && data != null && data.size() > 1) {
            adapter.setEditMode(true);
            actionText.setText("完成");
            editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            recyclerView.setHasFixedSize(true);
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @SensorsDataInstrumented
    private void onDeleteConfirmed(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data, int position, View view) {
        DeskMainInfoBean.DataBean.DeskAlbumCategory category = data.get(position);
        // Posts event code 73797 with the category id; the row itself is removed only when
        // notifyChanged("delete") runs.
        EventBus.getDefault().post(new MessageEvent<>(73797, category.getId()));

        // Hides the expand icon when the list holds one category or fewer before deletion, e.g.
        // size 1 gives 0 < 1.
        if (data.size() - 1 < 1)
            editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onItemChildClick(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data, BaseQuickAdapter adapter, View view, int i) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (i < 0) return;
        try {
            longClickPosition = i;
            if (view.getId() == R.id.delete) {
                // The confirm popup calls onDeleteConfirmed with the index captured here.
                new PopNormal(mContext, v -> onDeleteConfirmed(data, i, v)).showPopupWindow();
            } else if (view.getId() == R.id.text) {
                popNewClassify = new PopNewClassify(mContext, "重命名分类", data.get(i));
                popNewClassify.showPopupWindow();
                KeyboardUtils.showSoftInput(view);
                popNewClassify.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        KeyboardUtils.hideSoftInput(view);
                    }
                });
            } else if (!this.adapter.isEditMode()) {
                DeskMainInfoBean.DataBean.DeskAlbumCategory category = data.get(i);

                DeskAlbumManageActivity.open(mContext, category.getId(), category.getUserCategoryName());
                // Sticky posting keeps the current ordered list available to a subscriber that
                // registers after the new screen starts.
                EventBus.getDefault().postSticky(this.adapter.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
