/*
 * Keeps a foreground media notification in step with playback. refreshNotification loads a cover
 * with Glide, buildRemoteViews fills the small and large layouts and their button broadcasts, and
 * showNotification builds the Notification and passes it to service.startForeground. The enum
 * singleton registers itself as a PlaybackListener with MediaPlayManager, so course, play-state
 * and collect changes call refreshNotification again, but only while isForeground is true. Nothing
 * is shown until setService has supplied a Service and setMediaConfig has supplied a course.
 */
package com.lorvetec.ylyk.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.LogUtils;

/**
 * INSTANCE is created on first access, and that first access also subscribes it to
 * MediaPlayManager's status updates.
 */
public enum MediaNotificationManager implements PlaybackListener {
    INSTANCE;

    private Context context;
    /**
     * Supplied through setService. While it is null, refreshNotification does nothing.
     */
    private Service service;
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * The course shown in the notification. It is replaced only when the course goods id changes.
     */
    private MediaConfigBean mediaConfig;
    /**
     * Mirrors the last value from onPlayStatusChange. It chooses the play or pause action for the
     * play button.
     */
    private boolean isPlaying;
    /**
     * Set after startForeground is attempted and cleared by stopForeground. Updates rebuild the
     * notification only while it is true.
     */
    private boolean isForeground;

    MediaNotificationManager() {
        context = YLYKApplication.getInstance();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MediaPlayManager.INSTANCE.addStatusListener(this);
    }

    /**
     * Receives the cover bitmap, or null when the fallback drawable is not a BitmapDrawable.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Glide加载通知栏封面
     */
    private void loadCoverBitmap(BitmapCallback callback) {
        // Reads the player's current config rather than the mediaConfig field. When it is null the
        // callback never runs and no notification is built.
        MediaConfigBean config = MediaPlayManager.INSTANCE.getCurrentConfig();
        if (config != null) {
            if (config.isDownload()) {
                // A downloaded course loads its cover from the local file path for its album and
                // course ids.
                String coverPath = FilePaths.getCoverPath(config.getAlbumGoodsId(), config.getCourseGoodsId());
                com.bumptech.glide.Glide.with(context).asBitmap().load(coverPath).error(R.drawable.logo).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            // On failure the error drawable is used if it is a BitmapDrawable.
                            // Otherwise null is passed and buildRemoteViews leaves the layout's
                            // own background image.
                            callback.onBitmapLoaded(errorDrawable instanceof BitmapDrawable ? ((BitmapDrawable) errorDrawable).getBitmap() : null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
            } else {
                // A course that is not downloaded loads its cover from the config's icon URL. The
                // same logo fallback applies.
                com.bumptech.glide.Glide.with(context).asBitmap().load(config.getIconUrl()).error(R.drawable.logo).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onBitmapLoaded(errorDrawable instanceof BitmapDrawable ? ((BitmapDrawable) errorDrawable).getBitmap() : null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a PendingIntent that opens the app's launch activity when the notification is tapped.
     * On any exception it logs, reports to Bugly and returns null.
     */
    private PendingIntent createContentIntent(int flags) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String appPackageName = "com.lorvetec.ylyk";
            Intent intent = packageManager.getLaunchIntentForPackage(appPackageName);
            // FLAG_IMMUTABLE is always added to the caller's flags. Recent Android versions
            // require a mutability flag on every PendingIntent.
            int intentFlags = flags | PendingIntent.FLAG_IMMUTABLE;
            // The analytics hooks are called before and after creation with the same arguments as
            // getActivity.
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, intentFlags);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, intentFlags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, intentFlags);
            return pendingIntent;
        } catch (Exception e) {
            LogUtils.debug(">>>>>>>>getDefaultIntent" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * Fills both layouts with the same cover, title, author and play icon, then wires five
     * broadcast buttons. Without a mediaConfig nothing is built or shown.
     */
    private void buildRemoteViews(Bitmap coverBitmap) {
        LogUtils.debug(">>>>>>>>getContentView mConfigBean:" + mediaConfig);
        if (mediaConfig == null) return;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_bar_item_small);
        RemoteViews bigRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_bar_item);
        // A null cover leaves the layouts' default background image.
        if (coverBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_background, coverBitmap);
            bigRemoteViews.setImageViewBitmap(R.id.iv_background, coverBitmap);
        }
        remoteViews.setTextViewText(R.id.tv_title, mediaConfig.getName());
        bigRemoteViews.setTextViewText(R.id.tv_title, mediaConfig.getName());
        remoteViews.setTextViewText(R.id.tv_author, mediaConfig.getAuthor());
        bigRemoteViews.setTextViewText(R.id.tv_author, mediaConfig.getAuthor());
        // The icon follows MediaPlayManager's state, while the play button's action below follows
        // the isPlaying field.
        if (MediaPlayManager.INSTANCE.isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.icon_notification_pause);
            bigRemoteViews.setImageViewResource(R.id.iv_play, R.drawable.icon_notification_pause);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.icon_notification_play);
            bigRemoteViews.setImageViewResource(R.id.iv_play, R.drawable.icon_notification_play);
        }

        // Each button sends an explicit broadcast with the same action, restricted to the app's
        // package. The extraData value tells the receiver which button was pressed.
        Intent intent = new Intent("com.lorvetec.ylyk.managers.NotificationButtonReceiver");
        intent.setPackage("com.lorvetec.ylyk");
        Context context1 = context;
        intent.putExtra("extraData", "notificationClose");
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // PendingIntent matching ignores extras, so the request code is what separates the
        // buttons: 1 close, 2 or 3 play/pause, 4 back, 5 next. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing match.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context1, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(closePendingIntent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, closePendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A second getBroadcast with identical arguments for the large layout yields an equivalent
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context1, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntent);

        intent = new Intent("com.lorvetec.ylyk.managers.NotificationButtonReceiver");
        intent.setPackage("com.lorvetec.ylyk");
        if (isPlaying) {
            intent.putExtra("extraData", "notificationPause");
        } else {
            intent.putExtra("extraData", "notificationPlay");
        }
        context1 = context;
        // Request code 2 carries the pause action while playing, and 3 carries the play action
        // while paused.
        int reqCode = isPlaying ? 2 : 3;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context1, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_play, playPendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, isPlaying ? 2 : 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        playPendingIntent = PendingIntent.getBroadcast(context1, isPlaying ? 2 : 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, context, isPlaying ? 2 : 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_play, playPendingIntent);

        intent = new Intent("com.lorvetec.ylyk.managers.NotificationButtonReceiver");
        intent.setPackage("com.lorvetec.ylyk");
        // The back-10s and next-10s buttons use fixed request codes 4 and 5.
        intent.putExtra("extraData", "notificationBack10s");
        context1 = context;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent lastPendingIntent = PendingIntent.getBroadcast(context1, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(lastPendingIntent, context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_last, lastPendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        lastPendingIntent = PendingIntent.getBroadcast(context1, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(lastPendingIntent, context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_last, lastPendingIntent);

        intent = new Intent("com.lorvetec.ylyk.managers.NotificationButtonReceiver");
        intent.setPackage("com.lorvetec.ylyk");
        intent.putExtra("extraData", "notificationNext10s");
        context1 = context;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context1, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(nextPendingIntent, context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nextPendingIntent = PendingIntent.getBroadcast(context1, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(nextPendingIntent, context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);

        // Both layouts go to showNotification, but the large one is used only on Android O and
        // above.
        showNotification(remoteViews, bigRemoteViews);
    }

    /**
     * 显示通知栏
     */
    private void showNotification(RemoteViews remoteViews, RemoteViews bigRemoteViews) {
        // Android O and above needs a channel. Creating one that already exists does not reset the
        // importance the user has set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification_channel",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("通知栏");
            // Lights, vibration and sound are turned off so each refresh is silent.
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            // setOnlyAlertOnce keeps repeated refreshes from alerting again, and setOngoing stops
            // the user from swiping the notification away.
            notification = new NotificationCompat.Builder(context, "notification_channel")
                    .setSmallIcon(R.drawable.logo)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(bigRemoteViews)
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setChannelId(channel.getId())
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean up to Android O only the small custom view is set.
            notification = new NotificationCompat.Builder(context, "notification_channel")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOnlyAlertOnce(true)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .build();
        } else {
            // Below Jelly Bean the small layout is set through setContent.
            notification = new NotificationCompat.Builder(context, "notification_channel")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(createContentIntent(2))
                    .setContent(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .build();
        }
        try {
            // The notification id is the same on every call, so each refresh replaces the existing
            // notification.
            service.startForeground(1 + 10002, notification);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Set even when startForeground threw, so later updates still try to refresh.
        isForeground = true;
        LogUtils.debug(">>>>>>>>显示通知栏播放器");
    }

    @Override
    public void setMediaConfig(MediaConfigBean config) {
        // A config for the same course goods id is ignored, including any other fields it changes.
        if (mediaConfig == null || !mediaConfig.getCourseGoodsId().equals(config.getCourseGoodsId())) {
            this.mediaConfig = config;
            if (isForeground) {
                refreshNotification();
            }
        }
    }

    /**
     * Updates the collect flag on the current config and rebuilds the notification if it is shown.
     * It does nothing before a config is set.
     */
    public void setCollect(boolean isCollect) {
        if (mediaConfig != null) {
            mediaConfig.setCollect(isCollect);
            if (isForeground) {
                refreshNotification();
            }
        }
    }

    /**
     * 关闭通知栏
     */
    public void stopForeground() {
        if (service != null) {
            // Passing true also removes the notification. With no service, isForeground is left
            // unchanged.
            service.stopForeground(true);
            isForeground = false;
        }
    }

    /**
     * Must be called before refreshNotification can show anything.
     */
    public void setService(Service service) {
        this.service = service;
    }

    public void refreshNotification() {
        LogUtils.debug(">>>>>>>>showNotification mService:" + service);
        if (service == null) return;
        // The views are built only after the cover load finishes.
        loadCoverBitmap(bitmap -> buildRemoteViews(bitmap));
    }

    @Override
    public void onPlayStatusChange(boolean isPlaying) {
        // Repeated reports of the same state do not rebuild the notification.
        if (isPlaying != this.isPlaying) {
            this.isPlaying = isPlaying;
            if (isForeground)
                refreshNotification();
        }
    }

    /**
     * Learn-state changes do not affect the notification.
     */
    @Override
    public void onLearnStateChange(int mLearnState, int mStateReason) {

    }
}
