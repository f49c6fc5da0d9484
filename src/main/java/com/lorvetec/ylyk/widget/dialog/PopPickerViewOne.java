/*
 * Bottom sheet with a single-column picker and cancel and confirm buttons. The constructor
 * inflates the layout through onCreateContentView, which also caches the three views; initData
 * then configures the picker and sets the starting item. selectedItem holds the current choice:
 * initData seeds it and onSelect updates it while the user scrolls. Confirm dismisses and hands
 * selectedItem to the listener given to setListener; cancel only dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.PickerView;

import java.util.ArrayList;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * PickerView select group
 */
public class PopPickerViewOne extends BasePopupWindow implements PickerView.OnSelectListener {

    private PickerView pickerView;
    private TextView cancelView;
    private TextView confirmView;
    private ArrayList<String> dataList;
    private String selectedItem;
    protected OnConfirmListener listener;

    public PopPickerViewOne(Context context, ArrayList<String> dataList, String selectedItem) {
        super(context);
        // Must come before initData, because it fills the view fields that initData uses. dataList
        // and selectedItem are also assigned before initData reads them.
        setContentView(onCreateContentView());
        this.dataList = dataList;
        this.selectedItem = selectedItem;

        initData();
    }

    private void initData() {
        pickerView.setOnSelectListener(this);
        pickerView.setDataList(dataList);
        // No wrap-around scrolling and no picker animation.
        pickerView.setCanScrollLoop(false);
        pickerView.setCanScroll(true);
        pickerView.setCanShowAnim(false);

        confirmView.setOnClickListener(v -> {onConfirmClick(v); });
        cancelView.setOnClickListener(v -> {onCancelClick(v); });


        // A null selectedItem also enters this branch. indexOf returns -1 instead of throwing when
        // the item is absent; selectedItem then keeps the passed value until the user scrolls.
        // Example: list [A, B, C] with B selects index 1.
        if (!"".equals(selectedItem)) {
            try {
                int index = dataList.indexOf(selectedItem);
                pickerView.setSelected(index);
            } catch (Exception e) {
                e.printStackTrace();
                pickerView.setSelected(0);
                this.selectedItem = dataList.get(0);
            }
        } else {
            // An empty string means no preset, so the first item is shown and stored, e.g. A for
            // [A, B, C]. An empty list makes get(0) throw IndexOutOfBoundsException.
            pickerView.setSelected(0);
            this.selectedItem = dataList.get(0);
        }
    }

    /**
     * 点击确定按钮
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Dismisses before notifying; with no listener set, the choice is simply dropped.
        PopPickerViewOne.this.dismiss();
        if (listener != null) listener.onConfirm(v, selectedItem);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 点击取消按钮
     */
    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        PopPickerViewOne.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView() {
        // Inflated with a null parent, so the inflater applies no layout params from the root tag.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_pickerview, null);
        cancelView = view.findViewById(2131364614);
        confirmView = view.findViewById(2131364615);
        pickerView = view.findViewById(R.id.pickerView);
        return view;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss both slide along the bottom edge over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    @Override
    public void onSelect(View view, int position, String text) {
        // Only events from the picker view update the choice.
        switch (view.getId()) {
            case R.id.pickerView:
                selectedItem = text;
                break;
        }
    }


    //确定按钮
    public interface OnConfirmListener {
        /**
         * Receives the clicked confirm view and the selected text.
         */
        void onConfirm(View view, String text);
    }

}
