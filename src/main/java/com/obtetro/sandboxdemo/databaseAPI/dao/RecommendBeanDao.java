/*
 * Maps RecommendBean objects to the three-column RECOMMEND_BEAN table through greenDAO's
 * AbstractDao. The entity's configBean list has no direct SQLite type. One StringConverter
 * instance turns it into TEXT in both bindValues overloads and back into a list in both readEntity
 * methods. Ordinals in Properties, bind indices (ordinal plus one) and cursor offsets must stay
 * aligned with the CREATE TABLE column order.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.RecommendBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_BEAN".
*/
public class RecommendBeanDao extends AbstractDao<RecommendBean, Long> {

    public static final String TABLENAME = "RECOMMEND_BEAN";

    /**
     * Properties of entity RecommendBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClickUrl = new Property(1, String.class, "clickUrl", false, "CLICK_URL");
        /**
         * Typed String because it describes the stored TEXT column; the entity itself holds a List
         * of RecommendBean.ConfigBeanBean that the converter translates.
         */
        public final static Property ConfigBean = new Property(2, String.class, "configBean", false, "CONFIG_BEAN");
    }

    /**
     * One converter per DAO instance, used for every write and read of the CONFIG_BEAN column. Its
     * methods are only called for non-null values.
     */
    private final RecommendBean.StringConverter configBeanConverter = new RecommendBean.StringConverter();

    public RecommendBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are nullable; when _id is left NULL on insert, AUTOINCREMENT fills it
        // with the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLICK_URL\" TEXT," + // 1: clickUrl
                "\"CONFIG_BEAN\" TEXT);"); // 2: configBean
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecommendBean entity) {
        // Resets every parameter to NULL, so a null clickUrl or configBean skipped below is stored
        // as NULL rather than as a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(2, clickUrl);
        }
 
        // A null list leaves parameter 3 as NULL. Otherwise the whole list is converted into a
        // single string and bound to the CONFIG_BEAN column.
        List<RecommendBean.ConfigBeanBean> configBean = entity.getConfigBean();
        if (configBean != null) {
            stmt.bindString(3, configBeanConverter.convertToDatabaseValue(configBean));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecommendBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(2, clickUrl);
        }
 
        List<RecommendBean.ConfigBeanBean> configBean = entity.getConfigBean();
        if (configBean != null) {
            stmt.bindString(3, configBeanConverter.convertToDatabaseValue(configBean));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendBean readEntity(Cursor cursor, int offset) {
        // The configBean converter runs only when the column holds a value. A NULL column yields a
        // null list and never reaches convertToEntityProperty.
        RecommendBean entity = new RecommendBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clickUrl
            cursor.isNull(offset + 2) ? null : configBeanConverter.convertToEntityProperty(cursor.getString(offset + 2)) // configBean
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClickUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refills an existing entity with the same null handling as the constructor path, so a
        // NULL CONFIG_BEAN clears the list to null.
        entity.setConfigBean(cursor.isNull(offset + 2) ? null : configBeanConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecommendBean entity, long rowId) {
        // Writes the SQLite-assigned row id back into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecommendBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecommendBean entity) {
        // Needs a non-null entity, unlike getKey, and reports a key once id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
