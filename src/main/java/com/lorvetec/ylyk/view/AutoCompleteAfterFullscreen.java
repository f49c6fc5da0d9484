/*
 * Extends JiaoZi's JzvdStd so that every setUp goes through one shared media engine class.
 * Playback state changes are forwarded to an OnMediaChangeListener. When a video ends, the player
 * leaves full screen if it finished there and asks OnBackPressClick to share. setSubTitle parses
 * an SRT file into parallel lists of time ranges and texts and adds a bottom TextView once. Each
 * onProgress tick then shows the cue that covers the current position.
 */
package com.lorvetec.ylyk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

/**
 * The video rows' player: JiaoZi's standard player that leaves full screen when a video ends there
 * and then offers to share it, reports start, stop, error and end of playback, and shows an SRT
 * subtitle file under the picture.
 */
public class AutoCompleteAfterFullscreen extends JzvdStd {

    /** The media engine every player of this kind plays through. */
    private static Class mediaInterface = JZMediaSystem.class;

    public interface OnBackPressClick {
        void onBackPress();

        /** A video ended; isFullscreenAuto tells whether it was playing full screen. */
        void onShare(boolean isFullscreenAuto);
    }

    public interface OnMediaChangeListener {
        void onPlayStart();

        void onPlayStop();

        void onPlayError();

        void onPlayEnd();
    }

    /**
     * Matches a cue timing line such as "00:01:02,500 --> 00:01:04,000". The fraction may follow a
     * comma or a dot, and groups 1–4 hold the start time while 5–8 hold the end.
     */
    private static final Pattern CUE_TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    private OnBackPressClick backPressClick;
    private OnMediaChangeListener mediaChangeListener;
    private final List<long[]> cueTimes = new ArrayList<>();
    private final List<String> cueTexts = new ArrayList<>();
    private TextView subtitleView;

    public AutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public AutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes the static engine, so it affects every later setUp on every player of this class,
     * not only one instance.
     */
    public static void setDefaultMediaInterface(Class mediaInterfaceClass) {
        mediaInterface = mediaInterfaceClass;
    }

    public void setOnBackPressClick(OnBackPressClick listener) {
        backPressClick = listener;
    }

    public void setOnMediaChangeListener(OnMediaChangeListener listener) {
        mediaChangeListener = listener;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        // Routes the three-argument setUp through the engine chosen in setDefaultMediaInterface.
        setUp(url, title, screen, mediaInterface);
    }

    /** Reads the SRT file at path; its cues show from then on. */
    public void setSubTitle(String path) {
        // Cues are cleared before reading, so a file that fails to open leaves no cues from an
        // earlier file.
        cueTimes.clear();
        cueTexts.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            long[] time = null;
            StringBuilder text = new StringBuilder();
            // A small state machine. A timing line starts a cue and discards any text gathered so
            // far. Text lines are kept only while a timing is open, so the numeric index lines
            // before each timing are dropped. A blank line closes the cue.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                Matcher m = CUE_TIME.matcher(line);
                if (m.find()) {
                    time = new long[]{millis(m, 1), millis(m, 5)};
                    text.setLength(0);
                } else if (line.trim().isEmpty()) {
                    addCue(time, text);
                    time = null;
                } else if (time != null) {
                    text.append(text.length() == 0 ? "" : "\n").append(line);
                }
            }
            // Stores the last cue when the file ends without a trailing blank line.
            addCue(time, text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The view is created only on the first call and reused after that, so repeated calls do
        // not stack labels.
        if (subtitleView == null) {
            subtitleView = new TextView(getContext());
            subtitleView.setTextColor(Color.WHITE);
            subtitleView.setShadowLayer(2, 1, 1, Color.BLACK);
            subtitleView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.bottomMargin = 80;
            addView(subtitleView, params);
        }
        // Starts empty; onProgress fills the text on the next tick.
        subtitleView.setText("");
    }

    private void addCue(long[] time, StringBuilder text) {
        if (time != null && text.length() > 0) {
            cueTimes.add(time);
            cueTexts.add(text.toString());
        }
    }

    /**
     * Turns four groups into milliseconds. For "01:02:03,456", ((1*60 + 2)*60 + 3)*1000 + 456 =
     * 3723456. The fraction digits are added as a plain count of milliseconds.
     */
    private static long millis(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Runs a linear scan and shows the first cue whose range holds the position, with both
        // ends inclusive. It shows empty text when no cue matches.
        if (subtitleView != null) {
            String text = "";
            for (int i = 0; i < cueTimes.size(); i++) {
                if (position >= cueTimes.get(i)[0] && position <= cueTimes.get(i)[1]) {
                    text = cueTexts.get(i);
                    break;
                }
            }
            subtitleView.setText(text);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mediaChangeListener != null) {
            mediaChangeListener.onPlayStart();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (mediaChangeListener != null) {
            mediaChangeListener.onPlayStop();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (mediaChangeListener != null) {
            mediaChangeListener.onPlayError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        // Read before super.onStateAutoComplete() runs, so fullscreen records the screen the video
        // finished in.
        boolean fullscreen = screen == SCREEN_FULLSCREEN;
        super.onStateAutoComplete();
        if (fullscreen) {
            gotoNormalScreen();
        }
        if (mediaChangeListener != null) {
            mediaChangeListener.onPlayStop();
            // Listeners are told the video stopped and then that it ended, always in that order.
            mediaChangeListener.onPlayEnd();
        }
        if (backPressClick != null) {
            // Tells the share handler whether the video was full screen when it ended.
            backPressClick.onShare(fullscreen);
        }
    }

    @Override
    protected void clickBack() {
        // The base class handles the back press first; the listener is told only afterwards.
        super.clickBack();
        if (backPressClick != null) {
            backPressClick.onBackPress();
        }
    }
}
