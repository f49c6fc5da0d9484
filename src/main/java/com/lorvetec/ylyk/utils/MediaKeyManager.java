package com.lorvetec.ylyk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.lorvetec.ylyk.receiver.MediaButtonReceiver;

/**
 * Holds the player that headset button presses go to. MediaButtonReceiver counts the presses and
 * reports one, two or three clicks to the callback set here.
 */
public class MediaKeyManager {

    public interface MediaKeyCallback {
        void onSingleClick();

        void onDoubleClick();

        void onTripleClick();
    }

    private static final MediaKeyManager INSTANCE = new MediaKeyManager();

    private MediaKeyCallback callback;

    public static MediaKeyManager getInstance() {
        return INSTANCE;
    }

    public MediaKeyCallback getCallback() {
        return callback;
    }

    public void setCallback(MediaKeyCallback callback) {
        this.callback = callback;
    }

    /** Makes MediaButtonReceiver the receiver of the headset buttons. */
    public void init(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(new ComponentName(context, MediaButtonReceiver.class));
        }
    }
}
