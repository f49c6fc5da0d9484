/*
 * Dialog whose layout is chosen by the withRetry flag given at construction, with or without a
 * retry variant. Either of its two bound buttons dismisses it and passes the view to the shared
 * clickListener.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import butterknife.OnClick;

import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class InteractionPushImgErrorDialog extends BaseDialogFragment {

    /**
     * Defaults to false, so the no-argument constructor always gets the non-retry layout.
     */
    private boolean withRetry = false;

    public InteractionPushImgErrorDialog(String content, boolean withRetry) {
        super(content);
        this.withRetry = withRetry;
    }

    public InteractionPushImgErrorDialog() {
    }

    @Override
    protected void bindData(String content) {
        // The content argument is unused here; this only calls disableCancel.
        disableCancel();

    }

    /**
     * Both ids behave the same, so the caller tells which button fired by checking the view's id.
     */
    @OnClick({2131364760, 2131364825})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131364760:
            case 2131364825:
                dismiss();
                if (clickListener != null)
                    clickListener.onClick(view);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return withRetry ? 2131558716 : 2131558715;
    }
}
