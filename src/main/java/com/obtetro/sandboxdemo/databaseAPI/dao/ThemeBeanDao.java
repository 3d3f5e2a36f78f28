/*
 * Maps ThemeBean entities to the THEME_BEAN table for greenDAO. Properties fixes each field's
 * column and index, createTable and dropTable manage the schema, bindValues writes an entity into
 * an insert or update statement, and readEntity rebuilds one from a cursor row. All of these use
 * the same column order, so Properties index n, bind slot n+1 and cursor column offset+n name the
 * same column. The id is the SQLite row id, filled in after insert.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.ThemeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "THEME_BEAN".
*/
public class ThemeBeanDao extends AbstractDao<ThemeBean, Long> {

    public static final String TABLENAME = "THEME_BEAN";

    /**
     * Properties of entity ThemeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only Id sets it, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        /**
         * themeId and isFinish are primitives, so their columns are NOT NULL and are bound on
         * every write.
         */
        public final static Property ThemeId = new Property(3, int.class, "themeId", false, "THEME_ID");
        public final static Property IsFinish = new Property(4, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property ClickJson = new Property(5, String.class, "clickJson", false, "CLICK_JSON");
        public final static Property ColorJson = new Property(6, String.class, "colorJson", false, "COLOR_JSON");
    }


    public ThemeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ThemeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"THEME_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"THEME_ID\" INTEGER NOT NULL ," + // 3: themeId
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 4: isFinish
                "\"CLICK_JSON\" TEXT," + // 5: clickJson
                "\"COLOR_JSON\" TEXT);"); // 6: colorJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THEME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThemeBean entity) {
        // Clearing comes first because null fields skip their bind; a reused statement would
        // otherwise keep the previous entity's value in that slot, whereas a cleared slot binds
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        stmt.bindLong(4, entity.getThemeId());
        // Booleans are stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
 
        String clickJson = entity.getClickJson();
        if (clickJson != null) {
            stmt.bindString(6, clickJson);
        }
 
        String colorJson = entity.getColorJson();
        if (colorJson != null) {
            stmt.bindString(7, colorJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThemeBean entity) {
        // Same binding as the DatabaseStatement version, for the platform's SQLiteStatement; the
        // two must stay identical when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        stmt.bindLong(4, entity.getThemeId());
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
 
        String clickJson = entity.getClickJson();
        if (clickJson != null) {
            stmt.bindString(6, clickJson);
        }
 
        String colorJson = entity.getColorJson();
        if (colorJson != null) {
            stmt.bindString(7, colorJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and it need not be 0 when the
        // row holds other columns too.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ThemeBean readEntity(Cursor cursor, int offset) {
        // Fields come back in column order: NULL text becomes null, themeId uses getInt, and
        // isFinish treats any nonzero value as true (a stored 2 reads as true).
        ThemeBean entity = new ThemeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
            cursor.getInt(offset + 3), // themeId
            cursor.getShort(offset + 4) != 0, // isFinish
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clickJson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // colorJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ThemeBean entity, int offset) {
        // Refills an existing instance in place, using the same per-column rules as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThemeId(cursor.getInt(offset + 3));
        entity.setIsFinish(cursor.getShort(offset + 4) != 0);
        entity.setClickJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColorJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ThemeBean entity, long rowId) {
        // The new row id is written into the entity, so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ThemeBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ThemeBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
