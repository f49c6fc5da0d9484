/*
 * Two-button dialog: one id only dismisses it, while the other passes the click to clickListener
 * and then dismisses. The title goes to the base class, and bindData ignores the content.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import butterknife.OnClick;

import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class LearnRemindDialog extends BaseDialogFragment {

    public LearnRemindDialog(String tittle) {
        super(tittle);
    }

    public LearnRemindDialog() {
    }

    @Override
    protected void bindData(String content) {

    }

    @Override
    protected int getLayoutId() {
        return 2131558708;
    }


    /**
     * The confirm branch notifies the listener before dismissing, the reverse of the order in the
     * push-image error dialog.
     */
    @OnClick({2131364600, 2131364634})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131364600:
                dismiss();
                break;
            case 2131364634:
                if (clickListener != null)
                    clickListener.onClick(view);
                dismiss();
                break;
        }
    }
}
