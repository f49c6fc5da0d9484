/*
 * Keeps one focus listener for the whole process. getInstance builds it on the first call, and
 * requestFocus asks for lasting focus on the music stream with that same instance as the listener.
 * onAudioFocusChange pauses the shared player on a lasting or a short loss. A duck request or
 * regained focus changes nothing, so playback never restarts by itself.
 */
package com.lorvetec.ylyk.managers;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks the system for audio focus before a player starts, and pauses the lesson audio when
 * another app takes the focus away.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private static AudioFocusManager instance;

    private final AudioManager audioManager;

    private AudioFocusManager(Context context) {
        // The application context keeps the singleton from holding on to whichever activity first
        // asked for it.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioFocusManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }
        return instance;
    }

    public boolean requestFocus() {
        // False when the system has no audio service or does not grant the request.
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean requestAudioFocus() {
        return requestFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (AudioPlayer.INSTANCE.isPlaying()) {
                AudioPlayer.INSTANCE.pause();
            }
        }
    }
}
