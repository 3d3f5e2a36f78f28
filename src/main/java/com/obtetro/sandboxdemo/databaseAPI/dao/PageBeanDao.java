/*
 * Maps PageBean objects to rows of the PAGE_BEAN SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indices in bindValues and
 * the cursor offsets in readEntity all describe the same 22 columns. A column added or moved must
 * therefore change in all four places at once. AbstractDao calls bindValues to write an entity and
 * readEntity or readKey to turn a cursor row back into one. After an insert it calls
 * updateKeyAfterInsert to hand the new row id back to the entity.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.PageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAGE_BEAN".
*/
public class PageBeanDao extends AbstractDao<PageBean, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same name out again as a quoted
     * literal, so a rename must touch them too.
     */
    public static final String TABLENAME = "PAGE_BEAN";

    /**
     * Properties of entity PageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property: ordinal 0 maps to the _id column, bind index 1 and cursor column
         * offset + 0. Its Long type lets it stay null until an insert assigns a row id.
         */
        public final static Property PageBeanId = new Property(0, Long.class, "pageBeanId", true, "_id");
        /**
         * Each ordinal equals the column position: property N is bound at index N + 1 and read at
         * cursor column offset + N. PageId, ordinal 1, therefore uses bindLong(2, ...) and
         * cursor.getInt(offset + 1).
         */
        public final static Property PageId = new Property(1, int.class, "pageId", false, "PAGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ThumbnailUrl = new Property(3, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ContentUrl = new Property(4, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property ActiveTime = new Property(5, String.class, "activeTime", false, "ACTIVE_TIME");
        /**
         * Boolean properties live in INTEGER columns as 0 or 1. IsPreset true is bound as 1L and
         * read back as getShort(offset + 6) != 0, which gives true.
         */
        public final static Property IsPreset = new Property(6, boolean.class, "isPreset", false, "IS_PRESET");
        public final static Property ForSale = new Property(7, boolean.class, "forSale", false, "FOR_SALE");
        public final static Property IsNew = new Property(8, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Sequence = new Property(9, int.class, "sequence", false, "SEQUENCE");
        public final static Property Owner = new Property(10, String.class, "owner", false, "OWNER");
        public final static Property VoxelUrl = new Property(11, String.class, "voxelUrl", false, "VOXEL_URL");
        public final static Property GifUrl = new Property(12, String.class, "gifUrl", false, "GIF_URL");
        public final static Property Gift = new Property(13, int.class, "gift", false, "GIFT");
        public final static Property IsUnLock = new Property(14, boolean.class, "isUnLock", false, "IS_UN_LOCK");
        public final static Property CategoryId = new Property(15, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(16, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property IsFinish = new Property(17, boolean.class, "isFinish", false, "IS_FINISH");
        /**
         * The column name UN_LOCK__ORDER contains two underscores in a row, so queries should take
         * it from this Property rather than retyping it.
         */
        public final static Property UnLock_Order = new Property(18, int.class, "unLock_Order", false, "UN_LOCK__ORDER");
        public final static Property IsUpdate = new Property(19, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsUpdateCanReward = new Property(20, boolean.class, "isUpdateCanReward", false, "IS_UPDATE_CAN_REWARD");
        public final static Property IsUpdateRewarded = new Property(21, boolean.class, "isUpdateRewarded", false, "IS_UPDATE_REWARDED");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public PageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the owning DaoSession to AbstractDao.
     */
    public PageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the indices used by
        // bindValues and readEntity. Fields of primitive type get NOT NULL INTEGER columns, while
        // the String fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pageBeanId
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"NAME\" TEXT," + // 2: name
                "\"THUMBNAIL_URL\" TEXT," + // 3: thumbnailUrl
                "\"CONTENT_URL\" TEXT," + // 4: contentUrl
                "\"ACTIVE_TIME\" TEXT," + // 5: activeTime
                "\"IS_PRESET\" INTEGER NOT NULL ," + // 6: isPreset
                "\"FOR_SALE\" INTEGER NOT NULL ," + // 7: forSale
                "\"IS_NEW\" INTEGER NOT NULL ," + // 8: isNew
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 9: sequence
                "\"OWNER\" TEXT," + // 10: owner
                "\"VOXEL_URL\" TEXT," + // 11: voxelUrl
                "\"GIF_URL\" TEXT," + // 12: gifUrl
                "\"GIFT\" INTEGER NOT NULL ," + // 13: gift
                "\"IS_UN_LOCK\" INTEGER NOT NULL ," + // 14: isUnLock
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 15: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 16: categoryName
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 17: isFinish
                "\"UN_LOCK__ORDER\" INTEGER NOT NULL ," + // 18: unLock_Order
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 19: isUpdate
                "\"IS_UPDATE_CAN_REWARD\" INTEGER NOT NULL ," + // 20: isUpdateCanReward
                "\"IS_UPDATE_REWARDED\" INTEGER NOT NULL );"); // 21: isUpdateRewarded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent is not an error; without it
        // SQLite rejects the statement when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PageBean entity) {
        // Clearing first resets every parameter to NULL. A nullable field skipped below is then
        // written as NULL, instead of keeping a value bound by an earlier use of the same
        // statement.
        stmt.clearBindings();
 
        Long pageBeanId = entity.getPageBeanId();
        // A null key leaves parameter 1 as NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT
        // column take the next row id on insert.
        if (pageBeanId != null) {
            stmt.bindLong(1, pageBeanId);
        }
        // The bind index is the property ordinal plus one: pageId has ordinal 1, so it binds at 2.
        // Primitive getters are bound without a null check because they cannot be null.
        stmt.bindLong(2, entity.getPageId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(6, activeTime);
        }
        // Booleans become 1L or 0L to fit the INTEGER NOT NULL columns. readEntity turns any
        // non-zero stored value, for example 2, back into true.
        stmt.bindLong(7, entity.getIsPreset() ? 1L: 0L);
        stmt.bindLong(8, entity.getForSale() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
        // sequence has ordinal 9, so it binds at 10; the same plus-one rule holds through to
        // isUpdateRewarded, ordinal 21, at index 22.
        stmt.bindLong(10, entity.getSequence());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
 
        String voxelUrl = entity.getVoxelUrl();
        if (voxelUrl != null) {
            stmt.bindString(12, voxelUrl);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(13, gifUrl);
        }
        stmt.bindLong(14, entity.getGift());
        stmt.bindLong(15, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(16, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(17, categoryName);
        }
        stmt.bindLong(18, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(19, entity.getUnLock_Order());
        stmt.bindLong(20, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsUpdateCanReward() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsUpdateRewarded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PageBean entity) {
        stmt.clearBindings();
 
        Long pageBeanId = entity.getPageBeanId();
        if (pageBeanId != null) {
            stmt.bindLong(1, pageBeanId);
        }
        stmt.bindLong(2, entity.getPageId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(6, activeTime);
        }
        stmt.bindLong(7, entity.getIsPreset() ? 1L: 0L);
        stmt.bindLong(8, entity.getForSale() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
        stmt.bindLong(10, entity.getSequence());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
 
        String voxelUrl = entity.getVoxelUrl();
        if (voxelUrl != null) {
            stmt.bindString(12, voxelUrl);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(13, gifUrl);
        }
        stmt.bindLong(14, entity.getGift());
        stmt.bindLong(15, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(16, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(17, categoryName);
        }
        stmt.bindLong(18, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(19, entity.getUnLock_Order());
        stmt.bindLong(20, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsUpdateCanReward() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsUpdateRewarded() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null for a NULL key. The offset lets the key be
        // read when this table's columns do not start at cursor column 0, as in a query that also
        // selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PageBean readEntity(Cursor cursor, int offset) {
        // Builds a new PageBean through its all-fields constructor, whose argument order must
        // follow the column order. Nullable key and TEXT columns are checked with isNull first,
        // NOT NULL columns are read directly, and booleans come back as getShort(...) != 0.
        PageBean entity = new PageBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pageBeanId
            cursor.getInt(offset + 1), // pageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activeTime
            cursor.getShort(offset + 6) != 0, // isPreset
            cursor.getShort(offset + 7) != 0, // forSale
            cursor.getShort(offset + 8) != 0, // isNew
            cursor.getInt(offset + 9), // sequence
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // owner
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // voxelUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gifUrl
            cursor.getInt(offset + 13), // gift
            cursor.getShort(offset + 14) != 0, // isUnLock
            cursor.getInt(offset + 15), // categoryId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // categoryName
            cursor.getShort(offset + 17) != 0, // isFinish
            cursor.getInt(offset + 18), // unLock_Order
            cursor.getShort(offset + 19) != 0, // isUpdate
            cursor.getShort(offset + 20) != 0, // isUpdateCanReward
            cursor.getShort(offset + 21) != 0 // isUpdateRewarded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PageBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity. Each setter overwrites the current value, so a nullable
        // field becomes null when its column is NULL.
        entity.setPageBeanId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsPreset(cursor.getShort(offset + 6) != 0);
        entity.setForSale(cursor.getShort(offset + 7) != 0);
        entity.setIsNew(cursor.getShort(offset + 8) != 0);
        entity.setSequence(cursor.getInt(offset + 9));
        entity.setOwner(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVoxelUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGifUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGift(cursor.getInt(offset + 13));
        entity.setIsUnLock(cursor.getShort(offset + 14) != 0);
        entity.setCategoryId(cursor.getInt(offset + 15));
        entity.setCategoryName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsFinish(cursor.getShort(offset + 17) != 0);
        entity.setUnLock_Order(cursor.getInt(offset + 18));
        entity.setIsUpdate(cursor.getShort(offset + 19) != 0);
        entity.setIsUpdateCanReward(cursor.getShort(offset + 20) != 0);
        entity.setIsUpdateRewarded(cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PageBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity. A PageBean inserted with a null
        // id then carries its key, and hasKey returns true for it.
        entity.setPageBeanId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PageBean entity) {
        // Tolerates a null entity by returning null; hasKey below dereferences the entity and
        // needs it non-null.
        if(entity != null) {
            return entity.getPageBeanId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PageBean entity) {
        // A key counts as present once pageBeanId is non-null, whether the caller set it or
        // updateKeyAfterInsert wrote it.
        return entity.getPageBeanId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks PageBean as mutable to AbstractDao, which matches the in-place
        // writes done by updateKeyAfterInsert and the second readEntity.
        return true;
    }
    
}
