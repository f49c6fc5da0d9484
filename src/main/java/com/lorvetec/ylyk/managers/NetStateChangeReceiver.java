/*
 * Keeps one static receiver and one static observer list for the process. registerReceiver records
 * the current network type and starts listening for connectivity broadcasts. onReceive reports
 * only a change of type: onNetDisconnected when no network is left, onNetConnected with the new
 * type otherwise. The registered flag turns repeated register or unregister calls into no-ops.
 */
package com.lorvetec.ylyk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorvetec.ylyk.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes (registered by MainActivity) and tells the registered
 * observers; BaseActivity replays its failed requests when the network comes back.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private static final List<NetStateListener> observers = new ArrayList<>();
    /**
     * Type seen at registration or at the last reported change; a broadcast that leaves it the
     * same is dropped, so observers hear nothing.
     */
    private static NetworkType lastType;
    private static boolean registered;

    public static void registerReceiver(Context context) {
        if (registered) return;
        registered = true;
        lastType = NetworkUtils2.getNetworkType();
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterReceiver(Context context) {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateListener observer) {
        // Null and duplicate observers are skipped, so each observer is called at most once per
        // change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateListener observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        NetworkType type = NetworkUtils2.getNetworkType();
        if (type == lastType) return;
        lastType = type;
        // Looping over a copy lets an observer unregister itself, or another one, inside its
        // callback without breaking the loop.
        for (NetStateListener observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
