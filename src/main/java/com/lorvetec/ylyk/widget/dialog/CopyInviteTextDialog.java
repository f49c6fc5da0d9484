/*
 * Lets the user cycle through the share texts passed to the constructor and confirm one, which is
 * handed to an OnCopyTextListener. bindData shows the first text and shows the switch row only
 * when there is more than one text. It also installs the cancel, switch and confirm handlers. Any
 * exception during this setup is reported through Bugly's CrashReport instead of crashing the app.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.baijiayun.blive.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.ArrayList;

/**
 * 内容: 选择分享话术弹窗
 */
public class CopyInviteTextDialog extends BaseDialogFragment {

    @BindView(2131364634)
    TextView tvConfirm;
    @BindView(2131364600)
    TextView tv_cancel;
    @BindView(2131363552)
    LinearLayout tvWrap;
    @BindView(2131363524)
    LinearLayout mLlSwitchText;
    @BindView(2131364942)
    AppCompatTextView mTvRationalText;

    /**
     * This is null when the no-argument constructor is used: no text is shown, the switch handler
     * returns at once and confirm only dismisses.
     */
    private ArrayList<String> texts;
    private int selectedIndex;
    private OnCopyTextListener listener;

    public void setListener(OnCopyTextListener listener) {
        this.listener = listener;
    }

    public CopyInviteTextDialog() {
    }

    public CopyInviteTextDialog(String paramsStr, ArrayList<String> texts) {
        super(paramsStr);
        this.texts = texts;
    }

    @Override
    protected int getLayoutId() {
        return 2131559054;
    }

    @Override
    protected void bindData(String paramsStr) {
        try {
            // With a null or empty list the switch row keeps whatever visibility the layout
            // declares.
            if (texts != null && texts.size() > 0) {
                selectedIndex = 0;
                mTvRationalText.setText(texts.get(selectedIndex));
                if (texts.size() > 1) {
                    mLlSwitchText.setVisibility(View.VISIBLE);
                } else {
                    mLlSwitchText.setVisibility(View.GONE);
                }
            }
            tvWrap.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.white, 8));
            tv_cancel.setOnClickListener(v -> {
                dismiss();
            });
            mLlSwitchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (texts == null) {
                        return;
                    }
                    // The index wraps around: with three texts it goes 0, 1, 2, 0. With an empty
                    // list size-1 is -1, so the index becomes 1 and the bounds check below leaves
                    // the text unchanged.
                    if ((texts.size() - 1) == selectedIndex) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex++;
                    }
                    if (texts.size() > selectedIndex) {
                        mTvRationalText.setText(texts.get(selectedIndex));
                    }
                }
            });
            tvConfirm.setOnClickListener(v -> {
                // The dialog is dismissed first; then the text currently shown is passed to the
                // listener, if one is set.
                dismiss();
                if (listener != null && texts != null && texts.size() > selectedIndex) {
                    listener.onTextSelected(texts.get(selectedIndex));
                }
            });
        } catch (Exception e) {
            // An exception here skips the remaining handler setup; for example, a failure while
            // building the rounded background leaves all three click handlers uninstalled.
            CrashReport.postCatchedException(e);
        }
    }

    public interface OnCopyTextListener {
        void onTextSelected(String text);
    }
}
