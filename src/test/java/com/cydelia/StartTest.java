/*
 * Runs LoadingActivity under Robolectric against cycle strings left in two older SQLite stores,
 * workdate.db and jiaolu.db, and checks the ChengWuData rows it saves. store() seeds a store
 * before the launch. The rows are written while setup runs, so startAndLeave() can end the
 * activity before its delayed move to the calendar. Only the first test waits out that delay.
 */
package com.cydelia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;

import data.ChengWuData;
import data.Zaqizaba;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher carries the earlier version's stores over and opens the calendar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * An eight-digit date, a three-digit cycle length, the day codes each ended by |, then one
     * letter; the first test reads it back as 2024-03-05, 6, the six codes and B.
     */
    private static final String CYCLE = "20240305006" + "1|2|-1|1|-1|-2|" + "B";

    @Before
    public void reset() {
        // SHOWAD is static, so a true left by one test would hold the calendar back in the next.
        SplashAdShowActivity.SHOWAD = false;
    }

    static void store(String name, String value) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // Each call adds one row to a table with the key _id and the column spelled workdtae.
        db.execSQL("CREATE TABLE IF NOT EXISTS workdate (_id INTEGER PRIMARY KEY AUTOINCREMENT, workdtae TEXT)");
        db.execSQL("INSERT INTO workdate (workdtae) VALUES (?)", new Object[]{value});
        db.close();
    }

    private static ActivityController<LoadingActivity> start() {
        return Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    /** A start that is left before its timer runs. */
    private static void startAndLeave() {
        start().pause().stop().destroy();
    }

    private static void assertRow(ChengWuData r, int id, int slot, String title, String date, int big, String days, String qb) {
        assertEquals(id, r.getId());
        assertEquals(slot, r.getZhucou());
        assertEquals(title, r.getTlite());
        assertEquals(date, r.getWorkdtae());
        assertEquals(big, r.getBigCycle());
        assertEquals(days, r.getAllCycleDay());
        assertEquals(qb, r.getQBSET());
        // A row recomputed from a pending goToWorkDate is also expected to come back with that
        // field empty.
        assertEquals("", r.getGoToWorkDate());
    }

    @Test
    public void seedsBothStoresThenOpensCalendarAfterTimer() throws Exception {
        Host.setToday(2024, 3, 10);
        store("workdate.db", "20230101004" + "1|1|-1|-1|" + "Q"); // older string: the newest wins
        store("workdate.db", CYCLE);
        store("jiaolu.db", "20240201004" + "1|-1|2|-2|" + "B");
        LoadingActivity loading = start().get();

        // The launch goes to the ad screen first; the calendar waits for the timer.
        assertEquals(SplashAdShowActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        List<ChengWuData> rows = DataSupport.findAll(ChengWuData.class);
        assertEquals(2, rows.size());
        // Slot 0 and its title go to the workdate.db cycle, slot 1 and its title to the jiaolu.db
        // one.
        assertRow(rows.get(0), 1, 0, "我的出乘周期", "2024-03-05", 6, "1|2|-1|1|-1|-2|", "B");
        assertRow(rows.get(1), 2, 1, "1号交路", "2024-02-01", 4, "1|-1|2|-2|", "Q");
        assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));

        SplashAdShowActivity.SHOWAD = true; // an ad on screen holds the calendar back
        // The waits are in real time; idle() then runs whatever has been posted to the main looper
        // by then.
        Thread.sleep(5600);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(loading.isFinishing());

        SplashAdShowActivity.SHOWAD = false;
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
        MainActivity main = Host.follow(loading, MainActivity.class);
        // the carried-over cycle shows: 2024-03-05 is day 0 of the cycle (1), 03-07 day 2 (-1)
        List<data.DateInfo> cells = ((adapter.CalendarAdapter) ((android.widget.GridView)
                main.findViewById(com.trainmanCalendar.R.id.main_grid)).getAdapter()).getList();
        // Taking the grid's weeks to start on Sunday, March n is cell 4 + n.
        int first = 5; // 2024-03-01 is a Friday
        assertEquals(1, cells.get(first + 4).isGotoWork());
        assertEquals(-1, cells.get(first + 6).isGotoWork());
        assertEquals("B", cells.get(first + 6).getIsGotoWorkQB());
    }

    @Test
    public void laterStartRecomputesRowsWithGoToWorkDate() {
        store("workdate.db", CYCLE);
        store("jiaolu.db", "20240201004" + "1|-1|2|-2|" + "B");
        startAndLeave();
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("goToWorkDate", "20241230003" + "2|-1|-2|" + "Q");
        // The next start is expected to move this packed cycle into row 1 and clear it.
        DataSupport.update(ChengWuData.class, v, 1);

        startAndLeave();
        List<ChengWuData> rows = DataSupport.findAll(ChengWuData.class);
        // Still two rows: the second start adds none from the stores.
        assertEquals(2, rows.size());
        assertRow(rows.get(0), 1, 0, "我的出乘周期", "2024-12-30", 3, "2|-1|-2|", "Q");
        assertRow(rows.get(1), 2, 1, "1号交路", "2024-02-01", 4, "1|-1|2|-2|", "Q");
    }

    @Test
    public void emptyStoresSaveNoCycleAndZaqizabaOnce() {
        startAndLeave();
        startAndLeave();
        assertTrue(DataSupport.findAll(ChengWuData.class).isEmpty());
        List<Zaqizaba> z = DataSupport.findAll(Zaqizaba.class);
        assertEquals(1, z.size());
        assertEquals("wang", z.get(0).getTouyici_kairuanjian());
        for (String name : new String[]{"workdate.db", "jiaolu.db"}) { // the stores were made
            SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // rawQuery fails on a missing table, so this checks that the launcher made the table
            // in both stores.
            db.rawQuery("SELECT workdtae FROM workdate", null).close();
            db.close();
        }
    }
}
