/*
 * Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): the receiver the app
 * extends to hear of pushes. There is no push server, so only a broadcast that a test (or adb) sends
 * arrives; it is handed to the callback for its action, with its extras read into the message:
 *   cn.jpush.android.intent.REGISTRATION          onRegister (extra cn.jpush.android.REGISTRATION_ID, kept for
 *                                                 JPushInterface.getRegistrationID)
 *   cn.jpush.android.intent.MESSAGE_RECEIVED      onMessage
 *   cn.jpush.android.intent.NOTIFICATION_RECEIVED onNotifyMessageArrived
 *   cn.jpush.android.intent.NOTIFICATION_OPENED   onNotifyMessageOpened
 *   cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION onMultiActionClicked
 * Message extras: cn.jpush.android.MSG_ID, .NOTIFICATION_ID (int), .NOTIFICATION_CONTENT_TITLE,
 * .ALERT (the text), .EXTRA (JSON of custom fields), .TITLE and .MESSAGE for custom messages.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            String registrationId = intent.getStringExtra("cn.jpush.android.REGISTRATION_ID");
            context.getApplicationContext().getSharedPreferences("cn.jpush.android.standin", Context.MODE_PRIVATE)
                    .edit().putString("registration_id", registrationId).apply();
            onRegister(context, registrationId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
            message.title = intent.getStringExtra("cn.jpush.android.TITLE");
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(action)) {
            onMultiActionClicked(context, intent);
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        message.notificationId = intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0);
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onRegister(Context context, String registrationId) {
    }

    /**
     * This stub never calls onConnected or onNotifyMessageDismiss. The JPush SDK calls the first
     * when its push connection opens or closes, and the second when a notification is cleared.
     */
    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    /**
     * This stub never calls this or the other operator results, since its JPushInterface only
     * stores the alias and tags. In the JPush SDK they report how setAlias, setTags and similar
     * calls ended, along with the sequence passed in.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
