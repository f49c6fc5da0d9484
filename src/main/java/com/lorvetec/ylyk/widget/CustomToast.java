/*
 * Shows a centered toast built from a custom layout that holds an optional image and a line of
 * text. show inflates the layout and fills whichever of the two views it finds. It then cancels
 * the toast left by the previous call and creates, configures and shows a fresh one, keeping it in
 * a static field so the next call can replace it.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvetec.ylyk.R;

public class CustomToast extends Toast {
    private static Toast currentToast;

    protected CustomToast() {
        super(null);
    }

    public static void show(Context context, int imageResourceId, CharSequence text, int duration) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        ImageView toastImage = layout.findViewById(R.id.toastImage);
        TextView textView = layout.findViewById(R.id.toastText);
        // An image id of 0 leaves the image view as the layout defines it; only a non-zero id
        // makes it visible and sets its picture.
        if ((imageResourceId != 0) && (toastImage != null)) {
            toastImage.setVisibility(View.VISIBLE);
            toastImage.setImageResource(imageResourceId);
        }
        if (textView != null) {
            textView.setText(text);
        }
        // Cancelling the earlier toast first stops quick repeated calls from queueing one toast
        // behind another.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(context);
        currentToast.setView(layout);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setDuration(duration);
        currentToast.show();
    }
}
