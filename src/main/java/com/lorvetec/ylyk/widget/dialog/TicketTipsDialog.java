/*
 * Shows a voucher tip: the string given to the constructor goes to the superclass, and bindData
 * writes its argument into tvTips. Cancel dismisses; confirm calls the inherited listener when one
 * is set, then dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

/**
 * 代金券提示弹窗
 */
public class TicketTipsDialog extends BaseDialogFragment {


    @BindView(R.id.tv_tips)
    TextView tvTips;

    public TicketTipsDialog() {
    }

    @Override
    protected int getLayoutId() {
        return 2131558721;
    }

    @Override
    protected void bindData(String content) {
        // TextView turns a null argument into empty text rather than failing.
        tvTips.setText(content);

    }
    @SuppressLint("ValidFragment")
    public TicketTipsDialog(String content){
        super(content);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
