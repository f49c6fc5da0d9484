package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.beans.ForeignModuleData;
import com.lorvetec.ylyk.utils.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Floating cover of the new-user zone ad over MainActivity and ForeignCourseActivity. It shows
 * only after update or bindData has given it a module, and leaves the screen below touchable.
 */
public class PopZoneFloat extends BasePopupWindow {
    private final ImageView coverView;
    private ForeignModuleData moduleData;

    public PopZoneFloat(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(72), DensityUtils.dp2px(72)));
        setContentView(coverView);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    public void update(ForeignModuleData data) {
        moduleData = data;
        if (data != null) {
            Glide.with(coverView).load(data.getCoverUrl()).into(coverView);
        }
    }

    public void bindData(ForeignModuleData data) {
        update(data);
    }

    /**
     * Shows the cover at the right edge, y pixels from the top of the window.
     */
    public void show(View parent, int y) {
        if (moduleData == null || isShowing()) {
            return;
        }
        setPopupGravity(Gravity.TOP | Gravity.END);
        setOffsetX(0);
        setOffsetY(y);
        showPopupWindow();
    }

    /**
     * Shows the cover x pixels from the left edge, at the vertical centre of the window.
     */
    public void showAt(View parent, int x) {
        if (moduleData == null || isShowing()) {
            return;
        }
        setPopupGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setOffsetX(x);
        setOffsetY(0);
        showPopupWindow();
    }

    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }
}
