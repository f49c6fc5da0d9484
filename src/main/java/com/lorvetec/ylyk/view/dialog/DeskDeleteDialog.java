/*
 * Builds a plain Dialog in code with a message and two buttons. Both buttons pass their view to
 * one OnDeleteDialogClickListener, which tells them apart by id. setDeskData puts the card's name
 * into the message, and show and hide open and close the dialog.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DeskDataBean;

/**
 * Asks whether a card is to be taken off the desk, naming its album: "取消" (R.id.close) and
 * "删除" (R.id.yes) are handed to the listener, which hides the dialog and does the deleting.
 */
public class DeskDeleteDialog {

    /**
     * Receives the clicked button; v.getId() is R.id.close or R.id.yes.
     */
    public interface OnDeleteDialogClickListener {
        void onClick(View v);
    }

    private final Dialog dialog;
    private final TextView message;
    private OnDeleteDialogClickListener listener;

    public DeskDeleteDialog(Context context) {
        dialog = new Dialog(context);
        // 16 dp turned into pixels for this screen's density.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setText("确定从书桌删除此卡片吗？");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(context, R.id.close, "取消"));
        buttons.addView(button(context, R.id.yes, "删除"));
        root.addView(buttons);
        dialog.setContentView(root);
    }

    /**
     * The id is what lets the shared listener tell cancel from delete.
     */
    private Button button(Context context, int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after the dialog is built;
            // clicks are ignored while it is null.
            if (listener != null) listener.onClick(v);
        });
        return button;
    }

    public void setDeskData(DeskDataBean deskData) {
        // Replaces the generic message with one that names the card.
        message.setText("确定从书桌删除《" + deskData.getName() + "》吗？");
    }

    public void setOnDeleteDialogClickListener(OnDeleteDialogClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowingDialog() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses the dialog rather than only hiding it.
     */
    public void hide() {
        dialog.dismiss();
    }
}
