/*
 * Full-width confirmation popup that slides up from the bottom and back down, taking 200 ms each
 * way. The constructor inflates the layout and stores the confirm listener, and onViewCreated
 * attaches the cancel and confirm handlers. Cancel only dismisses, while confirm calls the
 * listener and leaves any dismissing to it.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.utils.DensityUtils;

import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class LogoutConfirmDialog extends BasePopupWindow {
    private View.OnClickListener confirmListener;

    public LogoutConfirmDialog(Context context,View.OnClickListener listener) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getScreenWidth(context));
        // Storing the listener after setContentView still works, because it is read only when
        // confirm is clicked, not while the views are wired.
        this.confirmListener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(2131558710);
    }


    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {

        super.onViewCreated(contentView);

        // Both buttons are found by id in the popup layout; a missing id would make the next
        // setOnClickListener call throw.
        TextView cancelBtn = contentView.findViewById(2131364600);
        TextView confirmBtn = contentView.findViewById(2131364824);


        cancelBtn.setOnClickListener(this::onCancelClicked);
        confirmBtn.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Does not dismiss the popup: the supplied listener must call dismiss itself if the popup
     * should close, and with a null listener the click is only tracked.
     */
    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        if(null!=confirmListener){
            confirmListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200l))
                .toShow();
    }

    /**
     * Mirrors the show animation, sliding to the bottom over the same 200 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200l))
                .toDismiss();
    }


}
