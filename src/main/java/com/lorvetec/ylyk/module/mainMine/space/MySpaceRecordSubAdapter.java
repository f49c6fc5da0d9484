/*
 * Draws one group's recordings as rows showing score, date, duration and a play or stop icon, with
 * a loading animation while a recording is flagged to play. For a flagged row it registers a
 * listener on the shared MediaPlayManager that writes progress into the row and into the parent
 * adapter's selected key, and clears the flag when playback completes or stops. The selected key
 * is how progress text survives a rebind of the row.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;
import com.lorvetec.ylyk.beans.InteractionRecordBean;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

public class MySpaceRecordSubAdapter extends BaseQuickAdapter<InteractionRecordBean.DataBean.ListBean.RecordsBean, BaseViewHolder> {

    /**
     * Holds the progress text of the playing recording across rebinds.
     */
    private MySpaceRecordAdapter parentAdapter;
    /**
     * Checked for isComputingLayout before the list is redrawn from a player callback.
     */
    private RecyclerView recyclerView;

    public MySpaceRecordSubAdapter(int layoutResId, List<InteractionRecordBean.DataBean.ListBean.RecordsBean> data, RecyclerView recyclerView, MySpaceRecordAdapter parentAdapter) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        this.parentAdapter = parentAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractionRecordBean.DataBean.ListBean.RecordsBean item) {
        final TextView marking = helper.getView(R.id.tv_recordScore);
        final LottieAnimationView loading = helper.getView(R.id.loading);
        marking.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), 2131099993, 2));
        // The string -1 means no score yet; any other value is formatted into a string resource.
        if ("-1".equals(item.getRecordScore())) {

            marking.setTextColor(ContextCompat.getColor(getContext(), 2131099982));
            marking.setText("暂无\n评分");
        } else {

            marking.setTextColor(ContextCompat.getColor(getContext(), 2131099842));
            marking.setText(getContext().getString(2131821753, item.getRecordScore()));
        }

        helper.setText(R.id.tv_createTime, TimeUtils.formatDate(item.getRecordTime()));
        final TextView duration = helper.getView(R.id.tv_duration);
        // Tags the duration view with the item it now shows; views are recycled, so the listeners
        // compare this tag with their own item before writing text.
        duration.setTag(R.id.tv_duration, item);
        // A playing row shows the saved progress text when there is any, and otherwise the full
        // length formatted from getRecordMs.
        if (item.isNeedPlay() && !TextUtils.isEmpty(parentAdapter.getSelectedKey())) {
            duration.setText(parentAdapter.getSelectedKey());
        } else {
            duration.setText(TimeUtils.formatDuration(item.getRecordMs()));
        }

        ((ImageView) helper.getView(R.id.iv_recordStatus)).setImageResource(item.isNeedPlay() ? 2131624252 : 2131624253);
        loading.setVisibility(item.isNeedPlay() ? View.VISIBLE : View.GONE);


        if (item.isNeedPlay()) {

            // The callbacks capture item, duration and loading from this bind.
            MediaPlayManager.INSTANCE.setPlayerListener(new PlayerListenerAdapter() {
                private void clearNeedPlay(InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean) {
                    recordsBean.setNeedPlay(false);
                    MySpaceRecordSubAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onPlayProgress(int currentSecond) {
                    super.onPlayProgress(currentSecond);
                    // Hides the loading animation once playback passes 0 seconds, but only while
                    // the view still shows this item.
                    if (currentSecond > 0 && duration.getTag(R.id.tv_duration) == item && loading.getVisibility() == View.VISIBLE) {
                        loading.setVisibility(View.GONE);
                    }
                    if (item.isNeedPlay()) {
                        String progressText = String.format("%s/%s", TimeUtils.formatDuration(currentSecond), TimeUtils.formatDuration(item.getRecordMs()));
                        if (duration.getTag(R.id.tv_duration) == item) {
                            duration.setText(progressText);
                        }
                        // Progress is saved in the parent adapter even when the view now shows
                        // another item, so a later bind of this row can show it.
                        parentAdapter.setSelectedKey(progressText);
                    }


                }

                @Override
                public void onComplete(int currentDurationMs) {
                    super.onComplete(currentDurationMs);
                    // Completion clears the flag, restores the full length and clears the selected
                    // key, so later binds show the total duration.
                    item.setNeedPlay(false);

                    if (duration.getTag(R.id.tv_duration) == item) {
                        duration.setText(TimeUtils.formatDuration(item.getRecordMs()));
                    }
                    parentAdapter.setSelectedKey(null);

                }

                @Override
                public void onPlayStatusChange(boolean playing) {
                    super.onPlayStatusChange(playing);
                    // Only a stop clears the flag and redraws the rows; a start changes nothing.
                    if (!playing) {
                        // notifyDataSetChanged is not allowed while the RecyclerView is laying out
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(() -> clearNeedPlay(item));
                        } else {
                            item.setNeedPlay(false);
                            MySpaceRecordSubAdapter.this.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


    }


}
