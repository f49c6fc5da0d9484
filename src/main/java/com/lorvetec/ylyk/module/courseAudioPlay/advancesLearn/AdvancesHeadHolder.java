/*
 * Binds the single header row of the advance-listening list from the ready-listen bean: the listen
 * counter and its badge, the UK/US accent toggles, and the gap-level label. Toggle taps set the
 * bean's audio type and the toggle selection locally before forwarding to the item-child listener,
 * which performs the actual switch. Gap-level taps are only forwarded. Listener setup and binding
 * are wrapped so that any exception is logged and reported to the crash reporter instead of
 * propagating.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.ReadyListenBean;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class AdvancesHeadHolder extends VLayoutBaseHolder<ReadyListenBean> {


    public AdvancesHeadHolder(View view) {
        super(view);
    }


    @Override
    public void init() {
        super.init();
        // Listeners are registered once per holder, and setData only changes state.
        try {
            setClickListener(R.id.tv_us, v -> onUsClick(v));

            setClickListener(R.id.tv_uk, v -> onUkClick(v));

            setClickListener(R.id.tv_gap_level, v -> onGapLevelClick(v));

        } catch (Exception e) {
            LogUtils.error(">>>>>>>>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void setData(int position, ReadyListenBean data) {
        try {
            super.setData(position, data);
            ThemeResources.applySkin((ViewGroup) get(R.id.rl_text_item));
            // For downloaded lessons the whole listening counter group is hidden.
            if (data.isDownload()) {
                setVisible(R.id.view_listening_group,false);
            } else {
                setVisible(R.id.view_listening_group,true);
                // Counts below 10 are zero-padded to two digits, so 7 shows as 07 and 12 shows as
                // 12.
                setText(R.id.tv_listen_num, String.valueOf(data.getListenNum() > 9
                        ? data.getListenNum() : "0" + data.getListenNum()));
                //如果有听力的，显示听几遍
                if (data.getListenNum() > 0) {
                    // The hint text shows only while the count is still zero.
                    setVisible(R.id.tv_listen_text,false);
                } else {
                    setVisible(R.id.tv_listen_text,true);
                }
                // A count of five or more shows the reached badge.
                if (data.getListenNum() >= 5) {
                    setVisible(R.id.iv_reached,true);
                } else {
                    setVisible(R.id.iv_reached,false);
                }
                setVisible(R.id.iv_reached, data.getListenNum() >= 5);

            }


            TextView tvUs = (TextView) get(R.id.tv_us);
            TextView tvUk = (TextView) get(R.id.tv_uk);
            // The fragment sets the type: 1 or 2 means only one accent exists, 3 means both exist
            // with UK chosen, and 4 means both exist with US chosen. Any other value leaves the
            // toggles as they were.
            int audioType = data.getAudioType();
            switch (audioType) {
                case 1:
                case 2:
                    // 只有一种音频，隐藏切换
                    tvUs.setVisibility(View.INVISIBLE);
                    tvUk.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // 选中英音
                    tvUs.setVisibility(View.VISIBLE);
                    tvUk.setVisibility(View.VISIBLE);
                    tvUk.setSelected(true);
                    tvUs.setSelected(false);
                    break;
                case 4:
                    // 选中美音
                    tvUs.setVisibility(View.VISIBLE);
                    tvUk.setVisibility(View.VISIBLE);
                    tvUs.setSelected(true);
                    tvUk.setSelected(false);
                    break;
            }
            // An empty gap level falls back to the full-listen label.
            setText(R.id.tv_gap_level, TextUtils.isEmpty(data.getGapLevel())
                    ? "完整预听" : data.getGapLevel());
        } catch (Exception e) {
            LogUtils.error(">>>>>>>>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }

    }

    //    点击美音
    @SensorsDataInstrumented
    private void onUsClick(View v) {
        // The selection and type 4 are set before forwarding, so the header's rebind after the
        // fragment's switch keeps the US toggle selected.
        setSelected(R.id.tv_uk, false);
        setSelected(R.id.tv_us, true);
        mData.setAudioType(4);
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //    点击英音
    @SensorsDataInstrumented
    private void onUkClick(View v) {
        // This mirrors the US handler, with type 3 and the UK toggle selected.
        mData.setAudioType(3);
        setSelected(R.id.tv_uk, true);
        setSelected(R.id.tv_us, false);
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //    点击预听程度
    @SensorsDataInstrumented
    private void onGapLevelClick(View v) {
        // This tap is only forwarded, and the fragment opens the level popup anchored to this
        // view.
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
