/*
 * A dialog fragment that offers cancel and confirm. bindData gives the wrapper a white rounded
 * background with radius 8. Cancel only dismisses, while confirm dismisses and then forwards the
 * click to the clickListener inherited from BaseDialogFragment. AccountOutDialog_ViewBinding
 * assigns the three view fields.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.blive.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.widget.ShapeDrawables;

public class AccountOutDialog extends BaseDialogFragment {
	@BindView(R.id.tvWrap)
	LinearLayout tvWrap;
	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.tvConfirm)
	TextView tvConfirm;

	public AccountOutDialog() {
	}

	public AccountOutDialog(String getTag) {
		super(getTag);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_account_out;
	}

	@Override
	protected void bindData(String typeTag) {
		tvWrap.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.white, 8));
		tv_cancel.setOnClickListener(v -> {
			dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		tvConfirm.setOnClickListener(v -> {
			dismiss();
			// The listener is optional; without one, confirm only closes the dialog.
			if (null != clickListener)
				clickListener.onClick(v);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}
}
