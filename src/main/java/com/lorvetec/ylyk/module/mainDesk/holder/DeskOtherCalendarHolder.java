/*
 * Fills a desk summary with the total course count, total days and today's learning time from the
 * calendar data. It also sets up a calendar link whose text depends on whether the desk's user id
 * equals UserSession's. A tap on the link is passed to itemChildClickListener with the link,
 * position and calendar data, then reported to the click tracker.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class DeskOtherCalendarHolder extends VLayoutBaseHolder<DeskMainInfoBean.DataBean> {

    /**
     * The unit label's layout text, captured on the first bind that has a today value, so it can
     * be restored after "min" replaces it.
     */
    private CharSequence unitLabel;

    public DeskOtherCalendarHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @SensorsDataInstrumented
    private void onCalendarClick(TextView textView, int position, DeskMainInfoBean.DataBean.LearnCalendarBean calendarBean, View v) {
        // itemChildClickListener is not declared in this class and must be set before the link is
        // tapped.
        itemChildClickListener.onItemClick(textView, position, calendarBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setData(final int position, DeskMainInfoBean.DataBean data) {
        // getLearnCalendar must not return null, because its getters are called without a check.
        final DeskMainInfoBean.DataBean.LearnCalendarBean calendarBean = data.getLearnCalendar();
        final TextView todayTime = (TextView) get(2131365123);
        final TextView allCourse = (TextView) get(2131364800);
        final TextView minText = (TextView) get(2131365112);
        final TextView allDays = (TextView) get(2131364801);
        // Empty or null counts leave the layout text as it was.
        if (!TextUtils.isEmpty(calendarBean.getAccLearnCount())) {
            allCourse.setText(calendarBean.getAccLearnCount());
        }
        if (!TextUtils.isEmpty(calendarBean.getAccLearnDays())) {
            allDays.setText(calendarBean.getAccLearnDays());
        }

        String accLearnTimeToday = calendarBean.getAccLearnTimeToday();
        // An empty or null today value leaves both the time and the unit label unchanged.
        if (!TextUtils.isEmpty(accLearnTimeToday)) {
            // From 60 up, the value is divided by 60 and the unit label becomes "min", so "150"
            // shows 2. Below 60, the raw string is shown and the unit label gets its layout text back.
            if (unitLabel == null) {
                unitLabel = minText.getText();
            }
            if (DurationUtils.parseInt(accLearnTimeToday) >= 60) {
                minText.setText("min");
                todayTime.setText(String.valueOf(DurationUtils.parseInt(accLearnTimeToday) / 60));
            } else {
                minText.setText(unitLabel);
                todayTime.setText(accLearnTimeToday);
            }
        }

        final TextView seeMyCalendar = (TextView) get(2131364827);
        // The ids match when this desk belongs to the user whose id UserSession returns, and the
        // link text changes to match.
        if (UserSession.getUserId().equals(data.getUserId())) {
            seeMyCalendar.setText("查看我的学习日历");
        } else {
            seeMyCalendar.setText("查看TA的学习日历");
        }

        // The position and calendar data captured at bind time are the ones passed on tap.
        seeMyCalendar.setOnClickListener(view -> onCalendarClick(seeMyCalendar, position, calendarBean, view));
    }
}
