/*
 * Shows a fixed notice with two buttons, choosing between two layouts by the constructor flag.
 * Either button dismisses the dialog and then passes the tapped view to the inherited
 * clickListener. The listener must tell the two buttons apart by view id.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class InteractionAutoSaveDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_img_erro_push)
    TextView tvImgErroPush;
    @BindView(R.id.tv_look)
    TextView tvLook;
    /**
     * This is false with the no-argument constructor, so getLayoutId returns its else branch.
     */
    private boolean useAltLayout;

    public InteractionAutoSaveDialog() {

    }

    public InteractionAutoSaveDialog(String messageKey, boolean useAltLayout) {
        super(messageKey);
        this.useAltLayout = useAltLayout;
    }

    @Override
    protected int getLayoutId() {
        return useAltLayout ? 2131558716 : 2131558715;
    }

    @Override
    protected void bindData(String paramsStr) {
        // The messageKey given to the constructor is never read; all texts are fixed here.
        disableCancel();
        tvTitle.setText("本次编辑已自动保存");
        tvImgErroPush.setText("确定");
        tvLook.setText("不再提醒");
    }

    @OnClick({R.id.tv_img_erro_push, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_img_erro_push:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.tv_look:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
        }
    }
}
