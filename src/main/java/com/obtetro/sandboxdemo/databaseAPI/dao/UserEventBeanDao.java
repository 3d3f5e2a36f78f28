/*
 * Maps UserEventBean, a set of int counters, to the USER_EVENT_BEAN table for greenDAO. All twelve
 * counters are primitive ints, so every column except _id is NOT NULL, and every counter is bound
 * on each write without null checks. Properties, createTable, bindValues and readEntity list the
 * same thirteen columns in the same order: Properties index n, bind slot n+1, cursor column
 * offset+n.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.UserEventBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_EVENT_BEAN".
*/
public class UserEventBeanDao extends AbstractDao<UserEventBean, Long> {

    public static final String TABLENAME = "USER_EVENT_BEAN";

    /**
     * Properties of entity UserEventBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is a key; its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Index 1 is the first counter, and counter indices run from 1 to 12 without gaps.
         */
        public final static Property Pic_opened = new Property(1, int.class, "pic_opened", false, "PIC_OPENED");
        public final static Property Pic_finished = new Property(2, int.class, "pic_finished", false, "PIC_FINISHED");
        public final static Property Reward_watched = new Property(3, int.class, "reward_watched", false, "REWARD_WATCHED");
        public final static Property Hint_used = new Property(4, int.class, "hint_used", false, "HINT_USED");
        public final static Property Paint_used = new Property(5, int.class, "paint_used", false, "PAINT_USED");
        public final static Property App_opened = new Property(6, int.class, "app_opened", false, "APP_OPENED");
        public final static Property Interstitial_watched = new Property(7, int.class, "interstitial_watched", false, "INTERSTITIAL_WATCHED");
        public final static Property UnLockCardCount = new Property(8, int.class, "unLockCardCount", false, "UN_LOCK_CARD_COUNT");
        public final static Property Booster_oppend = new Property(9, int.class, "booster_oppend", false, "BOOSTER_OPPEND");
        /**
         * An underscore in a property name becomes a double underscore in the column name
         * (unLockCardCount_Update becomes UN_LOCK_CARD_COUNT__UPDATE), and raw SQL must use these
         * exact column names.
         */
        public final static Property UnLockCardCount_Update = new Property(10, int.class, "unLockCardCount_Update", false, "UN_LOCK_CARD_COUNT__UPDATE");
        public final static Property UnLockCardCount_Bouns = new Property(11, int.class, "unLockCardCount_Bouns", false, "UN_LOCK_CARD_COUNT__BOUNS");
        public final static Property UnLockCardCount_Challenge = new Property(12, int.class, "unLockCardCount_Challenge", false, "UN_LOCK_CARD_COUNT__CHALLENGE");
    }


    public UserEventBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserEventBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every counter column is INTEGER NOT NULL; if DefineMigrationHelper adds one to an older
        // table, it fills existing rows with 0.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_EVENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIC_OPENED\" INTEGER NOT NULL ," + // 1: pic_opened
                "\"PIC_FINISHED\" INTEGER NOT NULL ," + // 2: pic_finished
                "\"REWARD_WATCHED\" INTEGER NOT NULL ," + // 3: reward_watched
                "\"HINT_USED\" INTEGER NOT NULL ," + // 4: hint_used
                "\"PAINT_USED\" INTEGER NOT NULL ," + // 5: paint_used
                "\"APP_OPENED\" INTEGER NOT NULL ," + // 6: app_opened
                "\"INTERSTITIAL_WATCHED\" INTEGER NOT NULL ," + // 7: interstitial_watched
                "\"UN_LOCK_CARD_COUNT\" INTEGER NOT NULL ," + // 8: unLockCardCount
                "\"BOOSTER_OPPEND\" INTEGER NOT NULL ," + // 9: booster_oppend
                "\"UN_LOCK_CARD_COUNT__UPDATE\" INTEGER NOT NULL ," + // 10: unLockCardCount_Update
                "\"UN_LOCK_CARD_COUNT__BOUNS\" INTEGER NOT NULL ," + // 11: unLockCardCount_Bouns
                "\"UN_LOCK_CARD_COUNT__CHALLENGE\" INTEGER NOT NULL );"); // 12: unLockCardCount_Challenge
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_EVENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEventBean entity) {
        // Clearing keeps a reused statement clean; here only slot 1 can be left unbound, when the
        // id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Counters are ints widened to long for binding, and each slot is one past its Properties
        // index: pic_opened is index 1 and slot 2.
        stmt.bindLong(2, entity.getPic_opened());
        stmt.bindLong(3, entity.getPic_finished());
        stmt.bindLong(4, entity.getReward_watched());
        stmt.bindLong(5, entity.getHint_used());
        stmt.bindLong(6, entity.getPaint_used());
        stmt.bindLong(7, entity.getApp_opened());
        stmt.bindLong(8, entity.getInterstitial_watched());
        stmt.bindLong(9, entity.getUnLockCardCount());
        stmt.bindLong(10, entity.getBooster_oppend());
        stmt.bindLong(11, entity.getUnLockCardCount_Update());
        stmt.bindLong(12, entity.getUnLockCardCount_Bouns());
        // Slot 13 is the last placeholder; a new column needs a matching bind here and in the
        // SQLiteStatement version.
        stmt.bindLong(13, entity.getUnLockCardCount_Challenge());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEventBean entity) {
        // Mirrors the DatabaseStatement version for the platform statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same slot order as above, from pic_opened in slot 2 to unLockCardCount_Challenge in slot
        // 13.
        stmt.bindLong(2, entity.getPic_opened());
        stmt.bindLong(3, entity.getPic_finished());
        stmt.bindLong(4, entity.getReward_watched());
        stmt.bindLong(5, entity.getHint_used());
        stmt.bindLong(6, entity.getPaint_used());
        stmt.bindLong(7, entity.getApp_opened());
        stmt.bindLong(8, entity.getInterstitial_watched());
        stmt.bindLong(9, entity.getUnLockCardCount());
        stmt.bindLong(10, entity.getBooster_oppend());
        stmt.bindLong(11, entity.getUnLockCardCount_Update());
        stmt.bindLong(12, entity.getUnLockCardCount_Bouns());
        stmt.bindLong(13, entity.getUnLockCardCount_Challenge());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start of this entity's columns; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEventBean readEntity(Cursor cursor, int offset) {
        // Counters are read with getInt and no null check, which fits their NOT NULL columns;
        // constructor arguments follow column order.
        UserEventBean entity = new UserEventBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pic_opened
            cursor.getInt(offset + 2), // pic_finished
            cursor.getInt(offset + 3), // reward_watched
            cursor.getInt(offset + 4), // hint_used
            cursor.getInt(offset + 5), // paint_used
            cursor.getInt(offset + 6), // app_opened
            cursor.getInt(offset + 7), // interstitial_watched
            cursor.getInt(offset + 8), // unLockCardCount
            cursor.getInt(offset + 9), // booster_oppend
            cursor.getInt(offset + 10), // unLockCardCount_Update
            cursor.getInt(offset + 11), // unLockCardCount_Bouns
            cursor.getInt(offset + 12) // unLockCardCount_Challenge
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEventBean entity, int offset) {
        // Overwrites all thirteen fields of an existing instance from the row at the given offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic_opened(cursor.getInt(offset + 1));
        entity.setPic_finished(cursor.getInt(offset + 2));
        entity.setReward_watched(cursor.getInt(offset + 3));
        entity.setHint_used(cursor.getInt(offset + 4));
        entity.setPaint_used(cursor.getInt(offset + 5));
        entity.setApp_opened(cursor.getInt(offset + 6));
        entity.setInterstitial_watched(cursor.getInt(offset + 7));
        entity.setUnLockCardCount(cursor.getInt(offset + 8));
        entity.setBooster_oppend(cursor.getInt(offset + 9));
        entity.setUnLockCardCount_Update(cursor.getInt(offset + 10));
        entity.setUnLockCardCount_Bouns(cursor.getInt(offset + 11));
        // The last counter sits at offset+12, so this entity occupies thirteen cursor columns.
        entity.setUnLockCardCount_Challenge(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserEventBean entity, long rowId) {
        // The inserted row id goes back into the entity, so a follow-up update targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEventBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserEventBean entity) {
        // True once an id is set, whether by the caller or by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
