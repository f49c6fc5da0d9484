/*
 * Draws one day cell of a week strip: the weekday label, the day number, a star marker, a selected
 * background with up and down arrows, and a highlight. The highlight comes first from the bean's
 * light flag, then from the cell being today's weekday, and otherwise falls back to a default
 * look.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.desk.DeskCalendarBean;

import java.util.Calendar;
import java.util.List;

public class DeskCalendarChildAdapter extends BaseQuickAdapter<DeskCalendarBean, BaseViewHolder> {

    /**
     * Indexed by DAY_OF_WEEK minus one, so index 0 is "SUN". Item week strings must match these
     * labels exactly to get today's highlight.
     */
    String[] dayList = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};


    public DeskCalendarChildAdapter(int layoutResId, List<DeskCalendarBean> data) {
        super(layoutResId, data);
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result is 0 to 6; for example,
     * Wednesday is 4, giving 3 and "WED".
     */
    public static Integer getTodayIndex() {
        Calendar calendar = Calendar.getInstance();
        Integer dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskCalendarBean item) {
        TextView weekText = helper.getView(R.id.weekText);
        ImageView bgImageView = helper.getView(R.id.bgImageView);
        TextView dateText = helper.getView(R.id.dateText);
        ImageView starImage = helper.getView(R.id.starImage);
        ImageView btnUp = helper.getView(R.id.btnUp);
        ImageView btnDown = helper.getView(R.id.btnDown);



        weekText.setText(item.getWeek());
        // Joining with "" makes the argument a String, so the CharSequence overload of setText is
        // used.
        dateText.setText(item.getDateDay() + "");
        if (item.isStarLight()) {
            starImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell layout the same whether or not the star
            // shows.
            starImage.setVisibility(View.INVISIBLE);
        }

        if (item.isSelect()) {
            bgImageView.setBackgroundResource(R.drawable.shape_bg_609);
            btnUp.setVisibility(View.VISIBLE);
            btnDown.setVisibility(View.VISIBLE);
        } else {
            bgImageView.setBackgroundColor(Color.TRANSPARENT);

            btnUp.setVisibility(View.INVISIBLE);
            btnDown.setVisibility(View.INVISIBLE);

        }

        // The order of checks matters: a light item wins over today's weekday match.
        if (item.isLight()) {
            bgImageView.setImageResource(R.drawable.ic_desk_today);
            dateText.setTextColor(Color.parseColor("#ffffffff"));
        } else if (item.getWeek().equals(dayList[getTodayIndex()])) {
            bgImageView.setImageResource(R.drawable.ic_desk_today_bg);
            dateText.setTextColor(Color.parseColor("#ff006666"));
        } else {
            bgImageView.setImageResource(R.color.yikeprimarydark_no_trans);
            dateText.setTextColor(Color.parseColor("#ff000000"));
        }

    }
}
