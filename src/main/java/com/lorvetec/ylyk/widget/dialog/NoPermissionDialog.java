/*
 * Shows a permission notice whose title can be replaced. Its confirm button dismisses the dialog,
 * then forwards the click to the base class clickListener if one is set. Any exception while
 * binding is posted to CrashReport instead of propagating.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.widget.ShapeDrawables;

public class NoPermissionDialog extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_wrap)
    LinearLayout tvWrap;

    public NoPermissionDialog() {
    }

    /**
     * The title is kept for bindData. The values string only goes to the base class.
     */
    public NoPermissionDialog(String values, String title) {
        super(values);
        this.title = title;
    }

    /**
     * A null or empty title keeps the layout's own text.
     */
    private String title;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_permission;
    }

    @Override
    protected void bindData(String value) {
        try
        {
            // Any exception in this block, including from the background or listener setup, is
            // caught and the rest of the setup is skipped.
            if (mTvDialogTitle != null && title != null && !"".equals(title))
            {
                mTvDialogTitle.setText(title);
            }

            tvWrap.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), com.baijiayun.blive.R.color.white, 8));
            // dismiss runs before the callback, so the listener sees an already dismissed dialog.
            tvConfirm.setOnClickListener((View v) -> {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });

        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
    }

}
