/*
 * Maps CacheDaoBean objects to the three-column CACHE_DAO_BEAN table for greenDAO: an
 * auto-increment id, a text key and a text data column. The static createTable and dropTable build
 * their SQL. When the handle is a platform SQLiteDatabase, they run it through the NBS SQLite
 * instrumentation; otherwise they execute it directly. On writes, the library calls bindValues to
 * copy entity fields into statement slots 1 to 3. On reads, readEntity turns a cursor row back
 * into an entity, and updateKeyAfterInsert stores the generated row id on the entity. The ordinals
 * in Properties, the column order in the SQL and the cursor offsets must stay aligned.
 */
package com.lorvetec.ylyk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CACHE_DAO_BEAN".
*/
@NBSInstrumented
public class CacheDaoBeanDao extends AbstractDao<CacheDaoBean, Long> {

    public static final String TABLENAME = "CACHE_DAO_BEAN";

    /**
     * Properties of entity CacheDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the same position used as slot 1 in bindValues and as offset + 0 in
         * readEntity. The true flag marks it as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }


    public CacheDaoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CacheDaoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "CACHE_DAO_BEAN",
        // so calling it on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"CACHE_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"DATA\" TEXT);"; // 2: data
        // The cast through Object lets the compiler accept an instanceof test between the greenDAO
        // Database interface and the platform SQLiteDatabase class. Only a platform SQLiteDatabase
        // goes through the instrumentation wrapper.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DAO_BEAN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheDaoBean entity) {
        // Clearing first keeps values from a previously bound entity out of this reused statement.
        // A null field leaves its slot unbound, which SQLite writes as NULL, so a null id lets
        // AUTOINCREMENT choose one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    /**
     * Binds the same slots as the DatabaseStatement overload, for the platform statement type, so
     * any change in slot order has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheDaoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id at the cursor's offset column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CacheDaoBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the row may start at any column of
        // the cursor, and NULL columns become null fields.
        CacheDaoBean entity = new CacheDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheDaoBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting a field to null
        // where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CacheDaoBean entity, long rowId) {
        // Copies the generated row id onto the entity so later update or delete calls find the
        // row. For example, an insert given row 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CacheDaoBean entity) {
        // Tolerates a null entity by returning null, whereas hasKey below dereferences the entity
        // without a check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CacheDaoBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back to the existing row.
        return true;
    }
    
}
