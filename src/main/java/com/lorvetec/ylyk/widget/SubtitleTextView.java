/*
 * Shows the subtitle whose time range contains a given playback time. Entries come either from a
 * ready list or from parsed text. In that text, a line containing "-->" is split at the arrow into
 * start and end times, each passed through TimeUtils.toMillis, and the line after it becomes that
 * entry's text.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvetec.ylyk.beans.SubtitleBean;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SubtitleTextView extends StrokeTextView {
    private List<SubtitleBean> subtitles;

    public SubtitleTextView(@NonNull Context context) {
        this(context, null);
    }

    public SubtitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans in list order, and the first entry whose inclusive range holds timeMs wins, so where
     * entries overlap the earlier one shows. A null list, an empty list or a time between entries
     * clears the text.
     */
    public void updateForTime(long timeMs) {
        if (subtitles == null) {
            setText("");
            return;
        }

        for (SubtitleBean subtitle : subtitles) {
            if (timeMs >= subtitle.getStartTime() && timeMs <= subtitle.getEndTime()) {
                setText(subtitle.getText());
                return;
            }
        }
        setText("");
    }

    public void setSubtitleList(List<SubtitleBean> subtitles) {
        this.subtitles = subtitles;
    }

    public void setSubtitleList(String sourceText) {
        if (subtitles == null)
            subtitles = new ArrayList<>();
        // Reuses the existing list object, so a list handed to the other overload is cleared and
        // refilled in place.
        subtitles.clear();
        try {
            String[] lines = sourceText.split("\n");
            SubtitleBean current = null;

            for (int i = 0, len = lines.length; i < len; i++) {
                String line = lines[i];
                // Runs before the arrow check, so the line right after a timing line is always
                // taken as text. For example, "a --> b" followed by "Hi|there" gives one entry
                // whose text is "Hi\nthere".
                if (current != null) {
                    current.setText(line.replace("|", "\n"));
                    current = null;
                }
                if (line.contains("-->")) {
                    // start: 0, end: 1
                    String[] threePoints = line.split("-->");
                    current = new SubtitleBean();
                    subtitles.add(current);
                    current.setStartTime(TimeUtils.toMillis(threePoints[0]));
                    current.setEndTime(TimeUtils.toMillis(threePoints[1]));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
