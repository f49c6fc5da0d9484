package com.lorvetec.ylyk.activity;

import android.view.View;

import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;

/**
 * The older reading player's screen, whose place AudioPlayActivity took: its pages
 * (ReadAudioFragment, ReadAudioControlFragment) ask a host of this kind whether the lesson is open
 * to the user, show or hide its clock-in bar, tell it which course of the list was picked, and hear
 * of text size changes it posts. The running app starts AudioPlayActivity, so none of this happens
 * there.
 */
public class ReadAudioActivity extends AudioPlayActivity {

    /** Whether the user may play every course of the album. */
    public boolean hasAccess;

    /** The bar that asks the user to clock in; null while no bar is shown. */
    public View learnUpdateBottom;

    /** The position, in the album's course list, of the course picked last. */
    protected int selectedPosition;

    public void selectCourse(int position) {
        selectedPosition = position;
    }

    /** The paragraphs' text size (0 to 2), posted on the EventBus. */
    public static class TextSizeEvent {
        private final int textSize;

        public TextSizeEvent(int textSize) {
            this.textSize = textSize;
        }

        public int getTextSize() {
            return textSize;
        }
    }
}
