/*
 * Maps LocalCourseBean to its table for greenDAO: createTable and dropTable manage the schema, the
 * bindValues pair writes an entity's fields into a statement, and readKey and the readEntity pair
 * turn a cursor row back into one. Column positions are fixed by Properties, _id at 0, COURSE_ID
 * at 1 and JSON at 2, and every bind and read relies on them.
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
 * DAO for table "LOCAL_COURSE_BEAN": a course stored for playing offline, as JSON.
 */
public class LocalCourseBeanDao extends AbstractDao<LocalCourseBean, Long> {

    public static final String TABLENAME = "LOCAL_COURSE_BEAN";

    public static class Properties {
        /**
         * Each ordinal is the column offset readEntity adds to offset, and the bind index is the
         * ordinal plus one; changing one means changing all.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public LocalCourseBeanDao(DaoConfig config) {
        super(config);
    }

    public LocalCourseBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_COURSE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COURSE_ID\" TEXT ," +
                "\"JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_COURSE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCourseBean entity) {
        // Clearing first makes a null field leave its parameter NULL rather than keep the value
        // from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite picks the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    /**
     * Same binding for the platform statement type; the two methods must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCourseBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LocalCourseBean readEntity(Cursor cursor, int offset) {
        return new LocalCourseBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, LocalCourseBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Example: an insert that SQLite gives rowid 7 sets the entity's id to 7, so a later update or
     * delete finds the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalCourseBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalCourseBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocalCourseBean entity) {
        // An entity without an id counts as not yet stored; a null entity throws here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
