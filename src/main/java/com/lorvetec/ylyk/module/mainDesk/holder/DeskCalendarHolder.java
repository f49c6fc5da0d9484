/*
 * Shows a learning calendar card: a seven-column grid of the month's days, the courses learned on
 * the selected day, time totals and an expand or collapse control. setData builds the whole card
 * once per holder. The month list and courseList are shared by the day-click handler, the course
 * adapter and the expand logic. When collapsed, the course adapter holds a one-item copy of
 * courseList instead of courseList itself. The collapse state is read from CacheStore at
 * construction and written back on each toggle, and view changes are posted on EventBus with code
 * 73765 and a short string.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskCalendarBean;
import com.lorvetec.ylyk.beans.desk.DeskCalendarCourseBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.global.WebUrls;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DeskCalendarHolder extends VLayoutBaseHolder<DeskMainInfoBean.DataBean.LearnCalendarBean> {

    /**
     * Null until setData runs. Once it is set, later setData calls return early, so the card is
     * built only once per holder.
     */
    DeskCalendarCourseAdapter courseAdapter;
    /**
     * Days shown in the grid, where index i matches grid position i. The isSelect flag on each
     * entry marks the chosen day.
     */
    List<DeskCalendarBean> monthCalendar;
    /**
     * Courses of the selected day. When expanded, this same list object is handed to the course
     * adapter, so it is cleared and refilled in place rather than replaced.
     */
    List<DeskCalendarCourseBean> courseList = new ArrayList<>();

    private String[] weekNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    /**
     * True shows every entry of courseList; false shows only its first entry.
     */
    private boolean expanded;

    public DeskCalendarHolder(View itemView) {
        super(itemView);
        // Reads the state that onExpandClick stores under the same key, with false as default, so
        // a new card opens in the last chosen state.
        expanded = (boolean) CacheStore.getValue("desk_calender_expend_status", false);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Brings the course adapter in line with expanded. When collapsed, it gets a new list with at
     * most the first course, or an empty list if there are none. When expanded, it gets courseList
     * itself. courseAdapter must already exist.
     */
    private void updateCourseList() {
        if (!expanded) {
            List<DeskCalendarCourseBean> tCourseList = new ArrayList<>();
            if (courseList.size() > 0) {
                tCourseList.add(courseList.get(0));
            }
            courseAdapter.setList(tCourseList);
        } else {
            courseAdapter.setList(courseList);
        }
    }

    /**
     * Picks the button state from the adapter's current row count, so it must run after
     * updateCourseList. One row with more courses hidden shows expand-all. One row with nothing
     * hidden, or zero rows, hides the button. Two or more rows shows collapse. Example: 3 courses
     * while collapsed give 1 row, and 3 > 1, so expand-all is shown. Only with needEvent does it
     * post "scroll" on collapse or "record" on expand.
     */
    private void updateExpandButton(LinearLayout goLayout, TextView goText, boolean needEvent) {
        int courseSize = courseAdapter.getData().size();

        if (courseSize == 1) {//展开整个
            if (courseList.size() > courseSize) {
                goLayout.setVisibility(View.VISIBLE);
                goText.setText("展开全部");
                goText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131624188, 0);
                if (needEvent) {
                    EventBus.getDefault().post(new MessageEvent<>(73765, "scroll"));
                }
            } else {
                goLayout.setVisibility(View.GONE);
            }
        } else if (courseSize == 0) {//隐藏
            goLayout.setVisibility(View.GONE);
        } else {
            goLayout.setVisibility(View.VISIBLE);
            goText.setText("收起");
            goText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131624206, 0);
            if (needEvent) {
                EventBus.getDefault().post(new MessageEvent<>(73765, "record"));
            }
        }
    }


    /**
     * Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to
     * 6 in the same order as weekNames.
     */
    public static Integer getTodayIndex() {
        Calendar calendar = Calendar.getInstance();
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return w;
    }

    /**
     * Sums each course's learnTimeLength as parsed by DurationUtils and picks one of two format
     * strings. From 60 up, the sum is divided by 60 with integer division; below 60, the raw sum
     * is used. Example: 45 and 30 give 75, shown through the first format as 1, while 40 alone is
     * shown as 40 through the second.
     */
    private String getTotalLearnTimeText() {
        int totalLearnLength = 0;
        for (int i = 0; i < courseList.size(); i++) {
            totalLearnLength += DurationUtils.parseInt(courseList.get(i).getLearnTimeLength());
        }

        if (totalLearnLength >= 60) {
            return mContext.getString(2131821319, totalLearnLength / 60);
        } else {
            return mContext.getString(2131821320, totalLearnLength);
        }
    }

    @Override
    public void setData(final int position, final DeskMainInfoBean.DataBean.LearnCalendarBean data) {
        // Null data leaves the card untouched, and so does any rebind after the first one.
        if (this.courseAdapter != null) return;
        if (data == null) return;
        // A null month list is replaced by an empty one, so the grid adapter and the loops below
        // can read its size.
        this.monthCalendar = data.getLearnCalendarMonth();
        if (monthCalendar == null) {
            monthCalendar = new ArrayList<>();
        }

        final View calendar = get(2131365293);
        final TextView tipText = (TextView) get(2131364680);
        final TextView totalTime = (TextView) get(2131364679);
        final TextView currentDate = (TextView) get(2131365025);
        final TextView allTime = (TextView) get(2131364543);
        final TextView goText = (TextView) get(2131364523);
        final LinearLayout goLayout = (LinearLayout) get(2131363387);

        String totalLearnLength = data.getAccLearnTimeTotal();
        // The accumulated total is shown only when it is a non-empty string of digits; otherwise
        // allTime keeps its previous text. It uses the same split at 60 as getTotalLearnTimeText.
        if (!TextUtils.isEmpty(totalLearnLength) && TextUtils.isDigitsOnly(totalLearnLength)) {
            int accLearnTimeInt = DurationUtils.parseInt(totalLearnLength);
            if (accLearnTimeInt >= 60) {
                allTime.setText(mContext.getString(2131821319, accLearnTimeInt / 60));
            } else {
                allTime.setText(mContext.getString(2131821320, accLearnTimeInt));
            }
        }

        RecyclerView recyclerView = (RecyclerView) get(2131364050);
        // Seven columns, one per weekday.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        final DeskCalendarChildAdapter adapter = new DeskCalendarChildAdapter(2131558831, monthCalendar);
        recyclerView.setAdapter(adapter);

        // Picking a day marks the clicked entry selected and every other entry unselected. It then
        // rebuilds the header, totals and course list for that day and redraws the whole grid.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                for (int i = 0; i < monthCalendar.size(); i++) {
                    if (position == i) {
                        monthCalendar.get(i).setSelect(true);
                        Calendar calendarfan = Calendar.getInstance();
                        // TimeUtils turns the day's date string into millis, which are loaded into
                        // a Calendar so year, month and day can be read and compared with today.
                        long date = TimeUtils.dateToMillis(monthCalendar.get(i).getDate());
                        Date selectDate = new Date(date);
                        calendarfan.setTime(selectDate);

                        int w = calendarfan.get(Calendar.DAY_OF_WEEK) - 1;
                        Calendar today = Calendar.getInstance();
                        // Today is matched on year plus day-of-year in the default time zone. The
                        // tip wording and the EventBus message differ between today and other
                        // days.
                        if (calendarfan.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                                && calendarfan.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                            tipText.setText("今日听课时长：");
                            EventBus.getDefault().post(new MessageEvent<>(73765, "isToday"));
                        } else {
                            tipText.setText("当日听课时长：");
                            EventBus.getDefault().post(new MessageEvent<>(73765, "isNotToday"));
                        }
                        // Calendar.MONTH is zero-based, hence the +1.
                        currentDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日学习日历", calendarfan.get(Calendar.YEAR), calendarfan.get(Calendar.MONTH) + 1, calendarfan.get(Calendar.DAY_OF_MONTH)));

                        // Refilled in place, so an expanded adapter, which holds this same list,
                        // sees the new day.
                        courseList.clear();
                        courseList.addAll(monthCalendar.get(i).getLearnTimeLineDay());
                        // updateCourseList runs before updateExpandButton because the button reads
                        // the adapter's row count. needEvent is false, so picking a day posts no
                        // scroll or record message.
                        if (courseAdapter != null) {
                            updateCourseList();
                            updateExpandButton(goLayout, goText, false);
                        }

                        totalTime.setText(getTotalLearnTimeText());
                        courseAdapter.notifyDataSetChanged();

                        // INVISIBLE rather than GONE keeps the view's space in the layout when the
                        // day has no courses.
                        if (courseList.size() > 0) {
                            calendar.setVisibility(View.VISIBLE);
                        } else {
                            calendar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        monthCalendar.get(i).setSelect(false);
                    }
                }
                // Redraws every day cell so the previous selection is cleared.
                adapter.notifyDataSetChanged();
            }
        });

        setClickListener(2131364593, view -> onOpenDeskClick(view));

        // 取出选中日期
        for (int i = 0; i < this.monthCalendar.size(); i++) {
            if (this.monthCalendar.get(i).isSelect()) {
                // Copies the courses of the first selected day. If no entry is selected,
                // courseList stays empty. An exception while copying, such as addAll given a null
                // list, is printed and courseList is left empty.
                if (data.getLearnCalendarMonth() != null && !data.getLearnCalendarMonth().isEmpty()) {
                    courseList.clear();
                    try {
                        this.courseList.addAll(data.getLearnCalendarMonth().get(i).getLearnTimeLineDay());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

        // The header starts with the date text from data; a day click later replaces it with a
        // formatted date.
        currentDate.setText(data.getSeleteDate());
        if (courseList.size() > 0) {
            calendar.setVisibility(View.VISIBLE);
        } else {
            calendar.setVisibility(View.INVISIBLE);
        }

        totalTime.setText(getTotalLearnTimeText());

        RecyclerView recyclerViewCourse = (RecyclerView) get(2131364051);
        recyclerViewCourse.setLayoutManager(new LinearLayoutManager(mContext));
        // When collapsed with courses, the adapter gets a one-item copy. Otherwise, including
        // collapsed with no courses, it gets courseList itself, which is then empty and shows the
        // empty view.
        if (!expanded && courseList.size() > 0) {
            List<DeskCalendarCourseBean> tCourseList = new ArrayList<>();
            tCourseList.add(courseList.get(0));
            courseAdapter = new DeskCalendarCourseAdapter(2131558832, tCourseList);
        } else {
            courseAdapter = new DeskCalendarCourseAdapter(2131558832, courseList);
        }
        // needEvent is false, so building the card posts no message.
        updateExpandButton(goLayout, goText, false);

        recyclerViewCourse.setAdapter(courseAdapter);
        courseAdapter.setEmptyView(2131558729);
        // The views are captured so the toggle can refresh the button text and icon.
        goLayout.setOnClickListener(view -> onExpandClick(goLayout, goText, view));
        courseAdapter.addChildClickViewIds(2131364523);
    }

    /**
     * Opens the desk web page and records a learning-journal event. It then reports the click to
     * the Sensors Data auto-tracker.
     */
    @SensorsDataInstrumented
    private void onOpenDeskClick(View view) {
        WebViewActivity.open(mContext, WebUrls.getDeskUrl());
        SensorsTracker.trackLearnJournal("书桌");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips expanded and stores it for the next holder's constructor. It refreshes the list before
     * the button, and passes needEvent as true so that a user toggle posts scroll or record.
     */
    @SensorsDataInstrumented
    private void onExpandClick(LinearLayout goLayout, TextView goText, View view) {
        expanded = !expanded;
        CacheStore.put("desk_calender_expend_status", expanded);
        updateCourseList();
        updateExpandButton(goLayout, goText, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
