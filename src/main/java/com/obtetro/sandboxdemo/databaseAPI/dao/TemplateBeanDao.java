/*
 * Maps TemplateBean objects to the TEMPLATE_BEAN table through greenDAO's AbstractDao, with an
 * auto-assigned _id, a required unique name and three integer fields. bindValues writes an
 * entity's fields by bind index, readEntity builds or refills an entity from a cursor row, and
 * updateKeyAfterInsert stores the new row id. Unlike every column of the other two tables here,
 * name is NOT NULL UNIQUE. Each entity written must carry a non-null name, and a plain insert
 * needs a name no other row already has.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.TemplateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPLATE_BEAN".
*/
public class TemplateBeanDao extends AbstractDao<TemplateBean, Long> {

    public static final String TABLENAME = "TEMPLATE_BEAN";

    /**
     * Properties of entity TemplateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0; the other ordinals run 1 to 4 and equal both the cursor
         * column offset and the bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FileSource = new Property(2, int.class, "fileSource", false, "FILE_SOURCE");
        public final static Property SubscriptionType = new Property(3, int.class, "subscriptionType", false, "SUBSCRIPTION_TYPE");
        public final static Property DataResourcesType = new Property(4, int.class, "dataResourcesType", false, "DATA_RESOURCES_TYPE");
    }


    public TemplateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is NOT NULL UNIQUE: a plain insert whose name already exists in the table fails on
        // the UNIQUE constraint, and a NULL name is refused by the NOT NULL rule.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 1: name
                "\"FILE_SOURCE\" INTEGER NOT NULL ," + // 2: fileSource
                "\"SUBSCRIPTION_TYPE\" INTEGER NOT NULL ," + // 3: subscriptionType
                "\"DATA_RESOURCES_TYPE\" INTEGER NOT NULL );"); // 4: dataResourcesType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, in line with the NOT NULL column, so getName() must return a
        // non-null value before any write.
        stmt.bindString(2, entity.getName());
        // The three int fields bind at their ordinal plus one, at indices 3, 4 and 5; being
        // primitives, they are always bound.
        stmt.bindLong(3, entity.getFileSource());
        stmt.bindLong(4, entity.getSubscriptionType());
        stmt.bindLong(5, entity.getDataResourcesType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so a TemplateBean with a null name fails here before reaching SQLite.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getFileSource());
        stmt.bindLong(4, entity.getSubscriptionType());
        stmt.bindLong(5, entity.getDataResourcesType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset + 0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemplateBean readEntity(Cursor cursor, int offset) {
        // name and the int columns are read without isNull checks because their columns are NOT
        // NULL; only the key column can hold NULL.
        TemplateBean entity = new TemplateBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // fileSource
            cursor.getInt(offset + 3), // subscriptionType
            cursor.getInt(offset + 4) // dataResourcesType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemplateBean entity, int offset) {
        // Refills an existing entity in place, overwriting every field with the current row's
        // values in column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setFileSource(cursor.getInt(offset + 2));
        entity.setSubscriptionType(cursor.getInt(offset + 3));
        entity.setDataResourcesType(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TemplateBean entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity's id is non-null after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TemplateBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TemplateBean entity) {
        // Needs a non-null entity and treats any non-null id as a present key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks TemplateBean as mutable to AbstractDao, matching the setter calls
        // in updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
}
