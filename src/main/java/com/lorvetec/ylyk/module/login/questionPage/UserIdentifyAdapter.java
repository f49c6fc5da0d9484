/*
 * Binds each status in the grid to a row view. It shows the status image and name, plus a selected
 * mark when the item's flag is set. Selection is stored on the data items and not in the adapter,
 * so SelectPurposesActivity changes the flags and calls notifyDataSetChanged to redraw. Binding
 * errors are reported and logged, leaving the row partly filled.
 */
package com.lorvetec.ylyk.module.login.questionPage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.UserIdentifyBean;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.ArrayList;

public class UserIdentifyAdapter extends BaseQuickAdapter<UserIdentifyBean.UserIdentifyData.UserIdentifyList, BaseViewHolder> {
    /**
     * The list passed in is kept as the adapter's data. The activity relies on this, mutating it
     * in place before asking for a refresh.
     */
    public UserIdentifyAdapter(int layoutResId, @Nullable ArrayList<UserIdentifyBean.UserIdentifyData.UserIdentifyList> mDataList) {
        super(layoutResId, mDataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserIdentifyBean.UserIdentifyData.UserIdentifyList item) {
        try {
            AppCompatImageView ivSelectedStatus = helper.itemView.findViewById(R.id.iv_selected_status);
            AppCompatImageView ivUserIdentify = helper.itemView.findViewById(R.id.iv_user_identify);
            AppCompatTextView tvUserIdentifyTitle = helper.itemView.findViewById(R.id.tv_user_identify_title);
            // The mark is shown or hidden on every bind, so a recycled row never keeps the mark
            // from another item.
            if (item.isSelected()) {
                ivSelectedStatus.setVisibility(View.VISIBLE);
            } else {
                ivSelectedStatus.setVisibility(View.GONE);
            }
            // The image is loaded from the item's image address into the recycled view each time
            // the row is bound.
            Glide.with(getContext()).load(item.getStatusImg()).into(ivUserIdentify);
            tvUserIdentifyTitle.setText(item.getStatusName());
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
            LogUtils.error(">>>>>UserIdentifyAdapter>>>exception:" + exception.toString());
        }
    }
}
