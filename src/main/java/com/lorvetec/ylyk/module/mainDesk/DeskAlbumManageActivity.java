/*
 * Shows the albums of one desk category in a grid and lets the user select them to remove from the
 * desk or move to another category. The presenter loads the albums in initData and answers through
 * getAlbumListSuccess. Move targets arrive as a sticky EventBus list, with the current category
 * filtered out. Selection is held twice: in each bean's isSelect flag and in selectedAlbums. The
 * click handlers update both, server ids are read from the flags, and requestSuccess removes the
 * listed albums from the grid and leaves edit mode.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.desk.DeskAlbumBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskAlbumChildAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.dialog.AlbumRemoveDeskDialog;
import com.lorvetec.ylyk.widget.dialog.PopAlbumRemove;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeskAlbumManageActivity extends BaseActivity {

    @BindView(R.id.rv_desk_album)
    RecyclerView rvDeskAlbum;
    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    @BindView(R.id.tv_remove_to)
    TextView tvRemoveTo;
    @BindView(R.id.cv_operationOptions)
    CardView mCvOperationOptions;
    private DeskAlbumChildAdapter albumAdapter;
    /**
     * Albums the user has selected, kept alongside each bean's isSelect flag. After a successful
     * reply, requestSuccess removes exactly these from the grid.
     */
    private final List<DeskAlbumBean> selectedAlbums = new ArrayList<>();
    /**
     * This page's category id from the intent. It is used to load the albums and is the first
     * argument when moving them.
     */
    private String categoryUserId;
    private AlbumRemoveDeskDialog removeDeskDialog;
    /**
     * Categories the selection may be moved to, filled by getAlbumCategory with this page's own
     * category left out.
     */
    private List<DeskMainInfoBean.DataBean.DeskAlbumCategory> categories = new ArrayList<>();
    private PopAlbumRemove popAlbumRemove;
    private DeskAlbumManagePresenter presenter;
    /**
     * When true, item taps toggle selection instead of opening the album.
     */
    private boolean editMode = false;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_remove_desk)
    TextView tvRemoveDesk;

    @Override
    protected RequestSender createPresenter() {
        presenter = new DeskAlbumManagePresenter(this);
        return presenter;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sticky, so a list posted before this activity registered is still delivered. The id is read
     * from the intent rather than the field, so this does not depend on initView having run.
     * TextUtils.equals also copes with a null id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAlbumCategory(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> bean) {
        String userId = getIntent().getStringExtra("categoryUserId");
        // Cleared first, so a list delivered again replaces the old entries instead of appending
        // to them.
        categories.clear();
        for (DeskMainInfoBean.DataBean.DeskAlbumCategory d : bean) {
            if (!TextUtils.equals(userId, d.getId())) {
                categories.add(d);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.desk_album_manage_layout;
    }

    @Override
    protected void initView() {
        categoryUserId = getIntent().getStringExtra("categoryUserId");
        String categoryName = getIntent().getStringExtra("categoryName");
        tvClassifyName.setText(categoryName);
        // Wide screens get 5 columns and others get 3. The offset formula below divides by column
        // - 1, so it needs at least 2 columns, which both values give.
        int spanCount = PlayerState.isWideScreen ? 5 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        rvDeskAlbum.setLayoutManager(layoutManager);
        rvDeskAlbum.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int column = layoutManager.getSpanCount();
                // Share the width left over by the fixed-size items among the columns
                int itemWidth = DensityUtils.dp2px(102);
                double width = SystemUtils.getScreenWidth(view.getContext()) - itemWidth * column - DensityUtils.dp2px(24);
                // Example with 3 columns, a 1080px screen and density 3: itemWidth is 306 and the
                // margin is 72, so width = 1080 - 918 - 72 = 90. The left offsets are then 90 / 6
                // times 0, 1 and 2, giving 0, 15 and 30px across a row.
                outRect.left = (int) (width / ((column - 1) * column) * (position % column));
            }
        });
        // Starts empty; getAlbumListSuccess fills it once the presenter answers.
        albumAdapter = new DeskAlbumChildAdapter(R.layout.desk_course_grid, new ArrayList<>());
        rvDeskAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this::onAlbumItemClick);
        // Long press turns on editMode and updates its label. Select mode is turned on and the
        // pressed album marked selected. Exceptions are reported to Bugly
        // and swallowed.
        albumAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    editMode = true;
                    tvEdit.setText(editMode ? "取消" : "编辑");
                    albumAdapter.setSelectMode(true);
                    DeskAlbumBean mySchedule = (DeskAlbumBean) adapter.getData().get(position);
                    mySchedule.setSelect(true);
                    mCvOperationOptions.setVisibility(View.VISIBLE);
                    mySchedule.setSelect(true);
                    albumAdapter.notifyDataSetChanged();
                    if (mySchedule.isSelect()) {
                        if (!selectedAlbums.contains(mySchedule)) selectedAlbums.add(mySchedule);
                    } else {
                        selectedAlbums.remove(mySchedule);
                    }
                    mCvOperationOptions.setVisibility(selectedAlbums.size() > 0 ? View.VISIBLE : View.GONE);
                    if (selectedAlbums.size() > 0) {
                        // Both action labels show the size of selectedAlbums, so two selected
                        // albums put 2 in each.
                        String rmDeskText = String.format(Locale.getDefault(), "从书桌移除（%d）", selectedAlbums.size());
                        tvRemoveDesk.setText(rmDeskText);
                        String rmToText = String.format(Locale.getDefault(), "移至分类（%d）", selectedAlbums.size());
                        tvRemoveTo.setText(rmToText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        });
    }

    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            DeskAlbumBean bean = albumAdapter.getData().get(position);
            if (editMode) {
                // Flipping the flag and then adding or removing the bean keeps selectedAlbums in
                // step with the flags. The action card hides once nothing is selected.
                bean.setSelect(!bean.isSelect());
                albumAdapter.notifyDataSetChanged();
                if (bean.isSelect()) {
                    selectedAlbums.add(bean);
                } else {
                    selectedAlbums.remove(bean);
                }
                mCvOperationOptions.setVisibility(selectedAlbums.size() > 0 ? View.VISIBLE : View.GONE);
                if (selectedAlbums.size() > 0) {
                    String rmDeskText = String.format(Locale.getDefault(), "从书桌移除（%d）", selectedAlbums.size());
                    tvRemoveDesk.setText(rmDeskText);
                    String rmToText = String.format(Locale.getDefault(), "移至分类（%d）", selectedAlbums.size());
                    tvRemoveTo.setText(rmToText);
                }
            } else {
                // Outside edit mode, a tap opens the album's course page by albumGoodsId and logs
                // two tracking events, the second tagged with a fixed source label.
                Bundle intent = new Bundle();
                intent.putString("albumGoodsId", bean.getAlbumGoodsId());
                AlbumCourseActivity.open(view.getContext(), intent);
                SensorsTracker.trackDeskAlbum(bean.getAlbumGoodsId(), bean.getAlbumName());
                SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(), bean.getAlbumName(),"书桌");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void initData() {
        // Loads albums for the categoryUserId that initView read from the intent.
        presenter.loadCategoryAlbums(categoryUserId);
    }

    public void getAlbumListSuccess(List<DeskAlbumBean> data) {
        // The edit button is shown only when albums arrive. A null or empty list sets the empty
        // view instead.
        if (data != null && data.size() > 0) {
            tvEdit.setVisibility(View.VISIBLE);
            albumAdapter.setList(data);
        } else {
            albumAdapter.setEmptyView(createEmptyView());
        }
    }

    private View createEmptyView() {
        // Inflated without a parent, because the adapter attaches it as its empty view.
        View v = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = v.findViewById(R.id.tv_empty);
        tvEmpty.setText("书桌空空如也");
        return v;
    }

    @OnClick({R.id.tv_edit, R.id.tv_remove_desk, R.id.iv_back, R.id.tv_remove_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_edit:
                handleEdit();
                break;
            case R.id.tv_remove_desk:
                // Stops a second confirm dialog from being stacked while one is still attached.
                if (removeDeskDialog != null && removeDeskDialog.isAdded()) {
                    return;
                }
                removeDeskDialog = new AlbumRemoveDeskDialog("确认将选中专辑移出书桌？");
                // Confirming in the dialog starts the removal, and the reply comes back through
                // requestSuccess.
                removeDeskDialog.setClickListener(view1 -> removeAlbumsFromDesk(view1));
                removeDeskDialog.show(getSupportFragmentManager(), "mAlbumRemoveDeskDialog");
                break;
            case R.id.tv_remove_to:
                // A new popup is built on every tap over the current categories list. Choosing an
                // entry calls moveAlbumsToCategory.
                popAlbumRemove = new PopAlbumRemove(this, categories);
                popAlbumRemove.showPopupWindow();
                popAlbumRemove.setListener(category -> moveAlbumsToCategory(category));
                break;
        }
    }

    /**
     * With an empty grid, this only hides the edit button and leaves editMode unchanged. Leaving
     * edit mode clears selectedAlbums, every isSelect flag and the action card, so the next edit
     * starts with nothing selected.
     */
    public void handleEdit() {
        if (albumAdapter != null && albumAdapter.getData().size() == 0) {
            tvEdit.setVisibility(View.GONE);
            return;
        }
        editMode = !editMode;
        tvEdit.setText(editMode ? "取消" : "编辑");
        albumAdapter.setSelectMode(editMode);
        if (!editMode) {
            selectedAlbums.clear();
            mCvOperationOptions.setVisibility(View.GONE);
            List<DeskAlbumBean> albums = albumAdapter.getData();
            for (DeskAlbumBean bean : albums) {
                bean.setSelect(false);
            }
        }
    }

    /**
     * IDs come from the adapter's isSelect flags, not from selectedAlbums. Each one is converted
     * with DurationUtils.parseInt and logged with a delete tracking event.
     */
    private void removeAlbumsFromDesk(View view) {
        List<Integer> albumIds = new ArrayList<>();
        for (int i = 0; i < albumAdapter.getData().size(); i++) {
            if (albumAdapter.getData().get(i).isSelect()) {
                DeskAlbumBean bean = albumAdapter.getData().get(i);
                albumIds.add(DurationUtils.parseInt(albumAdapter.getData().get(i).getAlbumId()));
                SensorsTracker.trackDeskAlbumDelete(bean.getLearnStage(), bean.getAlbumGoodsId(), bean.getAlbumName());
            }
        }
        presenter.deleteAlbums(albumIds);
    }

    /**
     * Works like removeAlbumsFromDesk: ids come from the isSelect flags, and each selected album
     * is also logged with trackDeskAlbumDelete. A move therefore produces the same tracking events
     * as a removal.
     */
    private List<Integer> getSelectedAlbumIds() {
        List<Integer> albumIds = new ArrayList<>();
        for (int i = 0; i < albumAdapter.getData().size(); i++) {
            if (albumAdapter.getData().get(i).isSelect()) {
                DeskAlbumBean bean = albumAdapter.getData().get(i);
                albumIds.add(DurationUtils.parseInt(albumAdapter.getData().get(i).getAlbumId()));
                SensorsTracker.trackDeskAlbumDelete(bean.getLearnStage(), bean.getAlbumGoodsId(), bean.getAlbumName());
            }
        }
        return albumIds;
    }

    private void moveAlbumsToCategory(DeskMainInfoBean.DataBean.DeskAlbumCategory category) {
        // Sends this page's category id, the chosen category's id and the ids of the selected
        // albums.
        presenter.moveAlbums(categoryUserId, category.getId(), getSelectedAlbumIds());
    }

    /**
     * Handles replies to both removal and move. On code 0, the albums in selectedAlbums leave the
     * grid and the empty view is set if none remain. handleEdit then leaves edit mode and clears
     * the selection, but because it runs after the removal, an emptied grid only hides the edit
     * button. EVENT_DESK_ALBUM_DELETE is posted for either type. A non-zero code shows the server
     * message and changes nothing else.
     */
    public void requestSuccess(String type, BaseResponseBean data) {
        if (data.getCode() == 0) {
            albumAdapter.getData().removeAll(selectedAlbums);
            albumAdapter.notifyDataSetChanged();
            if (albumAdapter.getData().size() == 0) {
                albumAdapter.setEmptyView(createEmptyView());
            }
            mCvOperationOptions.setVisibility(View.GONE);
            handleEdit();
            EventBus.getDefault().post("EVENT_DESK_ALBUM_DELETE");
            // Only a move has the popup open to dismiss, and only a move shows a confirmation
            // toast.
            if (TextUtils.equals(type, "moveAlbum")) {
                popAlbumRemove.dismiss();
                ToastUtils2.showToast(this, "已移动至所选分类");
            }
        } else {
            ToastUtils2.showToast(this, data.getMessage());
        }
    }

    public void requestError(String type, String msg) {

    }

    /**
     * Both extras are read back in initView, and categoryUserId is also read in getAlbumCategory.
     */
    public static void open(Context context, String categoryUserId, String categoryName) {
        Intent intent = new Intent(context, DeskAlbumManageActivity.class);
        intent.putExtra("categoryUserId", categoryUserId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }
}
