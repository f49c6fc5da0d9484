/*
 * A DialogFragment showing two equal-width buttons at the bottom of the screen, one for a WeChat
 * chat and one for Moments. A tap decodes the image at imagePath and passes it to WeChatManager
 * with that button's scene, then closes.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lorvetec.ylyk.managers.WeChatManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares a free video's picture (the image file set on it) to a WeChat chat or to Moments.
 */
public class FreeShareBottomDialog extends DialogFragment {

    /**
     * Type and id are stored here but not read in this class; the title is read only when the
     * dialog is built.
     */
    protected String shareType;
    protected String shareId;
    protected String shareTitle;
    protected String imagePath;

    public static FreeShareBottomDialog newInstance() {
        return new FreeShareBottomDialog();
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 splits the row evenly between the two buttons, each 160 px
        // tall.
        content.addView(button("微信好友", SendMessageToWX.Req.WXSceneSession), new LinearLayout.LayoutParams(0, 160, 1));
        content.addView(button("朋友圈", SendMessageToWX.Req.WXSceneTimeline), new LinearLayout.LayoutParams(0, 160, 1));
        Dialog dialog = new Dialog(requireContext());
        // The title is read here, so setShareTitle must come before the dialog is created.
        dialog.setTitle(shareTitle);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private TextView button(String label, final int scene) {
        TextView button = new TextView(requireContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            // The image is read only at tap time. With no path or an undecodable file nothing is
            // shared, but the dialog still closes.
            Bitmap picture = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
            if (picture != null) {
                WeChatManager.INSTANCE.shareImage(picture, scene);
            }
            dismiss();
        });
        return button;
    }
}
