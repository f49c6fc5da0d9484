/*
 * Shows a two-button dialog. The message, the button labels and the optional button colours come
 * from a JSON string parsed into DialogSetInfoBean. A confirm tap is forwarded to the inherited
 * clickListener, and a cancel tap only dismisses the dialog.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.google.gson.Gson;
import com.lorvetec.ylyk.beans.DialogSetInfoBean;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.utils.DurationUtils;

public class ConfirmCancelDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public ConfirmCancelDialog() {
    }

    public ConfirmCancelDialog(String paramsStr) {
        super(paramsStr);
    }

    @Override
    protected int getLayoutId() {
        return 2131558722;
    }

    @Override
    protected void bindData(String paramsStr) {
        Gson gson = new Gson();
        // paramsStr must be a JSON object: Gson returns null for null or empty input, and the call
        // to getContent below would then fail.
        DialogSetInfoBean dialog = gson.fromJson(paramsStr, DialogSetInfoBean.class);
        tvTitle.setText(dialog.getContent());
        tvConfirm.setText(dialog.getRightBtnContent());
        tvCancel.setText(dialog.getLeftBtnContent());
        // Each colour is applied only when its string is non-empty; otherwise the text colour from
        // the layout stays.
        if (!TextUtils.isEmpty(dialog.getRightBtnColor())) {
            tvConfirm.setTextColor(DurationUtils.parseColor(dialog.getRightBtnColor()));
        }
        if (!TextUtils.isEmpty(dialog.getLeftBtnColor())) {
            tvCancel.setTextColor(DurationUtils.parseColor(dialog.getLeftBtnColor()));
        }
        disableCancel();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm does not dismiss, so the dialog stays open unless the listener closes it.
            case R.id.tv_confirm:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
