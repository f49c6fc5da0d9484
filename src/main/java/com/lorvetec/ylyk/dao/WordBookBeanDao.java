/*
 * Maps WordBookBean objects to the WORD_BOOK_BEAN SQLite table for greenDAO. Static methods create
 * and drop the table, the two bindValues overloads write an entity's fields into statement
 * parameters 1 to 13, and readKey and the two readEntity methods turn cursor rows back into
 * entities. All of them use the same column order, with _id first and END last, and the Properties
 * ordinals match it. Adding or moving a column therefore means changing the SQL, both binders,
 * both readers and Properties together. The _id that SQLite generates for an inserted row is
 * written back to the entity through updateKeyAfterInsert.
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
 * The Long key type matches the nullable _id column, where a null key means the entity has no row
 * yet.
 */
@NBSInstrumented
public class WordBookBeanDao extends AbstractDao<WordBookBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WORD_BOOK_BEAN";

    public WordBookBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public WordBookBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "WORD_BOOK_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"WORD_BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key_id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 3: course_id
                "\"IS_HIGH_FREQUENCY\" INTEGER NOT NULL ," + // 4: is_high_frequency
                "\"WORD\" TEXT," + // 5: word
                "\"POSITION\" TEXT," + // 6: position
                "\"ORIGINAL_TEXT\" TEXT," + // 7: original_text
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: create_time
                "\"BASIC\" TEXT," + // 9: basic
                "\"PART_NUMBER\" INTEGER NOT NULL ," + // 10: part_number
                "\"START\" INTEGER NOT NULL ," + // 11: start
                "\"END\" INTEGER NOT NULL );"; // 12: end
        // Only an Android SQLiteDatabase is routed through NBSSQLiteInstrumentation.execSQL; any
        // other Database implementation runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_BOOK_BEAN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordBookBean entity) {
        // Clearing first matters because greenDAO reuses statements: a null key or string skips
        // its bind, and without the clear that parameter would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null key_id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT rowid,
        // which updateKeyAfterInsert then stores on the entity.
        Long key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindLong(1, key_id);
        }
        // The numeric fields go to NOT NULL columns and are always bound. Parameter n holds table
        // column n-1, for example getId() goes to ID at parameter 2.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindLong(4, entity.getCourse_id());
        stmt.bindLong(5, entity.getIs_high_frequency());
 
        // Example: a null word leaves parameter 6 unbound, so WORD is stored as NULL and
        // readEntity later returns null for it.
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(6, word);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String original_text = entity.getOriginal_text();
        if (original_text != null) {
            stmt.bindString(8, original_text);
        }
        stmt.bindLong(9, entity.getCreate_time());
 
        String basic = entity.getBasic();
        if (basic != null) {
            stmt.bindString(10, basic);
        }
        stmt.bindLong(11, entity.getPart_number());
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordBookBean entity) {
        // Binds the same positions as the DatabaseStatement overload, but to Android's raw
        // statement type. Keep both in step when columns change.
        stmt.clearBindings();

        Long key_id = entity.getKey_id();
        if (key_id != null) {
            stmt.bindLong(1, key_id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindLong(4, entity.getCourse_id());
        stmt.bindLong(5, entity.getIs_high_frequency());

        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(6, word);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }

        String original_text = entity.getOriginal_text();
        if (original_text != null) {
            stmt.bindString(8, original_text);
        }
        stmt.bindLong(9, entity.getCreate_time());

        String basic = entity.getBasic();
        if (basic != null) {
            stmt.bindString(10, basic);
        }
        stmt.bindLong(11, entity.getPart_number());
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and _id is the first of
        // them. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordBookBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // order. NOT NULL columns are read without an isNull check, while the four TEXT columns
        // map NULL to null. With offset 0 this reads cursor columns 0 to 12; with offset 13, _id
        // comes from cursor column 13.
        WordBookBean entity = new WordBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key_id
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // user_id
            cursor.getInt(offset + 3), // course_id
            cursor.getInt(offset + 4), // is_high_frequency
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // word
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // original_text
            cursor.getLong(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // basic
            cursor.getInt(offset + 10), // part_number
            cursor.getInt(offset + 11), // start
            cursor.getInt(offset + 12) // end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordBookBean entity, int offset) {
        // Refreshes an existing instance in place, reading the same column positions as the
        // constructing overload.
        entity.setKey_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUser_id(cursor.getInt(offset + 2));
        entity.setCourse_id(cursor.getInt(offset + 3));
        entity.setIs_high_frequency(cursor.getInt(offset + 4));
        entity.setWord(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginal_text(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreate_time(cursor.getLong(offset + 8));
        entity.setBasic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPart_number(cursor.getInt(offset + 10));
        entity.setStart(cursor.getInt(offset + 11));
        entity.setEnd(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordBookBean entity, long rowId) {
        // rowId is the value SQLite generated for _id on insert. Storing it lets later update or
        // delete calls by key find the row.
        entity.setKey_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordBookBean entity) {
        // A null entity yields a null key rather than an exception, whereas hasKey dereferences
        // entity directly.
        if(entity != null) {
            return entity.getKey_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WordBookBean entity) {
        // True once the entity has been inserted or loaded. A fresh bean with a null key_id gives
        // false.
        return entity.getKey_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
     * Ordinals equal the cursor offsets used by readEntity, and query builders use these constants
     * to name columns; for example, Create_time sorts on CREATE_TIME.
     */
    public static class Properties {
        /**
         * Only Key_id is flagged as the primary key; Id is an ordinary NOT NULL column kept
         * separate from _id.
         */
        public final static Property Key_id = new Property(0, Long.class, "key_id", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property User_id = new Property(2, int.class, "user_id", false, "USER_ID");
        public final static Property Course_id = new Property(3, int.class, "course_id", false, "COURSE_ID");
        public final static Property Is_high_frequency = new Property(4, int.class, "is_high_frequency", false, "IS_HIGH_FREQUENCY");
        public final static Property Word = new Property(5, String.class, "word", false, "WORD");
        public final static Property Position = new Property(6, String.class, "position", false, "POSITION");
        public final static Property Original_text = new Property(7, String.class, "original_text", false, "ORIGINAL_TEXT");
        public final static Property Create_time = new Property(8, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Basic = new Property(9, String.class, "basic", false, "BASIC");
        public final static Property Part_number = new Property(10, int.class, "part_number", false, "PART_NUMBER");
        public final static Property Start = new Property(11, int.class, "start", false, "START");
        public final static Property End = new Property(12, int.class, "end", false, "END");
    }


}
