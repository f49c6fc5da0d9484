/*
 * Shows a two-button dialog on a rounded white card. Cancel only dismisses. Confirm dismisses,
 * then calls the base class clickListener if one is set.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.widget.ShapeDrawables;

public class OpenSettingDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_wrap)
    LinearLayout tvWrap;

    public OpenSettingDialog() {
    }

    /**
     * The value only reaches the base class; bindData here ignores it.
     */
    public OpenSettingDialog(String value) {
        super(value);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_setting;
    }

    @Override
    protected void bindData(String value) {
        // Same rounded white background with radius argument 8 as NoPermissionDialog.
        tvWrap.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.white, 8));
        tv_cancel.setOnClickListener((View v) -> {
            dismiss();
        });
        // Listeners are attached in bindData, so each call replaces the earlier ones.
        tvConfirm.setOnClickListener((View v) -> {
            dismiss();

            if (clickListener != null) {
                clickListener.onClick(v);
            }


        });
    }



}
