/*
 * Maps WordTranslatorBean objects to the three-column WORD_TRANSLATOR_BEAN table for greenDAO,
 * pairing a KEY text with a TRANSLATE text under an autoincrement _id. Table creation and dropping
 * are static. The binders write id, key and translate to parameters 1 to 3, and the readers
 * rebuild beans from cursor columns offset, offset+1 and offset+2. The same column order runs
 * through the SQL, both binders, both readers and Properties, so any of them changed alone would
 * misplace values.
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

@NBSInstrumented
public class WordTranslatorBeanDao extends AbstractDao<WordTranslatorBean, Long> {

    public static final String TABLENAME = "WORD_TRANSLATOR_BEAN";

    public WordTranslatorBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public WordTranslatorBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"WORD_TRANSLATOR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TRANSLATE\" TEXT);"; // 2: translate
        // Only an Android SQLiteDatabase is passed to NBSSQLiteInstrumentation.execSQL; any other
        // Database implementation executes the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_TRANSLATOR_BEAN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordTranslatorBean entity) {
        // Clearing matters because statements are reused: any null field below skips its bind and
        // must end up NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite generates it, and updateKeyAfterInsert copies the
        // result back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        // Both text columns are nullable. A bean with key "a" and a null translate stores "a" and
        // NULL.
        String translate = entity.getTranslate();
        if (translate != null) {
            stmt.bindString(3, translate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordTranslatorBean entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type, so the two must
        // bind the same positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String translate = entity.getTranslate();
        if (translate != null) {
            stmt.bindString(3, translate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordTranslatorBean readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull before it is read.
        WordTranslatorBean entity = new WordTranslatorBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // translate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordTranslatorBean entity, int offset) {
        // Uses the same column positions as the constructing readEntity, applied to an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordTranslatorBean entity, long rowId) {
        // Stores the generated _id so that a later update or delete by key reaches this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordTranslatorBean entity) {
        // Tolerates a null entity, whereas hasKey calls getId on the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WordTranslatorBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Ordinals match the cursor offsets used above; lookups by key name filter on Key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Translate = new Property(2, String.class, "translate", false, "TRANSLATE");
    }


}
