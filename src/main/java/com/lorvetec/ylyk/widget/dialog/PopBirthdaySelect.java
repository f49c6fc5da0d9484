/*
 * Lets the user pick a year, month and day on three PickerViews in a popup that slides in from the
 * bottom, and returns the choice as digit strings through OnBirthdaySelectListener.
 * onCreateContentView inflates the layout and caches the pickers and buttons. initPickers then
 * fills them with years from 1900 to the current year, months 1 to 12, and the days of the chosen
 * month. onSelect strips the one-character suffix from each picked label, stores the digits, and
 * rebuilds the day list when the year or month changes. Confirm dismisses the popup and passes the
 * stored values to the listener, so setListener must be called before a confirm tap.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopBirthdaySelect extends BasePopupWindow implements PickerView.OnSelectListener {

    private PickerView dayPicker;
    private PickerView monthPicker;
    private PickerView yearPicker;
    private TextView confirmView;
    private TextView cancelView;
    private OnBirthdaySelectListener listener;

    /**
     * Day labels shared with dayPicker. updateDays clears and refills this list in place.
     */
    List<String> days = new ArrayList<>();

    /**
     * The current choice as suffix-free digit strings. onSelect and updateDays keep these in step
     * with the pickers.
     */
    private String year;
    private String month;
    private String day;

    /**
     * Arguments are suffix-free digit strings, for example "5" for May. initPickers uses the
     * picker fields, so they must be set by the setContentView call after super(context).
     */
    public PopBirthdaySelect(Context context, String year, String month, String day) {
        super(context);
        setContentView(onCreateContentView());
        this.year = year;
        this.month = month;
        this.day = day;
        initPickers();
    }

    private void initPickers() {
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The range ends at the current year. A year argument later than that matches no label,
        // and indexOf then gives -1 to setSelected.
        for (int i = 1900; i <= calendar.get(Calendar.YEAR); i++) {
            yearList.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }
        // This first fill uses the current month's length. updateDays, called a few lines below,
        // clears it and refills it for the chosen month.
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(i + "日");
        }
        yearPicker.setOnSelectListener(this);
        yearPicker.setDataList(yearList);
        yearPicker.setCanScroll(true);
        yearPicker.setCanShowAnim(false);
        // Labels carry the suffix, so the bare argument is joined with it before the lookup. For
        // year "1990" the index is 90.
        yearPicker.setSelected(yearList.indexOf(year + "年"));
        monthPicker.setOnSelectListener(this);
        monthPicker.setDataList(monthList);
        monthPicker.setCanScroll(true);
        monthPicker.setCanShowAnim(false);
        monthPicker.setSelected(monthList.indexOf(month + "月"));
        updateDays();
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void updateDays() {
        days.clear();
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 so that changing the month cannot roll over into the next one. The
        // month is reduced by 1 because Calendar months start at 0. For example, year 2023 with
        // month 2 gives 28 days, and year 2024 gives 29.
        calendar.set(DurationUtils.parseInt(year), DurationUtils.parseInt(month) - 1, 1);
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(i + "日");
        }
        // Clamps the kept day to the new month's length. For example, day "31" with month "4"
        // becomes "30".
        if (DurationUtils.parseInt(day) > days.size()) {
            day = String.valueOf(days.size());
        }
        if (dayPicker != null) {
            dayPicker.setOnSelectListener(this);
            dayPicker.setDataList(days);
            dayPicker.setCanScroll(true);
            dayPicker.setCanShowAnim(false);
            // A kept day that does not exist in a shorter month, such as 31 after switching to
            // February, has already been moved to the last day of that month above.
            dayPicker.setSelected(days.indexOf(day + "日"));
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        // Passes the stored suffix-free strings, not the picker labels. The popup is already
        // dismissing when the listener runs.
        listener.onBirthdaySelected(view, year, month, day);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public View onCreateContentView() {
        // The views are looked up here, during the setContentView call, which is why the
        // constructor can call initPickers straight after it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_view, null);
        dayPicker = view.findViewById(2131363816);
        monthPicker = view.findViewById(2131363821);
        yearPicker = view.findViewById(2131363823);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(2131364614);
        return view;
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

    @Override
    public void onSelect(View view, int position, String value) {
        // Each label ends in a one-character unit, which substring drops, so "1990年" becomes
        // "1990". A year or month change rebuilds the day list, while a day change only records
        // the value.
        switch (view.getId()) {
            case 2131363823:
                year = value.substring(0, value.length() - 1);
                updateDays();
                break;
            case 2131363821:
                month = value.substring(0, value.length() - 1);
                updateDays();
                break;
            case 2131363816:
                day = value.substring(0, value.length() - 1);
                break;
        }
    }

    public void setListener(OnBirthdaySelectListener listener) {
        this.listener = listener;
    }

    public interface OnBirthdaySelectListener {
        void onBirthdaySelected(View v, String year, String month, String day);
    }

}
