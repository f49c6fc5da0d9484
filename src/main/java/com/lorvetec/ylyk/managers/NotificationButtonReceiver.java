/*
 * Maps the button extra of each notification intent to one player call. Close calls stopTimers and
 * then stopForeground; pause calls stopTimers alone; play resumes; the two skip buttons move the
 * position ten seconds back or forward. An intent without the extra, or with an unknown value,
 * does nothing.
 */
package com.lorvetec.ylyk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the buttons of the player notification (action
 * "com.lorvetec.ylyk.managers.NotificationButtonReceiver"); MediaNotificationManager tells them
 * apart by the "extraData" extra.
 */
public class NotificationButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extraData");
        if (extra == null) return;
        switch (extra) {
            case "notificationClose":
                MediaPlayManager.INSTANCE.stopTimers();
                MediaNotificationManager.INSTANCE.stopForeground();
                break;
            case "notificationPause":
                MediaPlayManager.INSTANCE.stopTimers();
                break;
            case "notificationPlay":
                MediaPlayManager.INSTANCE.resumePlayback();
                break;
            case "notificationBack10s":
                // The offset is in milliseconds: -10 * 1000 = -10000.
                AudioPlayer.INSTANCE.seekBy(-10 * 1000);
                break;
            case "notificationNext10s":
                AudioPlayer.INSTANCE.seekBy(10 * 1000);
                break;
        }
    }
}
