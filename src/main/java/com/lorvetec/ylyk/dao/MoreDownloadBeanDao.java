/*
 * Maps MoreDownloadBean objects to rows of the MORE_DOWNLOAD_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks while inserting, updating and loading. Eleven columns keep
 * one fixed order in three places: the Properties ordinals, the bind positions in both bindValues
 * methods (ordinal plus one) and the cursor offsets in both readEntity methods. The _id key is a
 * nullable Long that SQLite fills on insert, and updateKeyAfterInsert copies it back into the
 * entity. Text columns may hold NULL, while the int and float columns are declared NOT NULL and
 * are read without null checks.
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
 * DAO for table "MORE_DOWNLOAD_BEAN": the older download list.
 */
public class MoreDownloadBeanDao extends AbstractDao<MoreDownloadBean, Long> {

    /**
     * The same table name is also written out literally in the createTable and dropTable SQL, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "MORE_DOWNLOAD_BEAN";

    /**
     * Each ordinal is the column's index in the CREATE TABLE statement and the offset readEntity
     * adds to the cursor start; Id is the only property flagged as primary key and maps to the _id
     * column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseType = new Property(2, int.class, "courseType", false, "COURSE_TYPE");
        public final static Property DownloadType = new Property(3, int.class, "downloadType", false, "DOWNLOAD_TYPE");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "VIDEO_ID");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property MediaUrl = new Property(6, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property TargetFolder = new Property(7, String.class, "targetFolder", false, "TARGET_FOLDER");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
        public final static Property Progress = new Property(10, float.class, "progress", false, "PROGRESS");
    }

    public MoreDownloadBeanDao(DaoConfig config) {
        super(config);
    }

    public MoreDownloadBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MORE_DOWNLOAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COURSE_ID\" INTEGER NOT NULL ," +
                "\"COURSE_TYPE\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_TYPE\" INTEGER NOT NULL ," +
                "\"VIDEO_ID\" TEXT ," +
                "\"USER_ID\" TEXT ," +
                "\"MEDIA_URL\" TEXT ," +
                "\"TARGET_FOLDER\" TEXT ," +
                "\"EXTRA\" TEXT ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"PROGRESS\" REAL NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MORE_DOWNLOAD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MoreDownloadBean entity) {
        // A parameter is NULL only when nothing is bound to it, so clearing first keeps a null
        // string skipped below from carrying a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound and so NULL, which lets the AUTOINCREMENT key pick
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getCourseType());
        stmt.bindLong(4, entity.getDownloadType());
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(7, mediaUrl);
        }
        String targetFolder = entity.getTargetFolder();
        if (targetFolder != null) {
            stmt.bindString(8, targetFolder);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
        stmt.bindLong(10, entity.getState());
        // The float progress is widened to double for the REAL column, so 0.25f is stored as 0.25.
        stmt.bindDouble(11, entity.getProgress());
    }

    /**
     * Repeats the bindings above for Android's own SQLiteStatement, so any column change has to be
     * made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MoreDownloadBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getCourseType());
        stmt.bindLong(4, entity.getDownloadType());
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(7, mediaUrl);
        }
        String targetFolder = entity.getTargetFolder();
        if (targetFolder != null) {
            stmt.bindString(8, targetFolder);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
        stmt.bindLong(10, entity.getState());
        stmt.bindDouble(11, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's _id column within the cursor row, and a NULL there gives
        // a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MoreDownloadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the column order; the NOT
        // NULL int and float columns are read directly, so only _id and the text columns can come
        // back null.
        return new MoreDownloadBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getFloat(offset + 10));
    }

    @Override
    public void readEntity(Cursor cursor, MoreDownloadBean entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column-to-field
        // mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setCourseType(cursor.getInt(offset + 2));
        entity.setDownloadType(cursor.getInt(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetFolder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setProgress(cursor.getFloat(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(MoreDownloadBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later update or delete calls on
        // the same object address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MoreDownloadBean entity) {
        // Returns null both for a null entity and for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MoreDownloadBean entity) {
        // Needs a non-null entity; false means it has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place as well as insert and delete them.
        return true;
    }
}
