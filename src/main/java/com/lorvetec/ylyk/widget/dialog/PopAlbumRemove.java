/*
 * Shows the caller's album categories as single-choice rows in a screen-wide popup that slides in
 * from the bottom, and reports the chosen one through OnAlbumCategorySelectListener when confirm
 * is tapped. The constructor inflates the layout, sets up the RecyclerView adapter and wires the
 * close and confirm handlers. Selection is kept in two places: each category's selected flag,
 * which draws the radio icon, and selectedCategory, which onConfirmClick reads. Tapping a row sets
 * the flag on that row alone, records the item and redraws the list. setListener must be called
 * before a confirm tap, or no result is delivered.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.RecycleViewDivider;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopAlbumRemove extends BasePopupWindow {
    private OnAlbumCategorySelectListener listener;

    /**
     * The row last tapped. It is null until a tap and again after dismiss, and onConfirmClick
     * treats null as no choice.
     */
    private DeskMainInfoBean.DataBean.DeskAlbumCategory selectedCategory;

    public PopAlbumRemove(Context context, List<DeskMainInfoBean.DataBean.DeskAlbumCategory> categories) {
        super(context);
        setContentView(onCreateContentView());
        // Width is the full screen width in pixels, so the popup spans edge to edge.
        setWidth(DensityUtils.getScreenWidth(context));
        RecyclerView rvCategories = findViewById(R.id.rv_select);
        TextView ivClose = findViewById(2131364600);
        TextView stvConfirm = findViewById(R.id.tv_ok);
        rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCategories.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(getContext(), 1.0F), Color.parseColor("#EEEEEE")));
        // The adapter shows the same category objects the caller passed. That is why the flags set
        // on a tap can be cleared later through categories in the dismiss listener.
        rvCategories.setAdapter(new BaseQuickAdapter<DeskMainInfoBean.DataBean.DeskAlbumCategory, BaseViewHolder>(R.layout.item_album_copy_move, categories){
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DeskMainInfoBean.DataBean.DeskAlbumCategory item) {
                holder.setText(com.baijiayun.liveshow.ui.R.id.tv_name, item.getUserCategoryName());
                ImageView iv = holder.getView(R.id.iv_radio);
                // The click listener is set again on every bind. It reads the position from the
                // holder at click time instead of capturing it, so the position stays correct
                // after a redraw. For example, with three rows and a tap on row 1, the loop sets
                // the flags to false, true, false.
                holder.itemView.setOnClickListener( v->{
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setSelected(i == holder.getAdapterPosition());
                    }
                    selectedCategory = item;
                    // The whole list is redrawn because the previously checked row, wherever it
                    // is, must switch its icon off.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // The icon follows the item's flag, not selectedCategory. A category that arrives
                // with its flag already set therefore shows as checked while selectedCategory is
                // still null.
                iv.setImageResource(item.isSelected()? 2131624461 : 2131624237);
            }
        });
        ivClose.setOnClickListener(this::onCloseClick);
        // The lambda captures the constructor's list so onConfirmClick can tell an empty list
        // apart from a missing choice.
        stvConfirm.setOnClickListener(v -> onConfirmClick(categories, v));
        // The flags live on the caller's list objects, so they are cleared here and the next popup
        // over the same list starts unchecked. selectedCategory is reset with them.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                for (DeskMainInfoBean.DataBean.DeskAlbumCategory category : categories) {
                    category.setSelected(false);
                }
                selectedCategory = null;
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(List<DeskMainInfoBean.DataBean.DeskAlbumCategory> category, View view) {
        // With no choice and an empty list there is nothing to pick. The popup closes and a toast
        // says no category is available.
        if (null == selectedCategory && category.size() == 0){
            dismiss();
            ToastUtils2.showToast(getContext(), "暂无可选分类");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With no choice and a non-empty list, the popup stays open and a toast asks the user to
        // pick a target category.
        if (null == selectedCategory) {
            ToastUtils2.showToast(getContext(), "请选择目标分类");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // When a choice exists it is handed to the listener, but this method does not dismiss the
        // popup.
        if (this.listener != null) {
            this.listener.onCategorySelected(selectedCategory);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setListener(OnAlbumCategorySelectListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_album_remove);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Once the content view exists, its background is replaced with a white rounded drawable
        // created with radius argument 8.
        contentView.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), com.baijiayun.blive.R.color.white, 8));
    }

    public interface OnAlbumCategorySelectListener {
        void onCategorySelected(DeskMainInfoBean.DataBean.DeskAlbumCategory category);
    }
}
