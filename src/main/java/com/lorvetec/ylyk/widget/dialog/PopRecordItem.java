/*
 * Shows a full-width bottom sheet with a delete action and a cancel action and reports the choice
 * to a RecordItemListener. The constructor inflates the layout and sizes the popup. onViewCreated
 * sets the container background and wires both text views to their handlers. Each handler passes a
 * fixed code, with null and -1, to the listener and closes the sheet. The show and dismiss
 * animations slide the sheet in from the bottom and back out over 200 ms.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.blive.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.module.mainMine.space.RecordItemListener;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopRecordItem extends BasePopupWindow {
    /**
     * May stay null; both handlers then only dismiss and record the click.
     */
    private RecordItemListener listener;

    public PopRecordItem(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // The width equals the display width, so the sheet spans the whole screen horizontally.
        setWidth(DensityUtils.getDisplayWidth(context));
    }

    public void setListener(RecordItemListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(2131559078);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        LinearLayout llContainer = contentView.findViewById(com.baijiayun.liveshow.ui.R.id.ll_container);
        // The container gets a drawable built by ShapeDrawables from the white color and the value
        // 8f.
        llContainer.setBackground(ShapeDrawables.createBottomRoundedDrawable(getContext(), R.color.white, 8f));

        TextView tvDelete = contentView.findViewById(2131365038);
        TextView tvCancel = contentView.findViewById(2131364682);
        tvDelete.setOnClickListener(v -> onDeleteClicked(v));
        tvCancel.setOnClickListener(v -> onCancelClicked(v));
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(View v) {
        // Delete dismisses before it notifies, while cancel notifies first, so a listener that
        // reacts to 259 runs with the sheet already closing.
        PopRecordItem.this.dismiss();
        if (listener != null) {
            listener.onRecordItemClick(259, null, -1);
        }
        // The analytics click record runs last on every path, after the dismiss and the listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onRecordItemClick(260, null, -1);
        }
        PopRecordItem.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
