/*
 * Renders a strip of day cells for a shareable learning calendar, marking chosen days as selected
 * and, optionally, the current day. setDayLabels turns the chosen dates into day-of-month strings,
 * which bindDay compares with each cell's text, so it must run before the first bind. setShowToday
 * and setTodayPosition control the styling for today, where todayPosition counts cells from 1.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LearnCalendarShareAdapter extends BaseQuickAdapter{
    private boolean showToday;
    /**
     * -1 means there is no today cell; with showToday on, every cell then counts as after today
     * and is grayed.
     */
    private int todayPosition = -1;
    public LearnCalendarShareAdapter(int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindDay(baseViewHolder, (String) o);
    }

    /**
     * Holds the day-of-month strings from setDayLabels; it stays null until that method is called.
     */
    private ArrayList<String> selectedDays;
    protected void bindDay(BaseViewHolder helper, String day) {

        helper.setText(R.id.text, day);

        TextView textView = helper.getView(R.id.text);
        // Keep the cell's layout color and background so a reused cell starts from them.
        Object[] defaults = (Object[]) textView.getTag(R.id.text);
        if (defaults == null) {
            defaults = new Object[]{textView.getTextColors(), textView.getBackground()};
            textView.setTag(R.id.text, defaults);
        }
        textView.setTextColor((android.content.res.ColorStateList) defaults[0]);
        textView.setBackground((android.graphics.drawable.Drawable) defaults[1]);
        // Selection drives the cell's state-based color and background. Matching is by plain text,
        // so a chosen 5 selects every cell that shows 5.
        if (selectedDays.contains(day)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        if (showToday ) {
            // Cells after today are grayed, and the cell at todayPosition shows 今 on its own
            // background. With todayPosition 3, adapter position 2 is today and positions 3 and up
            // are gray.
            if (todayPosition < (helper.getAdapterPosition() + 1)) {
                textView.setTextColor(android.graphics.Color.parseColor("#99000000"));
            } else if (todayPosition == (helper.getAdapterPosition() + 1)) {
                textView.setText("今");
                textView.setBackgroundResource(R.drawable.learn_save_today_bg);
            }
        }
    }

    /**
     * Rewrites the given list in place and keeps it, so the caller's list changes too. Each entry
     * is parsed as yyyy-MM-dd in GMT+08:00 and replaced by its day of month without a leading
     * zero, so a day part of 05 becomes 5. An entry that fails to parse stays as it was.
     */
    public void setDayLabels(ArrayList<String> selectedDays) {
        for (int i = 0; i< selectedDays.size();i++ ) {
            String date = selectedDays.get(i);
            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat("yyyy-MM-dd");

            try {
                TimeZone UTCZone = TimeZone.getTimeZone("GMT+08:00");
                formatter.setTimeZone(UTCZone);
                Date d = null;

                d = formatter.parse(date);
                Calendar calendar = Calendar.getInstance(UTCZone);

                calendar.setTime(d);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                selectedDays.set(i, day + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.selectedDays = selectedDays;
    }

    public void setShowToday(boolean showToday) {
        this.showToday = showToday;
    }

    public void setTodayPosition(int todayPosition) {
        this.todayPosition = todayPosition;
    }
}
