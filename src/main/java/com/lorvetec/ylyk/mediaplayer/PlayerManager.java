package com.lorvetec.ylyk.mediaplayer;

import android.content.Context;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * The one libVLC instance and player the older players share, made on first use from the
 * application context.
 */
public class PlayerManager {

    private static PlayerManager instance;

    private final LibVLC libVLC;
    private final MediaPlayer mediaPlayer;

    private PlayerManager(Context context) {
        libVLC = new LibVLC(context.getApplicationContext());
        mediaPlayer = new MediaPlayer(libVLC);
    }

    public static synchronized PlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerManager(context);
        }
        return instance;
    }

    public LibVLC getLibVLC() {
        return libVLC;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
