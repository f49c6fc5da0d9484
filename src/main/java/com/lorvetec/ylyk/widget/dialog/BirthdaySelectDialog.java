/*
 * Bottom-anchored dialog for picking a date with three scrolling pickers for year, month and day.
 * onCreateView reads the starting year, month and day strings from the arguments, inflates and
 * binds the layout, slides it in and fills the pickers. onSelect keeps those strings current and
 * rebuilds the day list whenever the year or month changes, so the list matches that month's
 * length. Confirm closes the dialog and hands the three suffix-free strings to the
 * DateSelectListener if one is set, while the other overrides forward lifecycle events to
 * FragmentTrackHelper.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdaySelectDialog extends DialogFragment implements PickerView.OnSelectListener {
    @BindView(R.id.pv_choose_year)
    PickerView pvChooseYear;
    @BindView(R.id.pv_choose_month)
    PickerView pvChooseMonth;
    @BindView(R.id.pv_choose_day)
    PickerView pvChooseDay;
    private DateSelectListener listener;
    protected Unbinder unbinder;
    /**
     * Year, month and day are held as bare numbers in text, e.g. "2000", "2", "29", and are empty
     * when no argument was given.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Day labels with their suffix, e.g. "1日" to "29日" for February 2000. updateDays clears and
     * refills this same list and hands it to pvChooseDay.
     */
    List<String> dayList = new ArrayList<>();

    private void initPickers() {
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // Years run from 1900 up to and including the current year, each labelled like "1900年".
        for (int i = 1900; i <= calendar.get(Calendar.YEAR); i++) {
            yearList.add(i + "年");
        }

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }

        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            dayList.add(i + "日");
        }

        pvChooseYear.setOnSelectListener(this);
        pvChooseYear.setDataList(yearList);
        pvChooseYear.setCanScroll(true);
        pvChooseYear.setCanShowAnim(false);
        // The pickers hold suffixed labels, so the stored bare year gets its suffix added before
        // the lookup.
        pvChooseYear.setSelected(yearList.indexOf(year + "年"));

        pvChooseMonth.setOnSelectListener(this);
        pvChooseMonth.setDataList(monthList);
        pvChooseMonth.setCanScroll(true);
        pvChooseMonth.setCanShowAnim(false);
        pvChooseMonth.setSelected(monthList.indexOf(month + "月"));

        // Rebuilds the day list for the chosen year and month, replacing the entries filled above.
        updateDays();
    }

    private void updateDays() {
        dayList.clear();

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. The day is fixed at 1 so that a day
        // past the end of the target month cannot roll the date into the next month. For year
        // "2000" and month "2" this gives February 2000, whose actual maximum is 29.
        calendar.set(DurationUtils.parseInt(year), DurationUtils.parseInt(month) - 1, 1);

        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            dayList.add(i + "日");
        }

        // A kept day past the new month's end, e.g. 31 after choosing April, moves to the month's
        // last day.
        if (DurationUtils.parseInt(day) > dayList.size()) {
            day = String.valueOf(dayList.size());
        }

        // pvChooseDay is null once unbind has cleared it; in that case only the list and the kept
        // day are updated.
        if (pvChooseDay != null) {
            pvChooseDay.setOnSelectListener(this);
            pvChooseDay.setDataList(dayList);
            pvChooseDay.setCanScroll(true);
            pvChooseDay.setCanShowAnim(false);
            // indexOf returns -1 when the kept day is empty or unknown.
            pvChooseDay.setSelected(dayList.indexOf(day + "日"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here or this throws; a missing key leaves the value empty.
        year = getArguments().getString("year", "");
        month = getArguments().getString("month", "");
        day = getArguments().getString("day", "");

        // Window features must be requested before the dialog's content is set, so this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(2131558701, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The view starts one full own height below its place and slides up over 400 ms.
        // Fill-after keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        initPickers();
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only in onCreateView, so it stays null if no view was created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onSelect(View view, int currentPosition, String item) {
        switch (view.getId()) {
            case R.id.pv_choose_year:
                // Drops the one-character unit suffix, so "2000年" becomes "2000".
                year = item.substring(0, item.length() - 1);
                // A new year can change February's length, e.g. 2000 gives 29 days and 2001 gives
                // 28, so the days are rebuilt.
                updateDays();
                break;
            case R.id.pv_choose_month:
                month = item.substring(0, item.length() - 1);
                // A new month changes the day count, e.g. April has 30, so the days are rebuilt.
                updateDays();
                break;
            case R.id.pv_choose_day:
                day = item.substring(0, item.length() - 1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists by onStart. Here it is pinned to the bottom at full width with a
        // transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({2131364614, 2131364615})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 取消
            case 2131364614:
                dismiss();
                break;
            // 确定
            case 2131364615:
                dismiss();
                // listener may be null; when set, it is called after dismiss.
                if (listener != null) {
                    listener.onDateSelected(view, year, month, day);
                }
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(View v, String year, String month, String day);
    }
}
