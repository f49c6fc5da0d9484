package com.obsarix.bdvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsarix.bdvideoplayer.R;
import com.obsarix.bdvideoplayer.utils.TimeFormatter;

/**
 * Full-screen overlay that shows the seek target and the total duration while a seek gesture runs.
 * One gesture spans the calls between two reset() calls.
 */
public class VideoProgressOverlay extends FrameLayout {

    private TextView currentProgressText;
    private TextView durationText;
    private ImageView directionImage;

    /**
     * All three fields use -1 as "no gesture yet". reset() puts them back to -1.
     */
    private int duration = -1;
    private int seekStart = -1;
    private int seekOffset = -1;

    public VideoProgressOverlay(Context context) {
        super(context);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_overlay_progress, this);
        directionImage = (ImageView) findViewById(R.id.iv_seek_direction);
        currentProgressText = (TextView) findViewById(R.id.tv_seek_current_progress);
        durationText = (TextView) findViewById(R.id.tv_seek_duration);
    }

    /**
     * When duration <= 0 the call is ignored entirely: nothing is shown and no start position is
     * captured. A positive offset moves backwards and shows the back icon.
     */
    public void showSeekProgress(int offset, int currentProgressPosition, int duration) {
        if (duration > 0) {
            // The start position is captured only on the first call of a gesture. Later calls
            // ignore currentProgressPosition and only add to the running offset.
            if (seekStart == -1) {
                Log.i("DDD", "show: start seek = "+seekStart);
                seekStart = currentProgressPosition;
            }

            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            this.duration = duration;
            // The offsets add up over the gesture. The sign is flipped, so a positive offset
            // lowers the target.
            seekOffset -= offset;

            // 计算展示的数值
            int targetProgress = getTargetProgress();
            if (offset > 0) {
                directionImage.setImageResource(R.drawable.ic_video_back);
            } else {
                directionImage.setImageResource(R.drawable.ic_video_speed);
            }
            currentProgressText.setText(TimeFormatter.formatTime(targetProgress));
            durationText.setText(TimeFormatter.formatTime(this.duration));
        }
    }

    /**
     * Returns -1 until a positive duration has been shown. Otherwise it returns the target clamped
     * to [0, duration]. Example: seekStart 10000 and offsets -500 twice give seekOffset 999 and a
     * target of 10999.
     */
    public int getTargetProgress() {
        if (duration == -1) {
            return -1;
        }

        int result = seekStart + seekOffset;

        if (result <= 0) {
            result = 0;
        }
        if (result >= duration) {
            result = duration;
        }

        return result;
    }

    /**
     * Call this when the gesture ends. Without it the next gesture keeps the old start position
     * and accumulated offset.
     */
    public void reset() {
        duration = -1;
        seekStart = -1;
        seekOffset = -1;
        // hide
        setVisibility(GONE);
    }

}
