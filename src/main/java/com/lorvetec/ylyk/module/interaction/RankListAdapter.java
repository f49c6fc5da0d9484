/*
 * Binds each leaderboard entry to a row: a medal image for the first three rows or a two-digit
 * rank for the rest, then a round avatar, the name and the score. The constructor flag decides
 * once whether the score is shown as given or parsed and formatted as a duration. Tapping the
 * avatar opens the login screen for a logged-out user, or that entry's profile otherwise. In both
 * cases the click is reported to Sensors analytics.
 */
package com.lorvetec.ylyk.module.interaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.RankListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.List;

/**
 * 排行榜列表适配器
 */
public class RankListAdapter extends BaseQuickAdapter<RankListBean.DataBean.RankBean, BaseViewHolder> {

    /**
     * True formats rankScore as a duration; false shows the raw string. The constructor always
     * overwrites this default.
     */
    private boolean formatScore = true; //是否为时长转换


    public RankListAdapter(int layoutResId, List<RankListBean.DataBean.RankBean> data,boolean formatScore) {
        super(layoutResId, data);
        this.formatScore = formatScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.DataBean.RankBean item) {
        TextView tvHeat = helper.getView(2131364937);
        TextView tvPlayTime = helper.getView(2131364927);
        TextView tvName = helper.getView(2131365155);
        ImageView icon = helper.getView(2131363191);
        ImageView ivMedal = helper.getView(2131363185);
        int pos = helper.getAdapterPosition();
        // Every branch sets the visibility of both tvHeat and ivMedal, because rows are reused and
        // a row that showed a medal may be rebound to a lower rank.
        switch (pos) {
            case 0:
                tvHeat.setVisibility(View.GONE);
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageResource(2131624444);
                break;
            case 1:
                tvHeat.setVisibility(View.GONE);
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageResource(2131624446);
                break;
            case 2:
                tvHeat.setVisibility(View.GONE);
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageResource(2131624445);
                break;
            default:
                tvHeat.setVisibility(View.VISIBLE);
                ivMedal.setVisibility(View.GONE);
                // Ranks count from one and are padded to two digits: position 3 shows 04, and
                // position 9 shows 10.
                int position = helper.getAdapterPosition() + 1;
                if (position < 10) tvHeat.setText("0" + position);
                else tvHeat.setText("" + position);
                break;
        }

        // The avatar is requested at 25dp divided by 1.2, in pixels. If 25dp is 75px, both sides
        // are 62px after truncation.
        Glide.with(getContext()).load(item.getRoleImageUrl())
                .override((int) (DensityUtils.dpToPx(25) / 1.2f), (int) (DensityUtils.dpToPx(25) / 1.2f))
                .error(2131624314)
                .circleCrop()
                .placeholder(2131624314)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);

        //头像点击事件
        icon.setOnClickListener(v -> onAvatarClick(item, v));
        tvName.setText(item.getRoleName());
        if(formatScore){
            // DurationUtils.parseLong turns the score string into a number before TimeUtils
            // formats it as a duration.
            tvPlayTime.setText(TimeUtils.formatDuration(DurationUtils.parseLong(item.getRankScore())));
        }else{
            tvPlayTime.setText(item.getRankScore());
        }
    
    }

    /**
     * Login is checked when the avatar is tapped, not when the row is bound, so a user who logs in
     * later opens profiles without the list being rebound.
     */
    @SensorsDataInstrumented
    private void onAvatarClick(RankListBean.DataBean.RankBean item,View v) {
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(getContext(), bundle);
        } else {
            Bundle bundle = new Bundle();
            // The entry's roleId is passed as the profile's userId, converted with String.valueOf.
            bundle.putString("userId", String.valueOf(item.getRoleId()));
            DeskOtherUserActivity.open(getContext(), bundle);
            SensorsTracker.trackDeskOthers("排行榜");
        }
        // The click is reported to Sensors analytics whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
