/*
 * Asks the user to confirm saving an image. Cancel only dismisses; confirm passes the click to the
 * listener inherited from BaseDialogFragment, if one was set, and then dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

/**
 * 保存图片
 */
public class SaveImageDialog extends BaseDialogFragment {

    public SaveImageDialog() {
    }

    @SuppressLint("ValidFragment")
    public SaveImageDialog(String title) {
        super(title);
    }

    @Override
    protected int getLayoutId() {
        return 2131558719;
    }

    @Override
    protected void bindData(String title) {
        disableCancel();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener set, confirm behaves exactly like cancel.
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
