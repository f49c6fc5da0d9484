package com.lorvetec.ylyk.managers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that keeps lesson playback alive. It hands itself to
 * MediaNotificationManager, which puts the player notification in the foreground through it.
 */
public class AudioPlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        MediaNotificationManager.INSTANCE.setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        MediaNotificationManager.INSTANCE.stopForeground();
        MediaNotificationManager.INSTANCE.setService(null);
        super.onDestroy();
    }
}
