/*
 * Shows an overdue notice from a JSON payload. bindData puts the message, and the button text when
 * present, into the layout. The button dismisses the dialog and opens the payload URL in
 * WebViewActivity when it is not empty.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

public class OverdueDialog extends BaseDialogFragment {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Never null: the no-argument constructor uses an empty DataBean, so bindData and
     * onViewClicked call its getters without a null check.
     */
    private final CheckOverdueBean.DataBean popData;

    public OverdueDialog(String value) {
        super(value);
        popData = new Gson().fromJson(value, CheckOverdueBean.DataBean.class);
    }

    public OverdueDialog() {
        popData = new CheckOverdueBean.DataBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_overdue;
    }

    @Override
    protected void bindData(String value) {
        disableCancel();

        tvMessage.setText(popData.getPopInfo());
        // An empty button label keeps the layout's default text.
        if (!TextUtils.isEmpty(popData.getPopBtn())) {
            tvButton.setText(popData.getPopBtn());
        }
    }


    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        // Dismiss comes first, so an empty URL just closes the dialog.
        dismiss();
        if (!TextUtils.isEmpty(popData.getPopUrl()))
            WebViewActivity.open(getActivity(), popData.getPopUrl());
    }
}
