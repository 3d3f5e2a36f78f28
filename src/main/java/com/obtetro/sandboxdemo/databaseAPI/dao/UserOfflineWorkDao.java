/*
 * Maps UserOfflineWork objects to and from rows of the USER_OFFLINE_WORK SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, the two bindValues methods
 * write an entity's 21 fields into a prepared insert or update statement, and readKey and the two
 * readEntity methods rebuild an entity from a cursor row. updateKeyAfterInsert, getKey and hasKey
 * tie the _id column to the entity's lineWorkId. Four orderings must stay in step: the Properties
 * ordinals, the CREATE TABLE columns, the 1-based bind positions and the 0-based cursor offsets,
 * where bind position n is always cursor offset n-1.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type is lineWorkId; a null key means the entity has no row id yet.
 */
public class UserOfflineWorkDao extends AbstractDao<UserOfflineWork, Long> {

    /**
     * The same table name is also written as a quoted literal in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER_OFFLINE_WORK";

    /**
     * Properties of entity UserOfflineWork.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key, and its column is "_id" rather than a
         * name derived from the field; ordinal 0 is cursor offset 0 and bind position 1.
         */
        public final static Property LineWorkId = new Property(0, Long.class, "lineWorkId", true, "_id");
        public final static Property Filename = new Property(1, String.class, "filename", false, "FILENAME");
        public final static Property OfflineWorkId = new Property(2, String.class, "offlineWorkId", false, "OFFLINE_WORK_ID");
        public final static Property Isforsale = new Property(3, boolean.class, "isforsale", false, "ISFORSALE");
        public final static Property Gift = new Property(4, int.class, "gift", false, "GIFT");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Category = new Property(6, int.class, "category", false, "CATEGORY");
        public final static Property IsUnLock = new Property(7, boolean.class, "isUnLock", false, "IS_UN_LOCK");
        public final static Property IsGif = new Property(8, boolean.class, "isGif", false, "IS_GIF");
        public final static Property IsFinish = new Property(9, boolean.class, "isFinish", false, "IS_FINISH");
        /**
         * The column name has a double underscore, so raw SQL must use "UN_LOCK__ORDER" exactly as
         * written here.
         */
        public final static Property UnLock_Order = new Property(10, int.class, "unLock_Order", false, "UN_LOCK__ORDER");
        public final static Property ChallengeState = new Property(11, int.class, "challengeState", false, "CHALLENGE_STATE");
        public final static Property ActiveTime = new Property(12, String.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property IsChallenge = new Property(13, boolean.class, "isChallenge", false, "IS_CHALLENGE");
        public final static Property ContentUrl = new Property(14, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property IsBonus = new Property(15, boolean.class, "isBonus", false, "IS_BONUS");
        public final static Property IsTitle = new Property(16, boolean.class, "isTitle", false, "IS_TITLE");
        public final static Property BonusState = new Property(17, int.class, "bonusState", false, "BONUS_STATE");
        public final static Property CategoryName = new Property(18, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property PackageId = new Property(19, int.class, "packageId", false, "PACKAGE_ID");
        public final static Property IsNew = new Property(20, boolean.class, "isNew", false, "IS_NEW");
    }

    public UserOfflineWorkDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the session as well as the config and passes both to AbstractDao.
     */
    public UserOfflineWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans and ints are INTEGER NOT NULL and booleans are stored as 0 or 1, while the six
        // text columns accept NULL; the trailing comments give each column's property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_OFFLINE_WORK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: lineWorkId
                "\"FILENAME\" TEXT," + // 1: filename
                "\"OFFLINE_WORK_ID\" TEXT," + // 2: offlineWorkId
                "\"ISFORSALE\" INTEGER NOT NULL ," + // 3: isforsale
                "\"GIFT\" INTEGER NOT NULL ," + // 4: gift
                "\"NAME\" TEXT," + // 5: name
                "\"CATEGORY\" INTEGER NOT NULL ," + // 6: category
                "\"IS_UN_LOCK\" INTEGER NOT NULL ," + // 7: isUnLock
                "\"IS_GIF\" INTEGER NOT NULL ," + // 8: isGif
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 9: isFinish
                "\"UN_LOCK__ORDER\" INTEGER NOT NULL ," + // 10: unLock_Order
                "\"CHALLENGE_STATE\" INTEGER NOT NULL ," + // 11: challengeState
                "\"ACTIVE_TIME\" TEXT," + // 12: activeTime
                "\"IS_CHALLENGE\" INTEGER NOT NULL ," + // 13: isChallenge
                "\"CONTENT_URL\" TEXT," + // 14: contentUrl
                "\"IS_BONUS\" INTEGER NOT NULL ," + // 15: isBonus
                "\"IS_TITLE\" INTEGER NOT NULL ," + // 16: isTitle
                "\"BONUS_STATE\" INTEGER NOT NULL ," + // 17: bonusState
                "\"CATEGORY_NAME\" TEXT," + // 18: categoryName
                "\"PACKAGE_ID\" INTEGER NOT NULL ," + // 19: packageId
                "\"IS_NEW\" INTEGER NOT NULL );"); // 20: isNew
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_OFFLINE_WORK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserOfflineWork entity) {
        // Null strings and a null id are skipped rather than bound, so clearing first makes those
        // positions NULL instead of leaving a value from the last entity bound to this reused
        // statement.
        stmt.clearBindings();

        Long lineWorkId = entity.getLineWorkId();
        // If lineWorkId is null, position 1 stays NULL, so on insert SQLite picks the next id for
        // the INTEGER PRIMARY KEY AUTOINCREMENT column.
        if (lineWorkId != null) {
            stmt.bindLong(1, lineWorkId);
        }

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        String offlineWorkId = entity.getOfflineWorkId();
        if (offlineWorkId != null) {
            stmt.bindString(3, offlineWorkId);
        }
        // Booleans become 1 or 0 to fit the INTEGER NOT NULL column; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(4, entity.getIsforsale() ? 1L: 0L);
        // Int getters widen to long for bindLong; NOT NULL int columns are always bound, because
        // primitives cannot be null.
        stmt.bindLong(5, entity.getGift());

        // Position 6 is NAME, ordinal 5, the fourth nullable text field; the bind position is
        // always the ordinal plus one.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getCategory());
        stmt.bindLong(8, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsGif() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(11, entity.getUnLock_Order());
        stmt.bindLong(12, entity.getChallengeState());

        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(13, activeTime);
        }
        stmt.bindLong(14, entity.getIsChallenge() ? 1L: 0L);

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(15, contentUrl);
        }
        stmt.bindLong(16, entity.getIsBonus() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsTitle() ? 1L: 0L);
        stmt.bindLong(18, entity.getBonusState());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(19, categoryName);
        }
        // Positions 20 and 21 are the last two columns, so the statement needs 21 placeholders to
        // match the table.
        stmt.bindLong(20, entity.getPackageId());
        stmt.bindLong(21, entity.getIsNew() ? 1L: 0L);
    }

    /**
     * Binds the same values at the same positions as the DatabaseStatement overload above, so any
     * column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserOfflineWork entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not keep
        // an earlier binding.
        stmt.clearBindings();

        Long lineWorkId = entity.getLineWorkId();
        if (lineWorkId != null) {
            stmt.bindLong(1, lineWorkId);
        }

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        String offlineWorkId = entity.getOfflineWorkId();
        if (offlineWorkId != null) {
            stmt.bindString(3, offlineWorkId);
        }
        stmt.bindLong(4, entity.getIsforsale() ? 1L: 0L);
        stmt.bindLong(5, entity.getGift());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getCategory());
        stmt.bindLong(8, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsGif() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(11, entity.getUnLock_Order());
        stmt.bindLong(12, entity.getChallengeState());

        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(13, activeTime);
        }
        stmt.bindLong(14, entity.getIsChallenge() ? 1L: 0L);

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(15, contentUrl);
        }
        stmt.bindLong(16, entity.getIsBonus() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsTitle() ? 1L: 0L);
        stmt.bindLong(18, entity.getBonusState());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(19, categoryName);
        }
        stmt.bindLong(20, entity.getPackageId());
        stmt.bindLong(21, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserOfflineWork readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor, so a row can hold other
        // columns first; with offset 3, lineWorkId is read from column 3 and isNew from column 23.
        UserOfflineWork entity = new UserOfflineWork( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lineWorkId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offlineWorkId
            cursor.getShort(offset + 3) != 0, // isforsale
            cursor.getInt(offset + 4), // gift
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // category
            cursor.getShort(offset + 7) != 0, // isUnLock
            cursor.getShort(offset + 8) != 0, // isGif
            cursor.getShort(offset + 9) != 0, // isFinish
            cursor.getInt(offset + 10), // unLock_Order
            cursor.getInt(offset + 11), // challengeState
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // activeTime
            cursor.getShort(offset + 13) != 0, // isChallenge
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contentUrl
            cursor.getShort(offset + 15) != 0, // isBonus
            cursor.getShort(offset + 16) != 0, // isTitle
            cursor.getInt(offset + 17), // bonusState
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // categoryName
            cursor.getInt(offset + 19), // packageId
            cursor.getShort(offset + 20) != 0 // isNew
        );
        // Returns a new object; the overload below fills an existing one instead.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserOfflineWork entity, int offset) {
        // Every field is overwritten, including text fields set back to null when their column is
        // NULL, so no earlier value survives a refresh.
        entity.setLineWorkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfflineWorkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Booleans are read as shorts and compared with zero, so 1 or any other nonzero value
        // yields true.
        entity.setIsforsale(cursor.getShort(offset + 3) != 0);
        entity.setGift(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.getInt(offset + 6));
        entity.setIsUnLock(cursor.getShort(offset + 7) != 0);
        entity.setIsGif(cursor.getShort(offset + 8) != 0);
        entity.setIsFinish(cursor.getShort(offset + 9) != 0);
        // The column read here is UN_LOCK__ORDER at ordinal 10, the same position bindValues binds
        // at 11.
        entity.setUnLock_Order(cursor.getInt(offset + 10));
        entity.setChallengeState(cursor.getInt(offset + 11));
        entity.setActiveTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsChallenge(cursor.getShort(offset + 13) != 0);
        entity.setContentUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsBonus(cursor.getShort(offset + 15) != 0);
        entity.setIsTitle(cursor.getShort(offset + 16) != 0);
        entity.setBonusState(cursor.getInt(offset + 17));
        // Ordinal 18 is the last nullable text column; only the six text columns and _id get the
        // isNull check.
        entity.setCategoryName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPackageId(cursor.getInt(offset + 19));
        entity.setIsNew(cursor.getShort(offset + 20) != 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserOfflineWork entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the rowId SQLite returns from the insert is the
        // new row's id, so it is stored back in the entity and returned as its key.
        entity.setLineWorkId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserOfflineWork entity) {
        // A null entity gives a null key instead of a dereference.
        if (entity != null) {
            return entity.getLineWorkId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserOfflineWork entity) {
        // True once lineWorkId is set, either by the caller or by updateKeyAfterInsert after an
        // insert; the entity itself must not be null here.
        return entity.getLineWorkId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that this DAO can write into existing entity objects through
        // setters, as updateKeyAfterInsert and the readEntity overload that takes an entity do.
        return true;
    }

}
