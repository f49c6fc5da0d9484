/*
 * Gives one shared greenDAO session: getDaoManager makes the single instance by double-checked
 * locking, and getDaoSession opens the database on its first call and reuses it after.
 */
package com.lorvetec.ylyk.dao;

import com.lorvetec.ylyk.global.YLYKApplication;

/**
 * Holds the older version's greenDAO session, opened on first use in its own database file.
 */
public class DaoManager {

    private static final String DB_NAME = "ylyk_old.db";
    /**
     * volatile lets threads that skip the lock see a fully built instance.
     */
    private static volatile DaoManager daoManager;

    private DaoSession daoSession;

    public static DaoManager getDaoManager() {
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager();
                }
            }
        }
        return daoManager;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops and recreates all tables when the schema version rises, so
            // stored rows are lost on upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(YLYKApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
