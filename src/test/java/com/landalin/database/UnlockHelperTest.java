/*
 * Robolectric tests of UnlockHelper, a SQLite store with two tables of boolean cells, and of
 * MySQLite's first-run selection. getSelected returns 1-based ids of the true cells, while get and
 * update take 0-based positions. The tests cover the fill on creation, single-cell and whole-table
 * updates, clearing and refilling, and onUpgrade.
 */
package com.landalin.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.landalin.utils.MySQLite;

@RunWith(RobolectricTestRunner.class)
public class UnlockHelperTest {

    @Test
    public void newStoreIsFilledThenReadSelectedUpdatedClearedAndRefilled() {
        // With sizes 4 and 2, a new store fills TABLE_1 with four true cells and selects ids 1 and
        // 2 in TABLE_2.
        UnlockHelper db = new UnlockHelper(RuntimeEnvironment.getApplication(), 4, 2);
        assertArrayEquals(new boolean[] {true, true, true, true}, db.getAll(UnlockHelper.TABLE_1));
        assertArrayEquals(new int[] {1, 2}, db.getSelected(UnlockHelper.TABLE_2));

        // update returns the number of rows changed, 1 here; position 1 is id 2, so the selection
        // becomes 1, 3, 4.
        assertEquals(1, db.update(UnlockHelper.TABLE_1, 1, "false"));
        assertFalse(db.get(UnlockHelper.TABLE_1, 1));
        assertArrayEquals(new int[] {1, 3, 4}, db.getSelected(UnlockHelper.TABLE_1));

        // A two-value array changes only the first two cells (id 1 off, id 2 on) and leaves ids 3
        // and 4 as they were.
        db.updateTable(UnlockHelper.TABLE_1, new boolean[] {false, true});
        assertArrayEquals(new int[] {2, 3, 4}, db.getSelected(UnlockHelper.TABLE_1));

        db.clear(UnlockHelper.TABLE_2);
        // A cleared table reads back as null, not as an empty array.
        assertNull(db.getAll(UnlockHelper.TABLE_2));
        assertNull(db.getSelected(UnlockHelper.TABLE_2));

        // Here the caller opens and closes around initTable, which refills three cells with only
        // the first one true.
        db.open();
        db.initTable(UnlockHelper.TABLE_2, 1, 3);
        db.close();
        // AUTOINCREMENT goes on after the cleared rows: the refill gets ids 3 to 5.
        assertArrayEquals(new int[] {3}, db.getSelected(UnlockHelper.TABLE_2));
        assertArrayEquals(new boolean[] {true, false, false}, db.getAll(UnlockHelper.TABLE_2));
    }

    @Test
    public void missingCellReadsFalseAndUpdatesNothing() {
        UnlockHelper db = new UnlockHelper(RuntimeEnvironment.getApplication(), 2, 0);
        // A position past the end reads false and update reports 0 rows, with the existing cells
        // untouched.
        assertFalse(db.get(UnlockHelper.TABLE_1, 5));
        assertEquals(0, db.update(UnlockHelper.TABLE_1, 5, "true"));
        assertTrue(db.get(UnlockHelper.TABLE_1, 0));
    }

    @Test
    public void upgradeRebuildsBothTables() {
        UnlockHelper db = new UnlockHelper(RuntimeEnvironment.getApplication(), 3, 2);
        db.update(UnlockHelper.TABLE_1, 0, "false");
        // onUpgrade must rebuild both tables at their constructor sizes, undoing the earlier
        // update to position 0.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertArrayEquals(new int[] {1, 2, 3}, db.getSelected(UnlockHelper.TABLE_1));
        assertArrayEquals(new int[] {1, 2}, db.getSelected(UnlockHelper.TABLE_2));
    }

    @Test
    public void wallpaperStoreChoosesEveryFlowerOnFirstRun() {
        // MySQLite with 3 flowers must select ids 1 to 3 on first run.
        assertArrayEquals(new int[] {1, 2, 3}, new MySQLite(RuntimeEnvironment.getApplication(), 3).getSelected());
    }
}
