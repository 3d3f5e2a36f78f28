/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and handles a schema version change by
 * calling DefineMigrationHelper.migrate. It passes migrate a listener that creates or drops seven
 * DAO tables together with the same seven DAO classes, so a newly added DAO has to appear in all
 * three lists. The two constructors only forward to the superclass.
 */
package com.obtetro.sandboxdemo.component;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obtetro.sandboxdemo.databaseAPI.dao.CategoriesBeanDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.DaoMaster;
import com.obtetro.sandboxdemo.databaseAPI.dao.PageBeanDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.RecommendBeanDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.StarColoringInfoBeanDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorPropertyDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserEventBeanDao;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserOfflineWorkDao;

import org.greenrobot.greendao.database.Database;

/**
 * 重写DaoMaster.OpenHelper类，使其支持数据库升级
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not used; the same migration call runs whatever the
        // version step, and what it does with the tables is decided inside migrate.
        DefineMigrationHelper.migrate(db, new DefineMigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists is passed through unchanged from migrate to every createTable call,
                // so all seven tables follow the same flag.
                UserEventBeanDao.createTable(db, ifNotExists);
                CategoriesBeanDao.createTable(db, ifNotExists);
                PageBeanDao.createTable(db, ifNotExists);
                UserColorPropertyDao.createTable(db, ifNotExists);
                UserOfflineWorkDao.createTable(db, ifNotExists);
                StarColoringInfoBeanDao.createTable(db, ifNotExists);
                RecommendBeanDao.createTable(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Drops the same seven tables in the same order as the create list, each with the
                // caller's ifExists flag.
                UserEventBeanDao.dropTable(db, ifExists);
                CategoriesBeanDao.dropTable(db, ifExists);
                PageBeanDao.dropTable(db, ifExists);
                UserColorPropertyDao.dropTable(db, ifExists);
                UserOfflineWorkDao.dropTable(db, ifExists);
                StarColoringInfoBeanDao.dropTable(db, ifExists);
                RecommendBeanDao.dropTable(db, ifExists);
            }

        }, UserEventBeanDao.class,
                CategoriesBeanDao.class,
                PageBeanDao.class,
                UserColorPropertyDao.class,
                UserOfflineWorkDao.class,
                StarColoringInfoBeanDao.class,
                RecommendBeanDao.class);
    }
}
