/*
 * Confirms an unbind action. Cancel dismisses, while confirm only forwards the click to the
 * inherited listener when one is set.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

/**
 * 确认解绑
 */
public class UnbindConfirmDialog extends BaseDialogFragment{



    @Override
    protected int getLayoutId() {
        return 2131558722;
    }

    @Override
    protected void bindData(String title) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Unlike cancel, this branch does not dismiss, so the dialog stays open after the
            // listener runs unless something else closes it.
            case R.id.tv_confirm:
                if(null != clickListener){
                    clickListener.onClick(view);
                }
                break;
        }
    }
}
