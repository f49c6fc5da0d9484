/*
 * Writes a debug log line for any broadcast it receives and performs no other action.
 */
package com.lorvetec.ylyk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Description: 定时关闭接收器
 */
public class TimeOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("接收到广播进行关闭音乐了","接收到广播进行关闭音乐了");
    }
}
