/*
 * Checks under Robolectric what the app's start leaves behind: the database file, the single
 * star-colouring row of GreenDaoUtils, the new-UI flag, and a saved work read back by its file
 * name. The first test sees the start that Robolectric runs for it. The second test calls onCreate
 * once more on the same application to stand for a second start; TestApp clears the GreenDaoUtils
 * caches before each start, so that start reads from the database.
 */
package com.obtetro.sandboxdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.tools.SPFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstStartCreatesTheDatabaseAndMarksANewUiUser() {
        App app = App.getInstance();
        assertTrue(app.getDatabasePath("obtetro-pixelart-db").exists());
        // After the first start no insert is pending, and the row has a database id.
        assertFalse(GreenDaoUtils.isShouldInsertStarColoringInfoBean());
        assertNotNull(GreenDaoUtils.queryStarColoringInfoBean().getId());
        assertTrue(SPFUtils.getIsNewUiUser(app));
    }

    @Test
    public void secondStartReadsTheRowBackAndInsertsNoOther() {
        Long firstId = GreenDaoUtils.queryStarColoringInfoBean().getId();
        // Clearing the flag first shows that a returning start does not set it back.
        SPFUtils.setIsNewUiUser(App.getInstance(), false);

        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(firstId, GreenDaoUtils.queryStarColoringInfoBean().getId());
        // Counts the rows directly in SQLite, so a second insert would show as 2 even if a cache
        // returned the first row.
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteDatabase.openDatabase(
                App.getInstance().getDatabasePath("obtetro-pixelart-db").getPath(), null, 0), "STAR_COLORING_INFO_BEAN"));
        assertFalse(SPFUtils.getIsNewUiUser(App.getInstance()));
    }

    @Test
    public void aSavedWorkComesBackWithItsColoursAndClicks() {
        GreenDaoUtils.insertUserPage(new UserColorProperty(true, "01020001-std.png", "{\"3\":-65536}", false, "", "", "[3]"));

        // Looked up by the same file name it was saved under; both JSON strings must come back
        // unchanged.
        UserColorProperty work = GreenDaoUtils.findUserWork("01020001-std.png");

        assertEquals("{\"3\":-65536}", work.getColorJson());
        assertEquals("[3]", work.getClickJson());
    }
}
