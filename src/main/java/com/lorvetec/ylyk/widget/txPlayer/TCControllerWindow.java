/*
 * Builds the small-window player controls in code and stacks them in one FrameLayout. Taps are
 * turned into IControllerCallback requests: pause or resume, the next speed, a subtitle-mode
 * change, and a seek when the finger lifts. The player's reported state comes back through the
 * update and set methods, which rewrite the labels. Subtitle lines are stored per name and chosen
 * by play position and mode in updateProgressMs.
 */
package com.lorvetec.ylyk.widget.txPlayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.SubtitleBean;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.tencent.liteav.demo.play.controller.IControllerCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The player's controls in the small (in-page) window: cover, title, subtitle line, and a bar with
 * a seek bar over play/pause, position, duration, speed, subtitle mode and collect. Actions go to the
 * player's IControllerCallback; collect goes to the page's OnVideoPageElementClickListener.
 * Subtitle modes: 0 off, 1 Chinese, 2 English, 3 both.
 */
public class TCControllerWindow extends FrameLayout {

    /**
     * Any other value, including the 0 that resetView sets, counts as not playing for both the
     * label and the play tap.
     */
    private static final int PLAY_STATE_PLAY = 1;
    /** The speeds a tap on the speed label steps through, as the audio player offers them. */
    private static final float[] SPEED_LEVELS = {0.8f, 1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * This is protected so subclasses can reach it. Every click checks it for null, so taps before
     * setCallback or after release do nothing.
     */
    protected IControllerCallback callback;
    private OnVideoPageElementClickListener elementClickListener;
    private final ImageView ivBackground;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvPlay;
    private final TextView tvPosition;
    private final SeekBar seekBar;
    private final TextView tvDuration;
    private final TextView tvSpeed;
    private final TextView tvSubtitleMode;
    private final TextView tvCollect;
    private final LinearLayout bar;
    private int playState;
    private int playType;
    private boolean collected;
    private boolean hasSeeked;
    private boolean canBackgroundPlay;
    private boolean downloadMode;
    private boolean popMode;
    /**
     * Lists are keyed by name, and updateProgressMs reads "chinese" (falling back to "center") and
     * "english". ConcurrentHashMap rejects nulls, so setSubtitles with a null list or name throws.
     */
    private final Map<String, List<SubtitleBean>> subtitles = new ConcurrentHashMap<>();
    private boolean hasSubtitle;
    private int subtitleMode;
    /**
     * The speed tap steps on from this value without changing it, so the label and this value move
     * only when setSpeed is called.
     */
    private float speedLevel = 1.0f;

    public TCControllerWindow(Context context) {
        this(context, null);
    }

    public TCControllerWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivBackground = new ImageView(context);
        ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivBackground.setVisibility(GONE);
        // The cover is added first so FrameLayout draws it beneath the title, the subtitle and the
        // bar. It stays GONE until showBackground.
        addView(ivBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTitle = text(context, "");
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tvSubtitle = text(context, "");
        tvSubtitle.setGravity(Gravity.CENTER);
        addView(tvSubtitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // the seek bar takes a row of its own above the labels, so a finger has room to seek
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout labels = new LinearLayout(context);
        labels.setGravity(Gravity.CENTER_VERTICAL);
        tvPlay = text(context, "播放");
        tvPosition = text(context, TimeUtils.formatDuration(0));
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.seekbar);
        tvDuration = text(context, TimeUtils.formatDuration(0));
        tvSpeed = text(context, "1.0X");
        tvSubtitleMode = text(context, "字幕");
        tvSubtitleMode.setVisibility(GONE);
        tvCollect = text(context, "收藏");
        bar.addView(seekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.addView(labels);
        labels.addView(tvPlay);
        labels.addView(tvPosition);
        labels.addView(tvDuration);
        labels.addView(tvSpeed);
        labels.addView(tvSubtitleMode);
        labels.addView(tvCollect);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // a tap on the picture shows or hides the title and the bar; the subtitle line stays
        setOnClickListener(v -> {
            // Only the bar's visibility is checked, and the result is applied to both views. So
            // after hide(), the next tap shows the title and the bar together.
            int shown = bar.getVisibility() == VISIBLE ? GONE : VISIBLE;
            tvTitle.setVisibility(shown);
            bar.setVisibility(shown);
        });
        tvPlay.setOnClickListener(v -> {
            if (callback == null) return;
            // This follows the last updatePlayState value, not the player itself, so the label and
            // the request stay in step only while the player keeps reporting its state.
            if (playState == PLAY_STATE_PLAY) {
                callback.onPause();
            } else {
                callback.onResume();
            }
        });
        // each tap asks for the next speed, after the fastest the slowest
        tvSpeed.setOnClickListener(v -> {
            // This finds the first level above the current speed. At 1.25 the loop stops at 3 and
            // asks for 1.5. At 2.0 it runs to 5, and 5 % 5 picks 0.8. A speed between levels, such
            // as 1.1, steps to 1.25.
            int next = 0;
            while (next < SPEED_LEVELS.length && SPEED_LEVELS[next] <= speedLevel) next++;
            if (callback != null) callback.onSpeedChange(SPEED_LEVELS[next % SPEED_LEVELS.length]);
        });
        tvSubtitleMode.setOnClickListener(v -> {
            if (callback != null) callback.onSubtitleModeChange();
        });
        // the page sends the request and reports the new state back through setControllerEnabled
        tvCollect.setOnClickListener(v -> {
            // The flag is not flipped here. Until setControllerEnabled runs, every tap asks for
            // the same value.
            if (elementClickListener != null) elementClickListener.onCollectClick(!collected);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only a finger's drag rewrites the position label, turning progress seconds into
                // millis for TimeUtils. Progress set by updateVideoProgress writes the label
                // there.
                if (fromUser) tvPosition.setText(TimeUtils.formatDuration(progress * 1000L));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek is sent once, when the finger lifts, in the seek bar's unit, which
                // updateVideoProgress makes seconds.
                if (callback != null) callback.onSeekTo(bar.getProgress());
            }
        });
    }

    /**
     * The padding is in pixels, so it does not scale with screen density.
     */
    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(12, 8, 12, 8);
        return view;
    }

    public void setCallback(IControllerCallback callback) {
        this.callback = callback;
    }

    public void setOnVideoPageElementClickListener(OnVideoPageElementClickListener listener) {
        this.elementClickListener = listener;
    }

    public void hide() {
        tvTitle.setVisibility(GONE);
        bar.setVisibility(GONE);
    }

    public void setBackground(String coverUrl) {
        // The cover loads into the hidden image and shows only after showBackground.
        Glide.with(getContext()).load(coverUrl).into(ivBackground);
    }

    public void showBackground() {
        ivBackground.setVisibility(VISIBLE);
    }

    public void hideBackground() {
        ivBackground.setVisibility(GONE);
    }

    public void updateTitle(String title) {
        tvTitle.setText(title);
    }

    public void updatePlayState(int state) {
        playState = state;
        tvPlay.setText(state == PLAY_STATE_PLAY ? "暂停" : "播放");
    }

    public void updatePlayType(int type) {
        playType = type;
    }

    /** Position and duration in seconds. */
    public void updateVideoProgress(long position, long duration) {
        // Negative values clamp to 0, and the long seconds are cast to int for the seek bar. The
        // labels get the values times 1000 because formatDuration is given millis throughout this
        // class.
        seekBar.setMax((int) Math.max(0, duration));
        seekBar.setProgress((int) Math.max(0, position));
        tvPosition.setText(TimeUtils.formatDuration(position * 1000));
        tvDuration.setText(TimeUtils.formatDuration(duration * 1000));
    }

    /** Shows the subtitle line at this play position (millis), while subtitles are on. */
    public void updateProgressMs(int progressMs) {
        // "center" stands in for "chinese" only when no list is stored under "chinese".
        String chinese = line(subtitles.containsKey("chinese") ? "chinese" : "center", progressMs);
        String english = line("english", progressMs);
        // In mode 3, a missing line leaves no stray newline: an empty English line plus a Chinese
        // one gives "\nline", which trim() turns into "line".
        String shown = !hasSubtitle ? "" : subtitleMode == 1 ? chinese : subtitleMode == 2 ? english
                : subtitleMode == 3 ? (english + "\n" + chinese).trim() : "";
        tvSubtitle.setText(shown);
    }

    private String line(String subtitleName, int progressMs) {
        List<SubtitleBean> list = subtitles.get(subtitleName);
        if (list != null) {
            for (SubtitleBean subtitle : list) {
                // The start time is inclusive and the end time exclusive. A line from 1000 to 3000
                // shows at 2999 but not at 3000. If lines overlap, the first one in list order
                // wins.
                if (subtitle.getStartTime() <= progressMs && progressMs < subtitle.getEndTime()) {
                    return subtitle.getText();
                }
            }
        }
        return "";
    }

    public void setSpeed(float speedLevel) {
        this.speedLevel = speedLevel;
        // The label is the float's own text: 1.0f gives "1.0X", which matches the initial label,
        // and 1.25f gives "1.25X".
        tvSpeed.setText(speedLevel + "X");
    }

    public void setHasSeeked(boolean hasSeeked) {
        this.hasSeeked = hasSeeked;
    }

    public void setCanBackGroundPlay(boolean canBackgroundPlay) {
        this.canBackgroundPlay = canBackgroundPlay;
    }

    public void setSubtitles(List<SubtitleBean> subtitles, String subtitleName) {
        // A list stored earlier under the same name is replaced, and lists under different names
        // sit side by side.
        this.subtitles.put(subtitleName, subtitles);
    }

    public void setHasSubtitle(boolean hasSubtitle) {
        this.hasSubtitle = hasSubtitle;
        // Without subtitles, the mode label is hidden and updateProgressMs blanks the line
        // whatever the mode.
        tvSubtitleMode.setVisibility(hasSubtitle ? VISIBLE : GONE);
    }

    public void setSubtitleMode(int mode) {
        this.subtitleMode = mode;
        tvSubtitleMode.setText(mode == 1 ? "中文字幕" : mode == 2 ? "英文字幕" : mode == 3 ? "双语字幕" : "字幕");
    }

    public void setDownloadMode(boolean downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setPopMode(boolean popMode) {
        this.popMode = popMode;
    }

    public void setPlaybackControlsEnabled(boolean enabled) {
        // Only play and seeking are switched. Speed, subtitle mode and collect stay tappable.
        tvPlay.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** The page's collect state (SuperPlayerView.setControllerEnabled is called with it). */
    public void setControllerEnabled(boolean enabled) {
        collected = enabled;
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    public void resetView() {
        // State 0 is not PLAY_STATE_PLAY, so the play label shows and a tap resumes. A progress of
        // 0 of 0 empties the seek bar and both time labels.
        updatePlayState(0);
        updateVideoProgress(0, 0);
        tvSubtitle.setText("");
    }

    public void release() {
        // Only the listeners are dropped, and the views remain. Every click handler then returns
        // without acting.
        callback = null;
        elementClickListener = null;
    }
}
