/*
 * Shows a full-width tip popup with a message, an action button and a cancel button, and passes
 * both button clicks to an optional InviteTipsListener. Tapping outside doesn't close it, and
 * neither button dismisses it here, so closing is left to the listener's code.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCampsInviteTips extends BasePopupWindow {
    private InviteTipsListener listener;

    public PopCampsInviteTips(Context context, String mainTips, String actionTips) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutSideDismiss(false);

        AppCompatTextView tvMainTips = findViewById(R.id.tv_content);
        // Empty or null text keeps whatever the layout provides. The main tip is trimmed; the
        // action text is not.
        if (!TextUtils.isEmpty(mainTips)) {
            tvMainTips.setText(mainTips.trim());
        }

        AppCompatTextView actionText = findViewById(R.id.tv_action);
        if (!TextUtils.isEmpty(actionTips)) {
            actionText.setText(actionTips);
        }
        // The listener field is read at click time, so setListener may be called after
        // construction.
        actionText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAction();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setListener(InviteTipsListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.layout_camps_invite_tips);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Cancel is wired here rather than in the constructor, and it also reads the listener only
        // when clicked.
        AppCompatTextView close = findViewById(R.id.tv_cancel);
        close.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClose();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface InviteTipsListener {

        void onClose();

        void onAction();
    }
}
