/*
 * Shows a user's desk album categories as draggable tiles with an edit mode. convert binds each
 * category's cover, name and album count. Taps on the cover, edit label and delete icon go to the
 * adapter's item-child click listener and are also reported to Sensors analytics. setEditMode
 * rebinds every row, which in edit mode shows the controls on non-default categories, starts a
 * rotation and vibrates. The ItemTouchListener callbacks remove or swap entries in the category
 * list as the user drags.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.LottieUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;
import com.lorvetec.ylyk.widget.drag.ItemTouchListener;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class DeskAlbumClassifyAdapter extends BaseQuickAdapter<DeskMainInfoBean.DataBean.DeskAlbumCategory, BaseViewHolder> implements ItemTouchListener {

    /**
     * The list given to the constructor; drag moves and dismissals change it directly before
     * notifying.
     */
    private List<DeskMainInfoBean.DataBean.DeskAlbumCategory> categories;
    //编辑状态
    private boolean editMode = false;
    /**
     * Told about long presses on a cover; it may be null, in which case nothing is called.
     */
    private OnLongPressListener listener;

    public DeskAlbumClassifyAdapter(int layoutResId, List<DeskMainInfoBean.DataBean.DeskAlbumCategory> data) {
        super(layoutResId, data);
        categories = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeskMainInfoBean.DataBean.DeskAlbumCategory item) {
        // Any failure while binding is printed and reported to Bugly, which leaves the row partly
        // bound instead of crashing the list.
        try {
            View ll_classify_item = helper.getView(2131365245);
            ll_classify_item.setBackground(ShapeDrawables.createRoundedDrawable(
                    getContext(), 2131099991, 4));
            ImageView iv_album_cover = helper.getView(2131363030);
            Glide.with(ll_classify_item.getContext())
                    .asBitmap()
                    .load(item.getCoverUrl())
                    .into(iv_album_cover);

            ImageView iv_classify_delete = helper.getView(2131363078);
            TextView tv_classify_edit = helper.getView(2131364855);
            // Default categories never get edit or delete controls, even in edit mode.
            if (editMode && !item.isDefaultCategory()) {
                iv_classify_delete.setVisibility(View.VISIBLE);
                tv_classify_edit.setVisibility(View.VISIBLE);
            } else {
                iv_classify_delete.setVisibility(View.GONE);
                tv_classify_edit.setVisibility(View.GONE);
            }
            TextView tv_classify_name = helper.getView(R.id.tv_title);
            tv_classify_name.setText(item.getUserCategoryName());
            TextView tv_classify_album_count = helper.getView(2131364528);
            tv_classify_album_count.setBackground(ShapeDrawables.createRoundedDrawable(
                    getContext(), 2131099893, 9));
            tv_classify_album_count.setText(MessageFormat.format("{0}个专辑", item.getAlbumCount()));
            tv_classify_album_count.setVisibility(editMode ? View.GONE : View.VISIBLE);
            // Runs on every bind in edit mode, so setEditMode(true) makes each visible row vibrate
            // for 50 ms as it rebinds, and rows scrolled in later vibrate too. Clearing the
            // animation outside edit mode stops the rotation on rows that are reused.
            if (editMode) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                helper.itemView.startAnimation(LottieUtils.createRotateAnimation());
            } else {
                helper.itemView.clearAnimation();
            }
            iv_album_cover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongPress();
                    }
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event still goes ahead.
                    return false;
                }
            });
            // Listeners are replaced on every bind and read the adapter position at click time, so
            // a tile moved by dragging reports its new position.
            iv_album_cover.setOnClickListener(v -> {
                        onCoverClicked(iv_album_cover,helper,v);
                    }
            );
            tv_classify_edit.setOnClickListener(v -> {
                        onLabelClicked(tv_classify_edit,helper,v);
                    }
            );
            iv_classify_delete.setOnClickListener(v -> {
                        onDeleteClicked(iv_classify_delete, helper, v);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @SensorsDataInstrumented
    private void onCoverClicked(ImageView iv_album_cover,BaseViewHolder helper,View v){
        // Nothing is forwarded when no item-child listener is set, but the click is still tracked.
        if(this.getOnItemChildClickListener() != null) {
            this.getOnItemChildClickListener().onItemChildClick(this, iv_album_cover, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLabelClicked(TextView tv_classify_edit,BaseViewHolder helper,View v){
        if(this.getOnItemChildClickListener() != null) {
            this.getOnItemChildClickListener().onItemChildClick(this, tv_classify_edit, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(ImageView iv_classify_delete,BaseViewHolder helper,View v){
        if(this.getOnItemChildClickListener() != null) {
            this.getOnItemChildClickListener().onItemChildClick(this, iv_classify_delete, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setListener(OnLongPressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemDismiss(int position) {
        LogUtils.error(">>>>>>>>position:" + position);
        // The position must lie within the list; removing it shifts every later item up by one.
        categories.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogUtils.error(">>>>>>>>fromPosition:" + fromPosition, "toPosition:" + toPosition);
        // Swaps the two entries. For adjacent positions this equals a move, but moving 0 to 2
        // leaves the old item 1 in the middle. It always returns true.
        Collections.swap(categories, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Lets the host react to a long press on any category cover; no position is passed.
     */
    public interface OnLongPressListener {
        void onLongPress();
    }
}
