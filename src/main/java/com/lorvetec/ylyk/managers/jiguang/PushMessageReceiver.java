/*
 * Handles the JPush SDK's callbacks. Alias, tag and mobile-number results go to the
 * PushCallbackHelper singleton, and most other events are only logged. Opening a notification is
 * the main path. Its extras JSON is parsed with Gson into a string map and collapsed into one
 * "key%&%value" string. The open is reported back to JPush. Then either SplashActivity is started
 * in a new task with that string as "extraData", or the BaseActivity tracked by
 * AppForegroundTracker receives it and its task is brought to the front. Exceptions in onMessage,
 * onMultiActionClicked and onNotifyMessageOpened are logged and posted to CrashReport rather than
 * thrown.
 */
package com.lorvetec.ylyk.managers.jiguang;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.Map;
import java.util.Set;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result before the SDK's default handling runs; an error code of 0
        // means the alias was set.
        PushCallbackHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.error(">>>>>>>>>>>>>>>>>>>onAliasOperatorResult:" + jPushMessage.toString());
        LogUtils.error(">>>>>>>>>>>>>>>>>>>注册alise状态为0成功:" + jPushMessage.getErrorCode());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.error(TAG, "[onCheckTagOperatorResult] " + jPushMessage.toString());
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.error(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        LogUtils.error(TAG, "[onConnected] " + b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The catch keeps a failure in custom-message handling inside this callback and reports it
        // to CrashReport instead.
        try {
            Log.e(TAG, "[onMessage] " + customMessage);
            processCustomMessage(context, customMessage);
        } catch (Exception e) {
            LogUtils.error(">>>>>>onMessage>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.error(TAG, "[onMobileNumberOperatorResult] " + jPushMessage.toString());
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        try {
            // An Intent with no extras makes getExtras() return null, so this call throws and
            // control goes to the catch below.
            String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            LogUtils.error(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮" + nActionExtra);
            //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
            if (nActionExtra == null) {
                LogUtils.debug(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
                return;
            }
            // Three extra values are told apart, and each branch only logs. Any other non-null
            // value falls through to the last else.
            if (nActionExtra.equals("my_extra1")) {
                LogUtils.error(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
            } else if (nActionExtra.equals("my_extra2")) {
                LogUtils.error(TAG, "");
            } else if (nActionExtra.equals("my_extra3")) {
                LogUtils.error(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
            } else {
                LogUtils.error(TAG, "");
            }
        } catch (Exception e) {
            LogUtils.error(">>>>>>onMultiActionClicked>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        LogUtils.error(TAG, "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.error(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.error(">>>>>>>>>>>>>>>>>>>onNotifyMessageDismiss:" + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Analytics tracking of the open runs only when both the context and the message are
        // non-null.
        if (context != null && notificationMessage != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                    notificationMessage.notificationExtras,
                    notificationMessage.notificationTitle,
                    notificationMessage.notificationContent,
                    null);
        }
        try {
            Map<String, String> map;
            LogUtils.error(TAG, "[onNotifyMessageOpened] message:" + notificationMessage.toString());
            String jsonStr = notificationMessage.notificationExtras;
            Gson gson = new Gson();
            // Gson returns null for null or empty extras, so map and id both stay null and a null
            // "extraData" is passed on.
            map = gson.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());

            // Only the last key/value pair of the extras is passed on
            String id = null;
            if (map != null) {
                Set<String> keySet = map.keySet();
                // Each pass overwrites id. Gson's map keeps JSON order, so extras
                // {"type":"3","page":"home"} give "page%&%home".
                for (String string : keySet) {
                    id = string + "%&%" + map.get(string);
                }
            }
            // The open is reported with the message id before any activity is started or moved.
            JPushInterface.reportNotificationOpened(context, notificationMessage.msgId);
            // If there is no tracker, no tracked activity, or a task id of -1, there is no running
            // task to return to, so the splash screen starts the app with the payload.
            if (AppForegroundTracker.Companion.getInstance() == null || AppForegroundTracker.Companion.getInstance().getActivity() == null || AppForegroundTracker.Companion.getInstance().getActivity().getTaskId() == -1) {
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtra("extraData", id);
                // FLAG_ACTIVITY_NEW_TASK is needed here because the receiver's context is not an
                // Activity and cannot start one into an existing task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Activity activity = AppForegroundTracker.Companion.getInstance().getActivity();
                // If the tracked activity is not a BaseActivity, nothing more happens: the id is
                // dropped and no task is moved.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).checkUMengAction(id);
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // MOVE_TASK_WITH_HOME places the home screen behind the moved task, so
                    // pressing back from it leads home.
                    activityManager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } catch (Exception e) {
            LogUtils.error(">>>>>>onNotifyMessageOpened>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void onRegister(Context context, String s) {
        // The JPush registration id is only logged here and is not stored.
        LogUtils.error(">>>>>>>>>>>>>>>>>>>registrationId:" + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag results follow the same order as alias results: the helper first, then logging, then
        // the SDK default.
        PushCallbackHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        LogUtils.error(TAG, "[onTagOperatorResult] " + jPushMessage.toString());
        super.onTagOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }

}
