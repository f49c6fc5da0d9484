package com.lorvetec.ylyk.global;

import android.app.Application;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.Utils;
import com.lorvetec.ylyk.gen.DaoMaster;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.CrashHandler;
import com.lorvetec.ylyk.widget.GlobalAdapter;
import com.tencent.mmkv.MMKV;

/**
 * The application: holds the greenDAO session and runs the SDK setup once the user has agreed to
 * the privacy policy. MMKV starts in onCreate, because SplashActivity reads the consent flags
 * through CacheStore before any consent.
 */
public class YLYKApplication extends Application {

    private static YLYKApplication instance;
    private DaoSession daoSession;

    public static YLYKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MMKV.initialize(this);
        AppForegroundTracker.Companion.init(this);
        Gloading.initDefault(new GlobalAdapter());
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ylyk.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * The setup that may only run after consent: crash log capture and analytics.
     */
    public void privateSDKInit() {
        CrashHandler.getInstance().init(this);
        SensorsTracker.initSensorsData(this);
    }
}
