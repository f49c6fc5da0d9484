package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;

public class AlbumCopyrightDialog extends BaseDialogFragment {
    @BindView(R.id.ivDialogTop)
    ImageView ivDialogTop;
    @BindView(R.id.tvDialogContent)
    TextView tvDialogContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Only the String constructor sets this; the no-argument constructor leaves it empty, so
     * onViewClicked matches no case.
     */
    private String dialogType = "";
    public AlbumCopyrightDialog() {
    }

    public AlbumCopyrightDialog(String getTag) {
        super(getTag);
        dialogType = getTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_album_copy_right;
    }

    @Override
    protected void bindData(String typeTag) {
        disableCancel();
        // A tag that matches none of the cases leaves the layout's default image and texts, and a
        // null tag makes the string switch throw NullPointerException.
        switch (typeTag) {
            case "buySuccess"://购买成功
                ivDialogTop.setVisibility(View.VISIBLE);
                ivDialogTop.setImageResource(2131231589);
                tvDialogContent.setText("恭喜您！购买成功");
                tvConfirm.setText("我知道了");
                break;
            case "buyFaile"://购买失败
                ivDialogTop.setVisibility(View.VISIBLE);
                ivDialogTop.setImageResource(2131231578);
                tvDialogContent.setText("购买遇到问题了");
                tvConfirm.setText("重新购买");
                break;
            case "copyright"://版权专辑提示
                ivDialogTop.setVisibility(View.GONE);
                tvDialogContent.setText("该专辑为版权方专辑，试听结束后，方可解锁全部课程");
                tvConfirm.setText("确定");
                break;
        }
    }
    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View v) {
        dismiss();
        switch (dialogType) {
            case "buySuccess"://购买成功
                break;
            case "buyFaile"://购买失败
                break;
            case "copyright"://版权专辑提示
                break;
        }
        if (null != clickListener)
            clickListener.onClick(v);
    }

}
