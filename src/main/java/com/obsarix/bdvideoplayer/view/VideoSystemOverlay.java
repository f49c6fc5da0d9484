package com.obsarix.bdvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsarix.bdvideoplayer.R;

/**
 * Popup for the brightness or volume level. It starts hidden and appears only through show().
 */
public class VideoSystemOverlay extends FrameLayout {

    private TextView titleText;
    private ImageView iconImage;
    private ProgressBar progressBar;

    public VideoSystemOverlay(Context context) {
        super(context);
        initViews(context);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.video_overlay_system, this);
        titleText = (TextView) findViewById(R.id.system_ui_title);
        iconImage = (ImageView) findViewById(R.id.system_ui_image);
        progressBar = (ProgressBar) findViewById(R.id.system_ui_seek_bar);
        // Hidden from construction, so the overlay does not appear before the first show().
        hide();
    }

    public void show(SystemUiType type, int max, int progress) {
        if (type == SystemUiType.BRIGHTNESS) {
            titleText.setText("亮度");
            iconImage.setImageResource(R.drawable.system_ui_brightness);
        } else if (type == SystemUiType.VOLUME) {
            titleText.setText("音量");
            // At progress 0 the icon switches to the muted volume icon.
            iconImage.setImageResource(progress == 0 ? R.drawable.system_ui_no_volume : R.drawable.system_ui_volume);
        }
        // Max is set before progress. ProgressBar clamps progress to the current max, so the
        // reverse order would cut off a value above the previous max.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public enum SystemUiType {
        VOLUME, BRIGHTNESS
    }

}
