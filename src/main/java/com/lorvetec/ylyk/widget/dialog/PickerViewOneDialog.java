/*
 * A bottom-sheet single-choice picker. onCreateView reads a string list and an initial value from
 * the arguments, binds views, slides the content up and configures the PickerView. onSelect keeps
 * selectedItem in step with scrolling. Confirm dismisses and hands selectedItem to
 * confirmListener, while cancel only dismisses. onStart pins the window to the bottom at full
 * width with a transparent background. When no initial value is given, setup reads the first list
 * element, so the list must not be empty then.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.PickerView;

import java.util.ArrayList;

public class PickerViewOneDialog extends DialogFragment implements PickerView.OnSelectListener {

    @BindView(R.id.tv_choose_cancel)
    TextView tvChooseCancel;
    @BindView(R.id.tv_choose_confirm)
    TextView tvChooseConfirm;
    @BindView(R.id.pv_choose)
    PickerView pvChoose;
    /**
     * Read from the "list" argument each time the view is created.
     */
    private ArrayList<String> dataList;
    /**
     * Starts as the "content" argument, or empty when it is absent. It follows onSelect afterwards
     * and is the value reported on confirm.
     */
    private String selectedItem;
    /**
     * Set by ButterKnife.bind in onCreateView so onDestroyView can clear the bound views.
     */
    protected Unbinder unbinder;

    /**
     * Must run after binding, because it uses pvChoose. Looping and animation are off and
     * scrolling is on. An empty selectedItem selects index 0 and takes dataList.get(0); for
     * example, ["A","B"] with content "" leaves "A" selected and reported. If setSelected throws,
     * it falls back to index 0 the same way.
     */
    private void setupPicker() {
        pvChoose.setOnSelectListener(this);
        pvChoose.setDataList(dataList);
        pvChoose.setCanScrollLoop(false);
        pvChoose.setCanScroll(true);
        pvChoose.setCanShowAnim(false);

        if (!"".equals(selectedItem)) {
            try {
                pvChoose.setSelected(dataList.indexOf(selectedItem));
            }catch (Exception e){
                e.printStackTrace();
                pvChoose.setSelected(0);
                selectedItem = dataList.get(0);
            }
        } else {
            pvChoose.setSelected(0);
            selectedItem = dataList.get(0);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be set before the dialog is shown, since both keys are read without
        // a null check.
        dataList = getArguments().getStringArrayList("list");
        selectedItem = getArguments().getString("content","");
        // Asked for here, before the dialog content is set, because window features must be
        // requested before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_picker_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Moves from one full height of the view below its place to its place, a slide up over 400
        // ms. setFillAfter keeps the end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        // Called after bind, so pvChoose is already assigned.
        setupPicker();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onSelect(View view, int position, String value) {
        // Only the pv_choose picker updates the selection; other views are ignored.
        switch (view.getId()) {
            case R.id.pv_choose:
                selectedItem = value;
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width lays the sheet across the bottom edge. The
        // transparent background leaves only the layout visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_choose_cancel, R.id.tv_choose_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_cancel:
                dismiss();
                break;
            case R.id.tv_choose_confirm:
                // Dismiss comes first. The listener then gets the confirm view and the last
                // selected value.
                dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirm(view, selectedItem);
                break;
            default:
                break;
        }
    }

    /**
     * Callback that receives the value chosen on confirm.
     */
    public interface OnConfirmListener {
        void onConfirm(View view, String value);
    }

    /**
     * Optional; when it is null, confirm only dismisses. It is protected with no setter here, so
     * only subclasses or same-package code can assign it.
     */
    protected OnConfirmListener confirmListener;

}
