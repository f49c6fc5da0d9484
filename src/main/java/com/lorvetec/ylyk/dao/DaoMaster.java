/*
 * Ties the schema together and hands out DaoSession objects over one database handle. It lists
 * each of the eight DAO classes for creating and dropping their tables, and registers them so
 * their configs exist before sessions are built. The nested OpenHelper creates every table when
 * the database is first made. DevOpenHelper answers a version change by dropping every table and
 * recreating it, losing stored rows.
 */
package com.lorvetec.ylyk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 49): knows all DAOs.*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master. Raising it makes an existing database go
     * through onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 49;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // A new entity needs a line here, in dropAllTables and in the constructor's registration
        // list.
        LocalDataBeanDao.createTable(db, ifNotExists);
        SaveRecordAudioBeanDao.createTable(db, ifNotExists);
        DeepNoteBeanDao.createTable(db, ifNotExists);
        LocalCourseBeanDao.createTable(db, ifNotExists);
        WordTranslatorBeanDao.createTable(db, ifNotExists);
        MoreDownloadBeanDao.createTable(db, ifNotExists);
        CacheDaoBeanDao.createTable(db, ifNotExists);
        WordBookBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LocalDataBeanDao.dropTable(db, ifExists);
        SaveRecordAudioBeanDao.dropTable(db, ifExists);
        DeepNoteBeanDao.dropTable(db, ifExists);
        LocalCourseBeanDao.dropTable(db, ifExists);
        WordTranslatorBeanDao.dropTable(db, ifExists);
        MoreDownloadBeanDao.dropTable(db, ifExists);
        CacheDaoBeanDao.dropTable(db, ifExists);
        WordBookBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate or onUpgrade as needed before the session is
        // built.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        return session;
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Each registration builds a DaoConfig into daoConfigMap. DaoSession clones a config for
        // each DAO class it uses from that map, so a class it asks for that is not registered here
        // gives a null lookup and fails.
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocalDataBeanDao.class);
        registerDaoClass(SaveRecordAudioBeanDao.class);
        registerDaoClass(DeepNoteBeanDao.class);
        registerDaoClass(LocalCourseBeanDao.class);
        registerDaoClass(WordTranslatorBeanDao.class);
        registerDaoClass(MoreDownloadBeanDao.class);
        registerDaoClass(CacheDaoBeanDao.class);
        registerDaoClass(WordBookBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope keeps one cached object per row id within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables in onCreate.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        
        public OpenHelper(Context context, String name) {
            // The schema version given here is what the helper compares against the stored version
            // to decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false omits IF NOT EXISTS; onCreate runs when the database is newly created,
            // so no tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets each drop succeed even when a table is absent from the old schema;
            // onCreate then rebuilds all tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
