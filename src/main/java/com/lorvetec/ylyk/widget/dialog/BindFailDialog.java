/*
 * Dialog that shows the message given at construction in tvBindUser and closes when the confirm
 * view is tapped, without notifying any listener.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class BindFailDialog extends BaseDialogFragment {
    @BindView(R.id.tv_bind_user)
    TextView tvBindUser;

    /**
     * Public no-argument constructor, needed for Android to recreate the fragment.
     */
    public BindFailDialog() {

    }

    public BindFailDialog(String msg) {
        super(msg);
    }

    @Override
    protected int getLayoutId() {
        return 2131558700;
    }

    @Override
    protected void bindData(String msg) {
        tvBindUser.setText(msg);
        disableCancel();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
