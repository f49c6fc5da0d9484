package com.lorvetec.ylyk.dao;

import com.lorvetec.ylyk.global.YLYKApplication;

/**
 * Holds the one session on the older version's database, opened on first use. It is a file of its
 * own: the current version's greenDAO schema lives in ylyk.db.
 */
public class DaoManager {

    private static final String DB_NAME = "ylyk-old.db";
    private static DaoManager daoManager;
    private DaoSession daoSession;

    public static synchronized DaoManager getDaoManager() {
        if (daoManager == null) {
            daoManager = new DaoManager();
        }
        return daoManager;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(YLYKApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
