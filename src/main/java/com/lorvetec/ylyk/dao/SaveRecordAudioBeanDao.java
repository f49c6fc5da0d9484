/*
 * Maps SaveRecordAudioBean objects to the four-column SAVE_RECORD_AUDIO_BEAN table for greenDAO's
 * AbstractDao, which calls these hooks when inserting, updating and loading rows. Column order is
 * fixed across the Properties ordinals, the bind positions in both bindValues variants (ordinal
 * plus one) and the cursor offsets in both readEntity methods. Every column, the key included, may
 * hold NULL, so each value is bound only when present and read back with a null check.
 */
package com.lorvetec.ylyk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVE_RECORD_AUDIO_BEAN": the recordings a user made of a course.
 */
public class SaveRecordAudioBeanDao extends AbstractDao<SaveRecordAudioBean, Long> {

    /**
     * Also spelled out in the createTable and dropTable SQL, so the three must be kept in step.
     */
    public static final String TABLENAME = "SAVE_RECORD_AUDIO_BEAN";

    /**
     * Ordinals give each column's position in the table and its offset from the cursor start in
     * readEntity; Id alone is the primary key and maps to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property RecordFilePath = new Property(3, String.class, "recordFilePath", false, "RECORD_FILE_PATH");
    }

    public SaveRecordAudioBeanDao(DaoConfig config) {
        super(config);
    }

    public SaveRecordAudioBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists turns the statement into CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing table is a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_RECORD_AUDIO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_NAME\" TEXT ," +
                "\"COURSE_ID\" TEXT ," +
                "\"RECORD_FILE_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_RECORD_AUDIO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveRecordAudioBean entity) {
        // Clearing first leaves skipped null fields as NULL rather than as values bound for an
        // earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite's AUTOINCREMENT key assigns one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(4, recordFilePath);
        }
    }

    /**
     * Repeats the bindings above for Android's SQLiteStatement, so both methods must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveRecordAudioBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(4, recordFilePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at offset, and a NULL there yields a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SaveRecordAudioBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the four values follow the
        // constructor's argument order.
        return new SaveRecordAudioBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, SaveRecordAudioBean entity, int offset) {
        // Refills an existing instance in place with the same mapping as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveRecordAudioBean entity, long rowId) {
        // Stores the new row id in the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveRecordAudioBean entity) {
        // Null for a null entity as well as for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SaveRecordAudioBean entity) {
        // Requires a non-null entity; false means no row id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows in-place updates of these rows.
        return true;
    }
}
