/*
 * Message popup built on PopupHelper, with views bound through ButterKnife. Its three constructors
 * differ only in layout choice and in whether the button gets custom text and a listener. Each one
 * binds before setting text, because tvMessage and tvButton are null until ButterKnife.bind fills
 * them. show places the popup at the top-start of a parent view, and onViewClicked handles both
 * bound clicks.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.widget.PopupHelper;

public class PopMessage {
    private PopupHelper popup;

    @BindView(2131364835)
    TextView tvMessage;
    @BindView(2131364589)
    TextView tvButton;

    private View.OnClickListener buttonListener;

    /**
     * Uses the default layout with no button listener, so both bound views simply close the popup.
     */
    @SuppressLint("InflateParams")
    public PopMessage(BaseActivity activity, String message) {
        View contentView = LayoutInflater.from(activity).inflate(2131559067, null);
        ButterKnife.bind(this, contentView);
        popup = new PopupHelper.Builder(activity)
                .setContentView(contentView)
                .setSize(activity, 375, -1)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setClippingEnabled(false)
                .build();
        tvMessage.setText(message);
    }

    @SuppressLint("InflateParams")
    public PopMessage(BaseActivity activity, String message, boolean center) {
        // center selects the alternate layout; both layouts must contain the two bound ids,
        // because the binding requires them.
        View contentView = LayoutInflater.from(activity).inflate(center ? 2131559068 : 2131559067, null);
        ButterKnife.bind(this, contentView);
        popup = new PopupHelper.Builder(activity)
                .setContentView(contentView)
                .setSize(activity, 375, -1)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setClippingEnabled(false)
                .build();
        tvMessage.setText(message);
    }

    @SuppressLint("InflateParams")
    public PopMessage(BaseActivity activity, String message, String buttonText, View.OnClickListener listener) {
        this.buttonListener = listener;
        View contentView = LayoutInflater.from(activity).inflate(2131559067, null);
        ButterKnife.bind(this, contentView);
        popup = new PopupHelper.Builder(activity)
                .setContentView(contentView)
                .setSize(activity, 375, -1)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setClippingEnabled(false)
                .build();
        tvMessage.setText(message);
        tvButton.setText(buttonText);
    }

    public void show(View parent) {
        // Anchored at the top-start corner of parent with no offset.
        popup.showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
    }

    public PopupHelper getPopup() {
        return popup;
    }

    @OnClick({2131364589, 2131363998})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131364589 || id == 2131363998) {
            popup.dismiss();
        }

        if(id == 2131364589){
            if(buttonListener!=null){
                buttonListener.onClick(view);
            }
        }
    }
}
