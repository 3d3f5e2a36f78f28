/*
 * Maps UserColorProperty to the USER_COLOR_PROPERTY table for greenDAO. Properties, the CREATE
 * TABLE statement, both bindValues methods and both readEntity methods list the same eight columns
 * in the same order, so Properties index n is bind slot n+1 and cursor column offset+n; changing
 * one requires changing all of them. The two flags are primitive booleans stored as NOT NULL
 * integers, and every other column apart from the _id key is nullable text.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COLOR_PROPERTY".
*/
public class UserColorPropertyDao extends AbstractDao<UserColorProperty, Long> {

    public static final String TABLENAME = "USER_COLOR_PROPERTY";

    /**
     * Properties of entity UserColorProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IS_ON_LINE and IS_SALE are declared boolean.class, so when DefineMigrationHelper adds
         * such a column to older rows it fills them with 0, read back as false.
         */
        public final static Property IsOnLine = new Property(1, boolean.class, "isOnLine", false, "IS_ON_LINE");
        public final static Property OriginalFilePath = new Property(2, String.class, "originalFilePath", false, "ORIGINAL_FILE_PATH");
        public final static Property ColorJson = new Property(3, String.class, "colorJson", false, "COLOR_JSON");
        public final static Property IsSale = new Property(4, boolean.class, "isSale", false, "IS_SALE");
        public final static Property Owner = new Property(5, String.class, "owner", false, "OWNER");
        public final static Property BitmapId = new Property(6, String.class, "bitmapId", false, "BITMAP_ID");
        public final static Property ClickJson = new Property(7, String.class, "clickJson", false, "CLICK_JSON");
    }


    public UserColorPropertyDao(DaoConfig config) {
        super(config);
    }
    
    public UserColorPropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text columns are nullable; the two flag columns are NOT NULL, matching their
        // unconditional binds in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLOR_PROPERTY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_ON_LINE\" INTEGER NOT NULL ," + // 1: isOnLine
                "\"ORIGINAL_FILE_PATH\" TEXT," + // 2: originalFilePath
                "\"COLOR_JSON\" TEXT," + // 3: colorJson
                "\"IS_SALE\" INTEGER NOT NULL ," + // 4: isSale
                "\"OWNER\" TEXT," + // 5: owner
                "\"BITMAP_ID\" TEXT," + // 6: bitmapId
                "\"CLICK_JSON\" TEXT);"); // 7: clickJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLOR_PROPERTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserColorProperty entity) {
        // Every slot is cleared first, because null text fields are skipped below and would
        // otherwise keep whatever the previous entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, slot 1 stays NULL and SQLite picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The flags are bound on every write, as 1 for true and 0 for false.
        stmt.bindLong(2, entity.getIsOnLine() ? 1L: 0L);
 
        String originalFilePath = entity.getOriginalFilePath();
        // A null value is skipped and leaves the column NULL; an empty string is bound as is and
        // stays distinct from null.
        if (originalFilePath != null) {
            stmt.bindString(3, originalFilePath);
        }
 
        String colorJson = entity.getColorJson();
        if (colorJson != null) {
            stmt.bindString(4, colorJson);
        }
        stmt.bindLong(5, entity.getIsSale() ? 1L: 0L);
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(6, owner);
        }
 
        String bitmapId = entity.getBitmapId();
        if (bitmapId != null) {
            stmt.bindString(7, bitmapId);
        }
 
        String clickJson = entity.getClickJson();
        if (clickJson != null) {
            stmt.bindString(8, clickJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserColorProperty entity) {
        // Same as the DatabaseStatement version, for the platform statement type; the two must
        // stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsOnLine() ? 1L: 0L);
 
        String originalFilePath = entity.getOriginalFilePath();
        if (originalFilePath != null) {
            stmt.bindString(3, originalFilePath);
        }
 
        String colorJson = entity.getColorJson();
        if (colorJson != null) {
            stmt.bindString(4, colorJson);
        }
        stmt.bindLong(5, entity.getIsSale() ? 1L: 0L);
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(6, owner);
        }
 
        String bitmapId = entity.getBitmapId();
        if (bitmapId != null) {
            stmt.bindString(7, bitmapId);
        }
 
        String clickJson = entity.getClickJson();
        if (clickJson != null) {
            stmt.bindString(8, clickJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read at offset; a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserColorProperty readEntity(Cursor cursor, int offset) {
        // Example: a row with IS_ON_LINE 1, IS_SALE 0 and a NULL OWNER yields isOnLine true,
        // isSale false and owner null.
        UserColorProperty entity = new UserColorProperty(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isOnLine
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFilePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorJson
            cursor.getShort(offset + 4) != 0, // isSale
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // owner
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bitmapId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // clickJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserColorProperty entity, int offset) {
        // Overwrites every field of the given instance from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsOnLine(cursor.getShort(offset + 1) != 0);
        entity.setOriginalFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSale(cursor.getShort(offset + 4) != 0);
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBitmapId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClickJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserColorProperty entity, long rowId) {
        // Stores the assigned row id so that later update or delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserColorProperty entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserColorProperty entity) {
        // True once an id is set, whether by the caller or by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
