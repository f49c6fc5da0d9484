/*
 * Shows a bottom-sheet popup of album filter choices and hands the result to a FilterListener: one
 * online date with its months, teachers, levels, an unlock switch and a two-tab study status. The
 * constructor inflates the layout, which makes onViewCreated look up the views and bind the tab,
 * switch, close, reset and confirm listeners. It then takes the starting AlbumFilter from the bean
 * and builds four adapters whose items are preselected from that filter. While the popup is open,
 * the choices live in the items' isClicked flags, the switch and studyStatus. confirm gathers them
 * into an AlbumFilter, or passes null when nothing is chosen, and then dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.AlbumFilterBean;
import com.lorvetec.ylyk.beans.AlbumFilterItem;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.RecyclerViewGridItemDecoration;
import com.lorvetec.ylyk.widget.TableView;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

public class PopAlbumFilter extends BasePopupWindow {
    private ISwitch unlockSwitch;
    /**
     * Filter under edit. It starts as the bean's own AlbumFilter object, is created when missing
     * by the switch listener or confirm, and is set to null by reset. The build methods read it
     * only once, from setupAdapters in the constructor.
     */
    private AlbumFilterBean.AlbumFilter filter;
    /**
     * May stay null; confirm then only dismisses.
     */
    private FilterListener callback;
    private RecyclerView dateRecycler;
    private BaseQuickAdapter<AlbumFilterItem, BaseViewHolder> dateAdapter;
    private RecyclerView monthRecycler;
    private BaseQuickAdapter<AlbumFilterItem, BaseViewHolder> monthAdapter;
    private RecyclerView teacherRecycler;
    private BaseQuickAdapter<AlbumFilterItem, BaseViewHolder> teacherAdapter;
    private TextView leftTab, rightTab;
    /**
     * -1 means no study status is chosen, 0 the left tab and 1 the right tab; confirm copies it
     * into the filter unchanged.
     */
    private int studyStatus = -1;
    private boolean leftTabOn = true, rightTabOn = true;
    /**
     * Supplies the configured dates, the main teachers and the album flag. When it or its data is
     * null, the date and teacher grids are empty and the level grid is not attached.
     */
    private final AlbumCourseInfoBean albumInfoBean;
    private RecyclerView cesRecycler;
    private BaseQuickAdapter<AlbumFilterItem, BaseViewHolder> cesAdapter;
    private TextView cesTitle;

    public PopAlbumFilter(Context context, AlbumCourseInfoBean albumCourseInfoBean, AlbumFilterBean albumFilterBean) {
        super(context);
        setContentView(onCreateContentView());

        this.setWidth(DensityUtils.getScreenWidth(context));
        // The view fields used below are assigned in onViewCreated, so this constructor relies on
        // that having run in the setContentView call above. Height is capped at nine tenths of
        // the screen, e.g. 2400 px gives 2160.
        this.setMaxHeight(getContext().getResources().getDisplayMetrics().heightPixels * 9 / 10);
        // Both albumInfoBean and filter must be set before setupAdapters, because the build
        // methods read them to create and preselect the items.
        this.albumInfoBean = albumCourseInfoBean;
        this.filter = albumFilterBean.filter;
        if (filter != null) {
            unlockSwitch.setIsOpen(filter.unlock);
            // Only a stored status of 0 or 1 picks a tab; any other value leaves studyStatus at -1
            // and gives both tabs the unpicked look. With no stored filter, the tabs keep their
            // styling from the layout.
            switch (filter.studyStatus) {
                case 0:
                    studyStatus = 0;
                    selectTab(leftTab, rightTab);
                    break;
                case 1:
                    studyStatus = 1;
                    selectTab(rightTab, leftTab);
                    break;
                default:
                    styleTab(leftTab, leftTab, R.drawable.button_tag_shape_selected);
                    styleTab(rightTab, rightTab, R.drawable.button_tag_shape_selected);
                    break;
            }
        }
        setupAdapters();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.layout_home_tab1_pop);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup up from the bottom over 200 ms; the dismiss animation below slides it
        // back down over the same time.
        Animation set = AnimationHelper.asAnimation()
                .withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation set = AnimationHelper.asAnimation()
                .withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
        return set;
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        contentView.findViewById(com.baijiayun.liveshow.ui.R.id.ll_container).
                setBackground(ShapeDrawables.createBottomRoundedDrawable(getContext(), com.baijiayun.blive.R.color.white, 10.0F));

        contentView.findViewById(com.baijiayun.livecore.R.id.iv_close).setOnClickListener(this::onCloseClick);

        // reset & confirm
        bindResetButtons(contentView);
        dateRecycler = contentView.findViewById(R.id.pop_date_recycler);

        monthRecycler = contentView.findViewById(R.id.pop_month_recycler);

        teacherRecycler = contentView.findViewById(R.id.pop_teacher_recycler);

        cesTitle = contentView.findViewById(R.id.cet_level_title);
        cesRecycler = contentView.findViewById(R.id.pop_cet_level);

        unlockSwitch = contentView.findViewById(R.id.sw_free);
        // The switch writes its state into filter on every toggle, before any confirm.
        unlockSwitch.setOnISwitchOnClickListener((iSwitch, isOpen) -> onUnlockChanged(iSwitch, isOpen));

        leftTab = contentView.findViewById(R.id.tv_layout_album_course_selected_status);
        rightTab = contentView.findViewById(R.id.tv_alc_unselected_status);
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click picks the right tab unless status 1 is already picked; then it clears
                // the status back to -1 and restores the default look.
                if (studyStatus != 1) {
                    studyStatus = 1;
                    selectTab(rightTab, leftTab);
                    rightTabOn = false;
                } else {
                    studyStatus = -1;
                    // Only the right tab is restyled, because while status 1 was picked the left
                    // tab already had the unpicked look.
                    styleTab(rightTab, rightTab, R.drawable.button_tag_shape_selected);
                    rightTabOn = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The left tab works the same way with status 0.
                if (studyStatus != 0) {
                    studyStatus = 0;
                    selectTab(leftTab, rightTab);
                    leftTabOn = false;
                } else {
                    studyStatus = -1;
                    // Likewise, the right tab already has the unpicked look while status 0 is
                    // picked.
                    styleTab(leftTab, leftTab, R.drawable.button_tag_shape_selected);
                    leftTabOn = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Creates the filter when none exists so the toggle has a place to go. While filter is still
     * the bean's object, the caller's filter changes here even if the popup is closed without
     * confirming.
     */
    private void onUnlockChanged(View iSwitch, boolean isOpen) {
        if (filter == null) filter = new AlbumFilterBean.AlbumFilter();
        filter.unlock = isOpen;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Closing only dismisses; the listener is not called.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        resetFilters();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        confirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns every control to its unpicked state without dismissing. With filter cleared, a later
     * confirm with a choice builds a fresh AlbumFilter instead of writing into the starting one.
     */
    private void resetFilters() {
        for (AlbumFilterItem item : dateAdapter.getData()) {
            item.isClicked = false;
        }
        for (AlbumFilterItem item : monthAdapter.getData())
            item.isClicked = false;
        for (AlbumFilterItem item : teacherAdapter.getData())
            item.isClicked = false;
        for (AlbumFilterItem item : cesAdapter.getData())
            item.isClicked = false;
        unlockSwitch.setIsOpen(false);
        studyStatus = -1;
        styleTab(leftTab, leftTab, R.drawable.button_tag_shape_selected);
        styleTab(rightTab, rightTab, R.drawable.button_tag_shape_selected);
        // Hidden because no date is picked any more; the date adapter shows the month grid again
        // once a date is clicked.
        monthRecycler.setVisibility(View.GONE);
        dateAdapter.notifyDataSetChanged();
        monthAdapter.notifyDataSetChanged();
        teacherAdapter.notifyDataSetChanged();
        cesAdapter.notifyDataSetChanged();
        filter = null;
    }

    /**
     * Marks firstTab as picked: its text turns #006666 and its background becomes
     * button_tag_shape_unselected. secondTab gets #333333 text and button_tag_shape_selected, the
     * same look both tabs have when no status is chosen.
     */
    private void selectTab(TextView firstTab, TextView secondTab) {
        firstTab.setTextColor(Color.parseColor("#006666"));
        styleTab(secondTab, firstTab, R.drawable.button_tag_shape_unselected);
        secondTab.setBackgroundResource(R.drawable.button_tag_shape_selected);
    }

    public void setFilterListener(FilterListener listener) {
        this.callback = listener;
    }

    /**
     * A clicked item gets a white fill with a 1.0 stroke in tip_color, corner 4, and tip_color
     * text. An unclicked item gets a light_gray fill with corner 4 and text_A text. The date,
     * teacher and level cells are styled here on each bind.
     */
    private void styleItem(AlbumFilterItem albumFilterItem, TextView textView) {
        if (albumFilterItem.isClicked) {
            textView.setBackground(ShapeDrawables.createStrokedDrawable(getContext(), com.baijiayun.blive.R.color.white, R.color.tip_color, 4, 1.0F));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tip_color));
        } else {
            textView.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.light_gray, 4));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_A));
        }
    }

    /**
     * The parameters shadow the fields of the same names. The text colour goes to the first
     * argument and the background to the second, which can be a different view, as selectTab uses
     * it.
     */
    private void styleTab(TextView leftTab, TextView rightTab, int resId) {
        leftTab.setTextColor(Color.parseColor("#333333"));
        rightTab.setBackgroundResource(resId);
    }

    private void bindResetButtons(View view) {
        TextView resetButton = view.findViewById(com.baijiayun.liveshow.ui.R.id.tv_reset);
        TextView confirmButton = view.findViewById(R.id.tv_confirm);
        resetButton.setOnClickListener(this::onResetClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Sends a filter only when hasActiveFilter finds a choice, then overwrites every field of the
     * kept or new AlbumFilter from the current controls; otherwise it sends null. The popup is
     * dismissed in both cases, even when no listener is set.
     */
    private void confirm() {
        if (hasActiveFilter()) {
            if (filter == null) {
                filter = new AlbumFilterBean.AlbumFilter();
            }
            // unlock is read from the switch again here, so the result does not depend on the
            // switch listener having run.
            filter.unlock = unlockSwitch.getIsOpen();
            filter.studyStatus = studyStatus;
            filter.onlineDates = collectOnlineDates();
            filter.teachers = collectSelected("", teacherAdapter.getData(), false);
            filter.cesLevels = collectSelected("", cesAdapter.getData(), false);
            if (callback != null) {
                callback.onFilterChosen(filter);
            }
        } else {
            if (callback != null) {
                callback.onFilterChosen(null);
            }
        }
        dismiss();
    }

    /**
     * Returns key plus id for each clicked item, in list order. When nothing is clicked, it
     * returns key plus id for every item only if allSelected is true and key is non-empty;
     * otherwise it returns an empty array. For example, key "K" with months 03 and 07 clicked
     * gives ["K03","K07"]. With none clicked and allSelected true, it gives all twelve, "K01" to
     * "K12". Key "" with none clicked gives [].
     */
    private String[] collectSelected(String key, List<AlbumFilterItem> filterList, boolean allSelected) {
        List<String> filterStrings = new ArrayList<>();
        boolean hasClicked = false;
        for (AlbumFilterItem item : filterList) {
            if (item.isClicked) {
                filterStrings.add(key + item.id);
                hasClicked = true;
            }
        }
        if (!hasClicked) {
            // with a prefix and nothing clicked, every item counts as selected
            if (allSelected && !TextUtils.isEmpty(key)) {
                String[] result = new String[filterList.size()];
                for (int i = 0; i < filterList.size(); i++) {
                    result[i] = key + filterList.get(i).id;
                }
                return result;
            }
            return new String[0];
        }
        return filterStrings.toArray(new String[0]);
    }

    /**
     * Uses the clicked date's id as the prefix for month ids; if several dates were clicked, the
     * last one wins. With no date clicked the key is empty, so only clicked months come back,
     * unprefixed, and no clicked month gives an empty array rather than all twelve.
     */
    private String[] collectOnlineDates() {
        String key = "";
        for (AlbumFilterItem item : dateAdapter.getData()) {
            if (item.isClicked) key = item.id;
        }
        return collectSelected(key, monthAdapter.getData(), true);
    }

    /**
     * Builds a fixed list of nine levels with ids "1" to "9". A level starts clicked when
     * filter.cesLevels holds its id exactly, the form confirm stores.
     */
    private List<AlbumFilterItem> buildCesLevels() {
        List<AlbumFilterItem> albumFilterItems = new ArrayList<>();
        albumFilterItems.add(new AlbumFilterItem("CSE1", isCesLevelSelected("1"), "1"));
        albumFilterItems.add(new AlbumFilterItem("CSE2", isCesLevelSelected("2"), "2"));
        albumFilterItems.add(new AlbumFilterItem("CSE3", isCesLevelSelected("3"), "3"));
        albumFilterItems.add(new AlbumFilterItem("CSE4", isCesLevelSelected("4"), "4"));
        albumFilterItems.add(new AlbumFilterItem("CSE5", isCesLevelSelected("5"), "5"));
        albumFilterItems.add(new AlbumFilterItem("CSE6", isCesLevelSelected("6"), "6"));
        albumFilterItems.add(new AlbumFilterItem("CSE7", isCesLevelSelected("7"), "7"));
        albumFilterItems.add(new AlbumFilterItem("CSE8", isCesLevelSelected("8"), "8"));
        albumFilterItems.add(new AlbumFilterItem("CSE9", isCesLevelSelected("9"), "9"));

        return albumFilterItems;
    }

    private boolean isCesLevelSelected(String content) {
        if (null != filter) {
            if (filter.cesLevels != null) {
                for (String ces : filter.cesLevels) {
                    if (ces.equals(content)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds twelve month items with two-digit ids "01" to "12". Each item's TableView shape
     * constant is passed to its cell in convert, and in the six-column month grid the months fill
     * two rows, 1 to 6 and 7 to 12.
     */
    private List<AlbumFilterItem> buildMonths() {
        List<AlbumFilterItem> albumFilterItems = new ArrayList<>();

        //每月
        AlbumFilterItem month1 = new AlbumFilterItem("1月", isMonthSelected("01"), "01", TableView.SHAPE_TOP_LEFT_CORNER);
        albumFilterItems.add(month1);
        AlbumFilterItem month2 = new AlbumFilterItem("2月", isMonthSelected("02"), "02", TableView.SHAPE_CROSS);
        albumFilterItems.add(month2);
        AlbumFilterItem month3 = new AlbumFilterItem("3月", isMonthSelected("03"), "03", TableView.SHAPE_CROSS);
        albumFilterItems.add(month3);
        AlbumFilterItem month4 = new AlbumFilterItem("4月", isMonthSelected("04"), "04", TableView.SHAPE_CROSS);
        albumFilterItems.add(month4);
        AlbumFilterItem month5 = new AlbumFilterItem("5月", isMonthSelected("05"), "05", TableView.SHAPE_CROSS);
        albumFilterItems.add(month5);
        AlbumFilterItem month6 = new AlbumFilterItem("6月", isMonthSelected("06"), "06", TableView.SHAPE_TOP_RIGHT_CORNER);
        albumFilterItems.add(month6);
        AlbumFilterItem month7 = new AlbumFilterItem("7月", isMonthSelected("07"), "07", TableView.SHAPE_RIGHT_EDGE);
        albumFilterItems.add(month7);
        AlbumFilterItem month8 = new AlbumFilterItem("8月", isMonthSelected("08"), "08", TableView.SHAPE_RIGHT_BOTTOM_LINES);
        albumFilterItems.add(month8);
        AlbumFilterItem month9 = new AlbumFilterItem("9月", isMonthSelected("09"), "09", TableView.SHAPE_RIGHT_BOTTOM_LINES);
        albumFilterItems.add(month9);
        AlbumFilterItem month10 = new AlbumFilterItem("10月", isMonthSelected("10"), "10", TableView.SHAPE_RIGHT_BOTTOM_LINES);
        albumFilterItems.add(month10);
        AlbumFilterItem month11 = new AlbumFilterItem("11月", isMonthSelected("11"), "11", TableView.SHAPE_RIGHT_BOTTOM_LINES);
        albumFilterItems.add(month11);
        AlbumFilterItem month12 = new AlbumFilterItem("12月", isMonthSelected("12"), "12", TableView.SHAPE_BOTTOM_RIGHT_CORNER);
        albumFilterItems.add(month12);
        return albumFilterItems;
    }

    /**
     * Matches on the end of each stored entry, so the date prefix is ignored. A stored "K03" marks
     * month "03" whatever K is, and a month starts clicked if any stored entry ends with its id.
     */
    private boolean isMonthSelected(String content) {
        if (null != filter) {
            if (filter.onlineDates != null) {
                for (String onlineDate : filter.onlineDates) {
                    if (onlineDate.endsWith(content)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds one item per main teacher, in the order given, with the teacher id as the value
     * confirm sends. The list is empty when albumInfoBean or its data is null.
     */
    private List<AlbumFilterItem> buildTeachers() {
        List<AlbumFilterItem> albumFilterItems = new ArrayList<>();
        if (null != albumInfoBean && null != albumInfoBean.getData()) {
            List<HomeFamousTeacherBean> teacherList = albumInfoBean.getData().getMainTeachers();

            for (HomeFamousTeacherBean teacherBean : teacherList) {
                AlbumFilterItem item = new AlbumFilterItem(teacherBean.getTeacherName(), isTeacherSelected(teacherBean.getTeacherId(), teacherList.size()), teacherBean.getTeacherId());
                albumFilterItems.add(item);
            }
        }

        return albumFilterItems;
    }

    /**
     * Exact match of the teacher id against the ids stored in filter.teachers.
     */
    private boolean isTeacherSelected(String id, int teacherSize) {
        if (null != filter) {
            if (filter.teachers != null) {
                for (String teach : filter.teachers) {
                    if (teach.equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A date starts clicked when a stored entry begins with it, matching the prefix
     * collectOnlineDates puts before month ids: stored "K03" marks date "K". The list is reversed
     * at the end, so the last configured date is shown first.
     */
    private List<AlbumFilterItem> buildOnlineDates() {
        List<AlbumFilterItem> list = new ArrayList<>();
        if (null != albumInfoBean && null != albumInfoBean.getData()) {
            AlbumCourseInfoBean.DataBean.FilterCfg filterCfg = albumInfoBean.getData().getFilterCfg();
            if (filterCfg.getOnlineDate() != null) {
                for (String date : filterCfg.getOnlineDate()) {
                    boolean selected = false;
                    if (null != filter) {
                        if (filter.onlineDates != null) {
                            for (String onlineDate : filter.onlineDates) {
                                if (onlineDate.startsWith(date)) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                    }
                    AlbumFilterItem item = new AlbumFilterItem(date, selected, date);
                    list.add(item);
                }
            }
        }

        Collections.reverse(list);
        return list;
    }

    /**
     * Returns true on the first choice it finds: the switch is on, a date, teacher or level is
     * clicked, or a study status is chosen. Months are not checked, so a month choice counts only
     * through its clicked date. Level items count even when the level grid is hidden or not
     * attached.
     */
    private boolean hasActiveFilter() {
        if (unlockSwitch.getIsOpen()) return true;
        for (AlbumFilterItem filterItem : dateAdapter.getData()) {
            if (filterItem.isClicked) return true;
        }
        for (AlbumFilterItem filterItem : teacherAdapter.getData())
            if (filterItem.isClicked) return true;

        for (AlbumFilterItem filterItem : cesAdapter.getData())
            if (filterItem.isClicked) return true;
        return studyStatus != -1;
    }

    /**
     * Builds the four adapters from the build methods, so it must run after filter and
     * albumInfoBean are set. The date, month and teacher grids use 4, 6 and 3 columns.
     */
    private void setupAdapters() {
        dateAdapter = new BaseQuickAdapter<AlbumFilterItem, BaseViewHolder>(R.layout.layout_date_pop_item, buildOnlineDates()) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumFilterItem item) {
                TextView textView = helper.getView(R.id.date_itemContent);
                textView.setPadding(0, DensityUtils.dp2px(5), 5, DensityUtils.dp2px(5));
                styleItem(item, textView);
                textView.setText(item.content);
                // Shows the month grid when a clicked date is bound, which also covers a date
                // preselected from the stored filter on the first layout.
                if (item.isClicked && monthRecycler.getVisibility() == View.GONE) {
                    monthRecycler.setVisibility(View.VISIBLE);
                }
                textView.setOnClickListener(v -> onDateClick(helper, v));
            }

            @SensorsDataInstrumented
            private void onDateClick(BaseViewHolder helper, View v) {
                for (int i = 0; i < getData().size(); i++) {
                    if (i == helper.getAdapterPosition()) {
                        getData().get(i).isClicked = !getData().get(i).isClicked;
                        continue;
                    }
                    getData().get(i).isClicked = false;
                }
                if (!getData().get(helper.getAdapterPosition()).isClicked) {
                    monthRecycler.setVisibility(View.GONE);
                } else {
                    monthRecycler.setVisibility(View.VISIBLE);
                }

                for (AlbumFilterItem item : monthAdapter.getData()) {
                    item.isClicked = false;
                }
                monthAdapter.notifyDataSetChanged();
                // Rebinding the whole date list restyles the cleared dates as well.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        dateRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        dateRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(12), false));
        dateRecycler.setAdapter(dateAdapter);


        monthAdapter = new BaseQuickAdapter<AlbumFilterItem, BaseViewHolder>(R.layout.layout_month_pop_item, buildMonths()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AlbumFilterItem albumFilterItem) {
                // Month holders are not recycled, and each cell receives the whole data list and
                // its own position through setData.
                baseViewHolder.setIsRecyclable(false);
                TableView tableView = baseViewHolder.getView(R.id.month_itemContent);
                tableView.setData(albumFilterItem.content, albumFilterItem.monthType, getData(), baseViewHolder.getAdapterPosition());
                tableView.setOnClickListener(v -> onMonthClick(albumFilterItem, v));
            }

            @SensorsDataInstrumented
            private void onMonthClick(AlbumFilterItem albumFilterItem, View v) {
                albumFilterItem.isClicked = !albumFilterItem.isClicked;
                // Every month cell is rebound, not just the tapped one; each was given the full
                // list in setData.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            }
        };
        monthRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        monthRecycler.setAdapter(monthAdapter);


        teacherAdapter = new BaseQuickAdapter<AlbumFilterItem, BaseViewHolder>(R.layout.layout_date_pop_item, buildTeachers()) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumFilterItem item) {
                TextView textView = helper.getView(R.id.date_itemContent);
                textView.setPadding(0, DensityUtils.dp2px(10), 5, DensityUtils.dp2px(10));
                styleItem(item, textView);
                textView.setText(item.content);
                textView.setOnClickListener(v -> onTeacherClick(item, v));
            }

            @SensorsDataInstrumented
            private void onTeacherClick(AlbumFilterItem t, View v) {
                // Teachers allow several choices: a tap flips only the tapped item.
                t.isClicked = !t.isClicked;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        teacherRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        teacherRecycler.addItemDecoration(new RecyclerViewGridItemDecoration(3, DensityUtils.dp2px(6), false));
        teacherRecycler.setAdapter(teacherAdapter);


        cesAdapter = new BaseQuickAdapter<AlbumFilterItem, BaseViewHolder>(R.layout.layout_date_pop_item, buildCesLevels()) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumFilterItem item) {
                TextView textView = helper.getView(R.id.date_itemContent);
                textView.setPadding(0, DensityUtils.dp2px(10), 5, DensityUtils.dp2px(10));
                styleItem(item, textView);
                textView.setText(item.content);
                textView.setOnClickListener(v -> onCesClick(item, v));
            }

            @SensorsDataInstrumented
            private void onCesClick(AlbumFilterItem t, View v) {
                // Levels also allow several choices, flipped one tap at a time.
                t.isClicked = !t.isClicked;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        // The level grid is attached only when the album flag is present and is not "dxl". With
        // "dxl" the title and grid are hidden; with no flag or no data, their visibility is left
        // as the layout sets it. cesAdapter is built in every case, so reset, hasActiveFilter and
        // confirm still read its items.
        if (albumInfoBean != null && albumInfoBean.getData() != null) {
            if (albumInfoBean.getData().getAlbumFlag() != null) {
                if ("dxl".equals(albumInfoBean.getData().getAlbumFlag())) {
                    cesTitle.setVisibility(View.GONE);
                    cesRecycler.setVisibility(View.GONE);
                } else {
                    cesTitle.setVisibility(View.VISIBLE);
                    cesRecycler.setVisibility(View.VISIBLE);
                    cesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    cesRecycler.addItemDecoration(new RecyclerViewGridItemDecoration(3, DensityUtils.dp2px(6), false));
                    cesRecycler.setAdapter(cesAdapter);
                }
            }
        }

    }

    /**
     * Receives the filled AlbumFilter on confirm, or null when nothing was chosen.
     */
    public interface FilterListener {
        void onFilterChosen(AlbumFilterBean.AlbumFilter filter);
    }

}
