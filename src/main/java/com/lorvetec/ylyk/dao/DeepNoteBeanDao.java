/*
 * Maps DeepNoteBean objects to the five-column DEEP_NOTE_BEAN table for greenDAO: an
 * auto-increment id, a required integer course id, nullable content and English title text, and a
 * required creation time. createTable and dropTable build their SQL and run it through the NBS
 * SQLite instrumentation when given a platform SQLiteDatabase, otherwise directly. The library
 * calls bindValues to fill statement slots 1 to 5 from an entity and readEntity to rebuild one
 * from a cursor row. updateKeyAfterInsert writes the generated id back. The ordinals in
 * Properties, the column order in the SQL and the cursor offsets all have to line up.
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
 * DAO for table "DEEP_NOTE_BEAN".
*/
@NBSInstrumented
public class DeepNoteBeanDao extends AbstractDao<DeepNoteBean, Long> {

    public static final String TABLENAME = "DEEP_NOTE_BEAN";

    /**
     * Properties of entity DeepNoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive column. bindValues always binds it, and readEntity reads it
         * without a null check, matching NOT NULL in the schema.
         */
        public final static Property Deep_course_id = new Property(1, int.class, "deep_course_id", false, "DEEP_COURSE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Title_en = new Property(3, String.class, "title_en", false, "TITLE_EN");
        public final static Property Create_time = new Property(4, long.class, "create_time", false, "CREATE_TIME");
    }


    public DeepNoteBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DeepNoteBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEEP_COURSE_ID and CREATE_TIME are NOT NULL because their entity fields are primitives
        // with no null to store. The id accepts NULL on insert so SQLite can assign it.
        String sql = "CREATE TABLE " + constraint + "\"DEEP_NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEEP_COURSE_ID\" INTEGER NOT NULL ," + // 1: deep_course_id
                "\"CONTENT\" TEXT," + // 2: content
                "\"TITLE_EN\" TEXT," + // 3: title_en
                "\"CREATE_TIME\" INTEGER NOT NULL );"; // 4: create_time
        // The cast through Object is needed because an instanceof test from this interface type to
        // the final SQLiteDatabase class would not compile. Only a platform SQLiteDatabase is sent
        // through the instrumentation wrapper.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEEP_NOTE_BEAN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeepNoteBean entity) {
        // The statement is reused between calls, so values from a previous entity must be cleared.
        // A null id, content or title then stays unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, so a note never given a course id stores 0.
        stmt.bindLong(2, entity.getDeep_course_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String title_en = entity.getTitle_en();
        if (title_en != null) {
            stmt.bindString(4, title_en);
        }
        // Bound without a check, like the course id; an unset creation time is stored as 0.
        stmt.bindLong(5, entity.getCreate_time());
    }

    /**
     * Mirrors the overload above for the platform statement type, so a change to slot order must
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeepNoteBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeep_course_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String title_en = entity.getTitle_en();
        if (title_en != null) {
            stmt.bindString(4, title_en);
        }
        stmt.bindLong(5, entity.getCreate_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeepNoteBean readEntity(Cursor cursor, int offset) {
        // Offsets are relative. With offset 3, the id is read from cursor column 3 and create_time
        // from column 7.
        DeepNoteBean entity = new DeepNoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // deep_course_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title_en
            cursor.getLong(offset + 4) // create_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeepNoteBean entity, int offset) {
        // Refreshes an existing instance in place from the row, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeep_course_id(cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle_en(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_time(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeepNoteBean entity, long rowId) {
        // Stores the row id SQLite generated, for example 12, so hasKey becomes true and later
        // update or delete calls target row 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeepNoteBean entity) {
        // Null-safe, unlike hasKey, which dereferences the entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeepNoteBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() to rewrite an existing row.
        return true;
    }
    
}
