/*
 * Rebuilds greenDAO tables without losing rows. Each listed table that exists is copied to a _TEMP
 * table, the listener drops and recreates all tables, and then the columns the new schema shares
 * with the copy are inserted back before the copy is dropped. The steps must run in this order,
 * because the drop erases the originals.
 */
package com.obtetro.sandboxdemo.component;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级: 先把旧表数据存入临时表, 删表重建, 再把新旧表共有的列导回.
 */
public class DefineMigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        // Drops pass ifExists true, so absent tables are tolerated; create passes false and relies
        // on the drop just before it.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        restoreData(db, daoClasses);
    }

    /**
     * 旧表存在时, 复制成临时表
     */
    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A table not yet in the database gets no copy, so restoreData skips it and it stays
            // empty after recreation.
            if (!isTableExists(db, tableName)) {
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // Removes a leftover copy so that CREATE TABLE ... AS cannot fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\";");
            db.execSQL("CREATE TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\";");
        }
    }

    /**
     * 把临时表中新表也有的列导回新表, 然后删除临时表.
     * 新增的基本类型列(NOT NULL)用 0 填充.
     */
    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + TEMP_SUFFIX;
            if (!isTableExists(db, tempTableName)) {
                continue;
            }
            List<String> tempColumns = getColumns(db, tempTableName);
            StringBuilder insertColumns = new StringBuilder();
            StringBuilder selectColumns = new StringBuilder();
            for (Property property : daoConfig.properties) {
                String column = "\"" + property.columnName + "\"";
                String value;
                // Example: the copy has _id and FILE_NAME, and the new schema adds int THEME_ID
                // and String CLICK_JSON; the insert list becomes "_id","FILE_NAME","THEME_ID", the
                // select list becomes "_id","FILE_NAME",0, and CLICK_JSON is left NULL.
                if (tempColumns.contains(property.columnName)) {
                    value = column;
                } else if (!property.primaryKey && property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (insertColumns.length() > 0) {
                    insertColumns.append(",");
                    selectColumns.append(",");
                }
                insertColumns.append(column);
                selectColumns.append(value);
            }
            // With no shared columns the INSERT is skipped, because an empty column list would be
            // invalid SQL; the copy is dropped either way.
            if (insertColumns.length() > 0) {
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + insertColumns + ") SELECT "
                        + selectColumns + " FROM \"" + tempTableName + "\";");
            }
            db.execSQL("DROP TABLE \"" + tempTableName + "\";");
        }
    }

    private static boolean isTableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName});
            // True only when sqlite_master lists a table with exactly this name.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 reads no rows; only the result's column names are needed.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
