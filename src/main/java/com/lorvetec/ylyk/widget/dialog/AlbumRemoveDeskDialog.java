/*
 * Confirm-or-cancel dialog whose title is the message given at construction, with a red confirm
 * label. Cancel only closes it. Confirm first notifies the inherited clickListener when one is
 * set, then closes.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class AlbumRemoveDeskDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Kept with no arguments because Android recreates fragments through a public no-argument
     * constructor.
     */
    public AlbumRemoveDeskDialog() {

    }

    public AlbumRemoveDeskDialog(String msg) {
        super(msg);
    }

    @Override
    protected int getLayoutId() {
        return 2131558722;
    }

    @Override
    protected void bindData(String msg) {
        disableCancel();

        tvTitle.setText(msg);
        tvConfirm.setText("确认");
        tvConfirm.setTextColor(Color.parseColor("#E65C53"));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                // clickListener is optional; the dialog closes whether or not it is set.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                this.dismiss();
                break;
        }
    }
}
