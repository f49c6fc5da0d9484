package com.lorvetec.ylyk.managers;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * ExoPlayer load control that stops buffering while the player is paused, so a paused lesson
 * does not keep downloading past what it already holds. A disabled control buffers like the default one.
 */
public class BufferLoadControl extends DefaultLoadControl {

    private final boolean enabled;
    private volatile boolean playing;

    public BufferLoadControl() {
        this(true);
    }

    private BufferLoadControl(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        // Held only once something is buffered: with nothing loaded a player that plays would
        // wait for data that never comes.
        if (enabled && !playing && bufferedDurationUs > 0) {
            return false;
        }
        return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed);
    }

    public static class LoadControlBuilder {
        private boolean enabled = true;

        public LoadControlBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public BufferLoadControl build() {
            return new BufferLoadControl(enabled);
        }
    }
}
