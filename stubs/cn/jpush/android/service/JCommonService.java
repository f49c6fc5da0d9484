/*
 * Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService): the service the app declares
 * for the push connection. There is no push server to keep a connection to, so it does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
