/*
 * Creates, drops and versions every table through one schema number, and produces DaoSession
 * objects over an opened database. The constructor registers each DAO class, which fills the
 * config map that DaoSession later reads. OpenHelper builds all tables on first creation.
 * DevOpenHelper responds to any version change by dropping and rebuilding every table.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库的基类对象，
 * DaoMaster管理数据库(Database)和模式(Schema/版本管理)
 * 在一个典型的应用中只需要一个实例。
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number makes the open helper call onUpgrade on existing installs; with
     * DevOpenHelper that erases all stored rows.
     */
    public static final int SCHEMA_VERSION = 48;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding a new entity means adding its DAO here, in dropAllTables and in the constructor,
        // or its table and config will be missing.
        CategoriesBeanDao.createTable(db, ifNotExists);
        PageBeanDao.createTable(db, ifNotExists);
        RecommendBeanDao.createTable(db, ifNotExists);
        StarColoringInfoBeanDao.createTable(db, ifNotExists);
        TemplateBeanDao.createTable(db, ifNotExists);
        ThemeBeanDao.createTable(db, ifNotExists);
        UserEventBeanDao.createTable(db, ifNotExists);
        UserOfflineWorkDao.createTable(db, ifNotExists);
        UserColorPropertyDao.createTable(db, ifNotExists);

    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CategoriesBeanDao.dropTable(db, ifExists);
        PageBeanDao.dropTable(db, ifExists);
        RecommendBeanDao.dropTable(db, ifExists);
        StarColoringInfoBeanDao.dropTable(db, ifExists);
        TemplateBeanDao.dropTable(db, ifExists);
        ThemeBeanDao.dropTable(db, ifExists);
        UserEventBeanDao.dropTable(db, ifExists);
        UserOfflineWorkDao.dropTable(db, ifExists);
        UserColorPropertyDao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database through DevOpenHelper, wraps it in a DaoMaster and returns a
     * session with per-session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so both constructors share one
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession clones these configs by
        // class, so a class missing here gives a null from the map and a failure there.
        registerDaoClass(CategoriesBeanDao.class);
        registerDaoClass(PageBeanDao.class);
        registerDaoClass(RecommendBeanDao.class);
        registerDaoClass(StarColoringInfoBeanDao.class);
        registerDaoClass(TemplateBeanDao.class);
        registerDaoClass(ThemeBeanDao.class);
        registerDaoClass(UserEventBeanDao.class);
        registerDaoClass(UserOfflineWorkDao.class);
        registerDaoClass(UserColorPropertyDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads of the same row return
        // one object until the session is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 打开数据库, 首次创建时建立所有表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means table creation fails if a table already exists, which cannot happen on a
            // fresh database.
            createAllTables(db, false);
        }
    }

    /**
     * 开发版本, 升级时删除所有表并重建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Ignores oldVersion and newVersion: every upgrade, from any version, drops and
            // rebuilds all tables.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so that a table missing from the old schema does not abort the
            // upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
