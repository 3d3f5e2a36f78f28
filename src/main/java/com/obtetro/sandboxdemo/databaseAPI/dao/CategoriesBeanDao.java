/*
 * Maps CategoriesBean objects to rows of the CATEGORIES_BEAN table through the greenDAO
 * AbstractDao contract. Four columns flow in one fixed order: id, name, localName, sequence. The
 * same order governs the CREATE statement, the 1-based bind positions, the 0-based cursor offsets
 * and the Properties ordinals. Changing a column means changing all four places together.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.CategoriesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 分类表的 DAO.
 */
public class CategoriesBeanDao extends AbstractDao<CategoriesBean, Long> {

    public static final String TABLENAME = "CATEGORIES_BEAN";

    /**
     * 创建实例
     */
    public CategoriesBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates a new DAO
     */
    public CategoriesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * 创建数据库表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails instead of being
        // skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORIES_BEAN\" (" + // 创建表
            "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
            "\"NAME\" TEXT," + // 1: name
            "\"LOCAL_NAME\" TEXT," + // 2: localName
            "\"SEQUENCE\" INTEGER NOT NULL );"); // 3: sequence
    }

    /**
     * 删除数据库表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORIES_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * 绑定数据
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoriesBean entity) {
        // Clearing first ensures that a null field from the previous entity does not leave a stale
        // value bound; unbound parameters are inserted as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(3, localName);
        }
        // sequence is a primitive int and the column is NOT NULL, so it is always bound, as 0 if
        // never set.
        stmt.bindLong(4, entity.getSequence());
    }

    /**
     * 绑定数据
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoriesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(3, localName);
        }
        stmt.bindLong(4, entity.getSequence());
    }

    /**
     * 读取主键
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, so the same code works
        // when the columns start later in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 读取实体
     */
    @Override
    public CategoriesBean readEntity(Cursor cursor, int offset) {
        CategoriesBean entity = new CategoriesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localName
            cursor.getInt(offset + 3) // sequence
        );
        return entity;
    }

    /**
     * 读取数据到已有实体
     */
    @Override
    public void readEntity(Cursor cursor, CategoriesBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
    }

    /**
     * 插入的Id
     */
    @Override
    protected final Long updateKeyAfterInsert(CategoriesBean entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so later updates and deletes
        // target the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoriesBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoriesBean entity) {
        // Expects a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * 表的列属性
     */
    public static class Properties {
        /**
         * The ordinal and column name must match column 0 of the table, as do the other properties
         * for their positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property Name = new Property(1, String.class, "name", false, "NAME");

        public final static Property LocalName =
            new Property(2, String.class, "localName", false, "LOCAL_NAME");

        public final static Property Sequence =
            new Property(3, int.class, "sequence", false, "SEQUENCE");
    }

}
